// Stand-in for Google Play Billing's billing-ktx suspend extensions and result classes
// (com.android.billingclient.api, not served here); they answer from PlayStore.
package com.android.billingclient.api

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val status = status()
    if (status.responseCode != BillingClient.BillingResponseCode.OK) return ProductDetailsResult(status, null)
    return ProductDetailsResult(status, params.productList.mapNotNull { PlayStore.catalogue[it.productId] })
}

/**
 * productType is ignored and every stored purchase is returned; the library returns only purchases
 * of that type.
 */
suspend fun BillingClient.queryPurchasesAsync(productType: String): PurchasesResult {
    val status = status()
    if (status.responseCode != BillingClient.BillingResponseCode.OK) return PurchasesResult(status, emptyList())
    return PurchasesResult(status, ArrayList(PlayStore.purchases))
}

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val status = status()
    if (status.responseCode != BillingClient.BillingResponseCode.OK) return status
    val purchase = PlayStore.find(params.purchaseToken)
        ?: return BillingResult(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user")
    purchase.acknowledged = true
    return status
}
