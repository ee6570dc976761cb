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
) : Serializable {
    /** 吉 when the period has more suitable matters than unsuitable ones ("无" and "诸事不宜" count as none). */
    val luck: String
        get() = if (matters(hourYi) > matters(hourJi)) "吉" else "凶"

    private fun matters(list: List<String>?) = list.orEmpty().count { it != "无" && it != "诸事不宜" }
}
