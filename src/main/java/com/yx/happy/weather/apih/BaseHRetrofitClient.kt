/*
 * Builds Retrofit services on an OkHttp client that adds channel and app-version headers to each
 * request. Subclasses finish the builder in handleBuilder before the service is created.
 */
package com.yx.happy.weather.apih

import com.jljz.ok.XokUtils
import com.jljz.ok.utils.AppUtils
import com.yx.happy.weather.utilh.CHhannelUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class BaseHRetrofitClient {

    // Every hostType is served from XokUtils's current base URL, with the common headers on each request
    fun <S> getService(serviceClass: Class<S>, hostType: Int): S {
        // Header values are read on every getService call, so each service built gets its own new
        // client.
        val headMap = HashMap<String, Any>()
        headMap["channel"] = CHhannelUtil.getChannel(XokUtils.getContext())
        headMap["appVersion"] = AppUtils.getAppVersionName()
        val client = OkHttpClient.Builder()
            .addInterceptor(HttpHCommonInterceptor(headMap))
            .build()
        val builder = Retrofit.Builder()
            .client(client)
            .baseUrl(XokUtils.getBaseUrl())
        // Runs after the client and base URL are set and before build, so a subclass can add
        // converters or replace either.
        handleBuilder(builder)
        return builder.build().create(serviceClass)
    }

    abstract fun handleBuilder(builder: Retrofit.Builder)
}
