// Stand-in for the Pangle/CSJ ad SDK (ad service, not rebuilt): the ad loader.
package com.bytedance.sdk.openadsdk

interface TTAdNative {
    fun loadSplashAd(adSlot: AdSlot, listener: CSJSplashAdListener, timeout: Int)

    interface CSJSplashAdListener {
        fun onSplashLoadSuccess()

        fun onSplashLoadFail(csjAdError: CSJAdError)

        fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd)

        fun onSplashRenderFail(csjSplashAd: CSJSplashAd, csjAdError: CSJAdError)
    }
}
