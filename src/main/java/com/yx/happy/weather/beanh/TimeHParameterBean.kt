package com.yx.happy.weather.beanh

import java.io.Serializable

/**
 * One two-hour period of a day: its stem and branch, five-element, time label, clash text, the
 * four gods' directions and the period's yi and ji lists.
 */
data class TimeHParameterBean(
    var hourGan: String?,
    var hourZhi: String?,
    var hourWuXing: String?,
    var time: String?,
    var chongSha: String?,
    var caiShen: String?,
    var xiShen: String?,
    var fuShen: String?,
    var yangGui: String?,
    var hourYi: List<String>?,
    var hourJi: List<String>?
) : Serializable
