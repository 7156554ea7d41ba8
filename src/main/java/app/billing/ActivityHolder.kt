package app.billing

import android.app.Activity

/** Holds the foreground activity that the purchase sheet is launched from. */
class ActivityHolder(@JvmField var activity: Activity?)
