package com.yx.happy.weather.beanh

/**
 * One forecast day stored for the desktop weather.
 */
class ForecastBean {
    var weatherIcon: Int? = null
    var temp: String? = null
    var time: String? = null
}
