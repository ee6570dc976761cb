package com.yx.happy.weather.apih

import android.util.Log
import com.jljz.ok.XokUtils
import com.jljz.ok.yapi.BuConfig
import java.net.UnknownHostException
import u8c9cu9b1au9dd9.u7ac8u9f15u9dd9u8836u7229u7675
import u8c9cu9b1au9dd9.u9b1au7ac8u9f47u7ac8u77e1u7cf4

/**
 * Adds the common headers from headMap to every request; headMap must be non-null by the time
 * intercept runs, since the !! throws otherwise.
 */
class HttpHCommonInterceptor constructor(headMap: Map<String, Any>?) : u9b1au7ac8u9f47u7ac8u77e1u7cf4 {
    @JvmField
    val headMap: Map<String, Any>?

    init {
        this.headMap = headMap
    }

    companion object {
        const val TAG = "okhttp"
    }

    override fun intercept(chain: u9b1au7ac8u9f47u7ac8u77e1u7cf4.u8836u9c45u9f15): u7ac8u9f15u9dd9u8836u7229u7675 {
        val request = chain.request()
        val builder =
            RequestHHeaderHelper.getCommonHeaders(
                request,
                headMap!!
            )
        val build = builder!!.鬚鬚鷙貜籲()
        var response: u7ac8u9f15u9dd9u8836u7229u7675? = null
        try {
            response = chain.蠶鱅鼕(build)
        } catch (e: Exception) {

            when (e) {
                is UnknownHostException -> {
                    // Only UnknownHostException gets one retry. oldBaseUrl is read before
                    // setConfig(BuConfig(false)), so the URL text can be rewritten from the old
                    // base URL to the one XokUtils reports afterwards.
                    try {
                        //failover to new host
                        val oldBaseUrl = XokUtils.getBaseUrl()
                        XokUtils.setConfig(BuConfig(false))
                        val replaceUrl =
                            build.鼕蠶鱅爩鬚蠶鬚().toString().replace(oldBaseUrl, XokUtils.getBaseUrl())
                        builder.鬚蠶矡糴(replaceUrl)
                        val newBuild = builder.鬚鬚鷙貜籲()
                        Log.e(TAG, newBuild.鼕蠶鱅爩鬚蠶鬚().toString() + "=============新的请求url==============")
                        // A failure on the retried request propagates to the caller; there is no
                        // second retry.
                        response = chain.蠶鱅鼕(newBuild)
                    } catch (e1: Exception) {
                        throw e1
                    }
                }
                else -> throw  e
            }

        }
        // Non-null here because every path that leaves response unassigned has already thrown.
        return response!!
    }
}
