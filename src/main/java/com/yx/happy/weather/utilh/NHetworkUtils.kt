/*
 * Checks whether the device has an active Wi-Fi, cellular or Ethernet connection through the
 * application context. It also wraps suspend API calls so that a thrown exception comes back as a
 * ResultHData.Error value instead of propagating.
 */
package com.yx.happy.weather.utilh

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.yx.happy.weather.apph.MyHApplication
import com.yx.happy.weather.beanh.baseh.ResultHData

fun isInternetAvailable(): Boolean {
    val manager = MyHApplication.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        ?: return false
    // On API 23 and above the active network's transports are checked; older versions fall back to
    // the deprecated network type, where Ethernet is not counted.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network =
            manager.activeNetwork ?: return false
        val capabilities =
            manager.getNetworkCapabilities(network) ?: return false
        // Only the transport type is tested, so any active network with one of these transports
        // counts as available.
        when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    } else {
        @Suppress("DEPRECATION")
        val networkInfo = manager.activeNetworkInfo ?: return false
        @Suppress("DEPRECATION") // 使用兼容旧版本的方法
        when (networkInfo.type) {
            ConnectivityManager.TYPE_WIFI -> true
            ConnectivityManager.TYPE_MOBILE -> true
            else -> false
        }
    }
}

// 执行接口调用，出现异常时返回 ResultHData.Error
suspend fun <T : Any> safeApiCall(block: suspend () -> ResultHData<T>): ResultHData<T> {
    // An exception thrown by block, including from its suspended calls, is returned as Error
    // rather than rethrown to the caller.
    return try {
        block()
    } catch (e: Exception) {
        ResultHData.Error(e)
    }
}
