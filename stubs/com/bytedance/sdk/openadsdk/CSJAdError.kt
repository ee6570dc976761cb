// Stand-in for the Pangle/CSJ ad SDK (ad service, not rebuilt): an ad load or render error.
package com.bytedance.sdk.openadsdk

class CSJAdError(private val code: Int, private val msg: String?) {
    fun getCode(): Int = code

    fun getMsg(): String? = msg
}
