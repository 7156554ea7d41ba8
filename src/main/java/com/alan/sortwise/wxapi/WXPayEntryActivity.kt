package com.alan.sortwise.wxapi

/** Receives WeChat's pay reply; WeChat sends it to this activity by name. */
class WXPayEntryActivity : WXEntryActivity()
