// Stand-in for the Pangle/CSJ ad SDK (ad service, not rebuilt): serves no ads; every splash request fails with "no ad" on the main looper.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

object TTAdSdk {
    const val ERROR_NO_AD = 20001

    private val manager = object : TTAdManager {
        override fun createAdNative(context: Context): TTAdNative = NoAdNative
    }

    @JvmStatic
    fun getAdManager(): TTAdManager = manager

    private object NoAdNative : TTAdNative {
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        override fun loadSplashAd(adSlot: AdSlot, listener: TTAdNative.CSJSplashAdListener, timeout: Int) {
            Log.i("TTAdSdk", "splash request ${adSlot.codeId}: no ad")
            mainHandler.post { listener.onSplashLoadFail(CSJAdError(ERROR_NO_AD, "no ad")) }
        }
    }
}
