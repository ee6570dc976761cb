// Stand-in for the base SDK's Umeng starter (not served by any registry): initialises the analytics stand-in when needed, then calls back.
package com.sdk.base.base.base

import android.content.Context
import com.umeng.commonsdk.UMConfigure

object UmengInitializer {
    @JvmStatic
    fun initUmeng(context: Context, callback: () -> Unit) {
        if (!UMConfigure.isInit) {
            UMConfigure.init(context, UMConfigure.appKey ?: "", UMConfigure.channel ?: "", UMConfigure.DEVICE_TYPE_PHONE, "")
        }
        callback()
    }
}
