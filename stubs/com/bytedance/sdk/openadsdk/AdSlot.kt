// Stand-in for the Pangle/CSJ ad SDK (ad service, not rebuilt): the ad request description.
package com.bytedance.sdk.openadsdk

class AdSlot private constructor(val codeId: String?, val imageWidth: Int, val imageHeight: Int, val adCount: Int) {

    /**
     * This builder keeps only four settings; the SDK's builder takes more, such as
     * setExpressViewAcceptedSize.
     */
    class Builder {
        private var codeId: String? = null
        private var width = 0
        private var height = 0
        private var adCount = 1

        fun setCodeId(codeId: String): Builder = apply { this.codeId = codeId }

        fun setImageAcceptedSize(width: Int, height: Int): Builder = apply {
            this.width = width
            this.height = height
        }

        fun setAdCount(count: Int): Builder = apply { adCount = count }

        fun build(): AdSlot = AdSlot(codeId, width, height, adCount)
    }
}
