// Stand-in for the Pangle/CSJ ad SDK (ad service, not rebuilt): a rendered splash ad (the stand-in never has one to hand out).
package com.bytedance.sdk.openadsdk

import android.view.View

interface CSJSplashAd {
    val splashView: View

    fun setSplashAdListener(listener: SplashAdListener)

    interface SplashAdListener {
        fun onSplashAdShow(ad: CSJSplashAd?)

        fun onSplashAdClick(ad: CSJSplashAd?)

        fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int)
    }
}
