package com.yx.happy.weather.utilh

import java.text.SimpleDateFormat
import java.util.Date

object DHateUtil {
    fun strToDate(str: String, pattern: String): Date {
        return SimpleDateFormat(pattern).parse(str)
    }

    /** Calendar days from start to end (negative when end is the earlier day); the time of day is ignored. */
    fun getIntervalDaysByDate(start: Date?, end: Date?): Long {
        return (DateUtils.getDayInt(end) - DateUtils.getDayInt(start)).toLong()
    }

    fun toLocaleString(date: Date, pattern: String): String {
        return SimpleDateFormat(pattern).format(date)
    }

    /** A text that starts with yyyy-MM-dd (an API date or time stamp) shown in outPattern, e.g. "05月20日"; "" when there is none. */
    fun getWeatherDate(time: String?, outPattern: String): String {
        if (time == null || time.length < 10) return ""
        return toLocaleString(strToDate(time.substring(0, 10), "yyyy-MM-dd"), outPattern)
    }
}
