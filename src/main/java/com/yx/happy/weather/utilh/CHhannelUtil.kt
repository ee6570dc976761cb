package com.yx.happy.weather.utilh

import android.content.Context
import android.content.pm.PackageManager

/**
 * The distribution channel: the app's manifest meta-data UMENG_CHANNEL, "" when absent.
 */
object CHhannelUtil {
    fun getChannel(context: Context): String {
        val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return appInfo.metaData?.get("UMENG_CHANNEL")?.toString() ?: ""
    }
}
