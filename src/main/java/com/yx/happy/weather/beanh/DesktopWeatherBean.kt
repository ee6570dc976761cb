package com.yx.happy.weather.beanh

/**
 * What WHeatherTools stores under "weather_manager": the current condition and the forecast.
 */
class DesktopWeatherBean {
    var condition: ConditionBean? = null
    var forecast: List<ForecastBean>? = null
}
