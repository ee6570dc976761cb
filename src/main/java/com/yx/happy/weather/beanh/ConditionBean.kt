package com.yx.happy.weather.beanh

/**
 * The current condition stored for the desktop weather (see WHeatherTools.setDesktopWeather).
 */
class ConditionBean {
    var address: String? = null
    var weatherIcon: Int? = null
    var temp: String? = null
    var weatherText: String? = null
    var time: String? = null
    var airQualityIndex: Int? = null
    var location: Boolean? = null
}
