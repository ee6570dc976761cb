package com.yx.happy.weather.beanh

/**
 * EventBus message: tag "city_select" carries the chosen city id, "city_select_change" carries -1.
 */
data class MessageHEvent(var cityId: Int, var tag: String)
