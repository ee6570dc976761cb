package com.yx.happy.weather.apih

import shared.lib.base.core.net.ConverterFactoryHelper
import retrofit2.Retrofit

class RetrofitHClient constructor(hostType: Int) : BaseHRetrofitClient() {


    /**
     * Created on first access, using the hostType passed to the constructor.
     */
    val service by lazy {
        getService(
            ApiHService::class.java, hostType
        )
    }

    override fun handleBuilder(builder: Retrofit.Builder) {
        builder.run {
            addConverterFactory(
                ConverterFactoryHelper.create()
            )
        }
    }
}
