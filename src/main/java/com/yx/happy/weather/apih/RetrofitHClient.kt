/*
 * Gives a lazily created ApiHService from the base client's getService for the given hostType, and
 * handleBuilder adds a Gson converter to the Retrofit builder.
 */
package com.yx.happy.weather.apih

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitHClient(hostType: Int) : BaseHRetrofitClient() {


    val service by lazy {
        getService(
            ApiHService::class.java, hostType
        )
    }

    override fun handleBuilder(builder: Retrofit.Builder) {
        builder.run {
            addConverterFactory(
                GsonConverterFactory.create()
            )
        }
    }
}
