package com.yx.happy.weather.beanh

/**
 * One stored city: the weather city id, its name, whether it is the located city and whether it is
 * the default one.
 */
data class AdressHManagerBean(
    var cityId: Int = 0,
    var name: String? = null,
    var isLocation: Boolean = false,
    var isDefault: Boolean = false
)
