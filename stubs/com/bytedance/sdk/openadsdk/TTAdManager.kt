// Stand-in for the Pangle/CSJ ad SDK (ad service, not rebuilt): creates ad loaders.
package com.bytedance.sdk.openadsdk

import android.content.Context

interface TTAdManager {
    fun createAdNative(context: Context): TTAdNative
}
