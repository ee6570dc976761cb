// Stand-in for the Umeng common SDK (analytics, not rebuilt): records its set-up so the app's gating can be seen; sends nothing.
package com.umeng.commonsdk

import android.content.Context
import android.util.Log

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    @Volatile
    var appKey: String? = null
        private set

    @Volatile
    var channel: String? = null
        private set

    @Volatile
    var isInit = false
        private set

    @Volatile
    var processEvent = false
        private set

    @JvmStatic
    fun preInit(context: Context, appKey: String, channel: String) {
        this.appKey = appKey
        this.channel = channel
        Log.i("UMConfigure", "preInit ${context.packageName} channel=$channel")
    }

    @JvmStatic
    fun init(context: Context, appKey: String, channel: String, deviceType: Int, pushSecret: String) {
        this.appKey = appKey
        this.channel = channel
        isInit = true
        Log.i("UMConfigure", "init ${context.packageName} channel=$channel deviceType=$deviceType")
    }

    @JvmStatic
    fun setProcessEvent(enable: Boolean) {
        processEvent = enable
    }
}
