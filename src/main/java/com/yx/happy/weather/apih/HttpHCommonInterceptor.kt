package com.yx.happy.weather.apih

import android.util.Log
import com.jljz.ok.XokUtils
import com.jljz.ok.yapi.BuConfig
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the common headers from headMap to every request; headMap must be non-null by the time
 * intercept runs, since the !! throws otherwise.
 */
class HttpHCommonInterceptor(@JvmField val headMap: Map<String, Any>?) : Interceptor {

    companion object {
        const val TAG = "okhttp"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder =
            RequestHHeaderHelper.getCommonHeaders(
                request,
                headMap!!
            )
        val build = builder.build()
        var response: Response? = null
        try {
            response = chain.proceed(build)
        } catch (e: Exception) {

            when (e) {
                is UnknownHostException -> {
                    // Only UnknownHostException gets one retry. oldBaseUrl is read before
                    // setConfig(BuConfig(false)), so the URL text can be rewritten from the old
                    // base URL to the one XokUtils reports afterwards.
                    //failover to new host
                    val oldBaseUrl = XokUtils.getBaseUrl()
                    XokUtils.setConfig(BuConfig(false))
                    val replaceUrl =
                        build.url().toString().replace(oldBaseUrl, XokUtils.getBaseUrl())
                    builder.url(replaceUrl)
                    val newBuild = builder.build()
                    Log.e(TAG, newBuild.url().toString() + "=============新的请求url==============")
                    // A failure on the retried request propagates to the caller; there is no
                    // second retry.
                    response = chain.proceed(newBuild)
                }
                else -> throw e
            }

        }
        // Non-null here because every path that leaves response unassigned has already thrown.
        return response!!
    }
}
