package com.yx.happy.weather.apih

import shared.lib.base.core.net.ConverterFactoryHelper
import u8c9cu9b1au9dd9.u7ac8u7229u7675u7c72

class RetrofitHClient constructor(hostType: Int) : BaseHRetrofitClient() {


    /**
     * Created on first access, using the hostType passed to the constructor.
     */
    val service by lazy {
        getService(
            ApiHService::class.java, hostType
        )
    }

    override fun handleBuilder(builder: u7ac8u7229u7675u7c72.u8836u9c45u9f15) {
        builder.run {
            籲蠶鱅矡(
                ConverterFactoryHelper.create()
            )
        }
    }
}
