package com.yx.happy.weather.apih

import okhttp3.Request

object RequestHHeaderHelper {

    // Copies the request and adds every entry of headMap as a header
    fun getCommonHeaders(request: Request, headMap: Map<String, Any>): Request.Builder {
        val builder = request.newBuilder()
        for ((name, value) in headMap) {
            builder.addHeader(name, value.toString())
        }
        return builder
    }
}
