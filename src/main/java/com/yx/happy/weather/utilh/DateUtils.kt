package com.yx.happy.weather.utilh

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateUtils {
    private const val DAY_MS = 24 * 60 * 60 * 1000L

    /** "星期一" .. "星期日" for a date with a 1-based month. */
    fun getWeek(year: Int, month: Int, day: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(year, month - 1, day)
        return "星期" + "日一二三四五六"[calendar.get(Calendar.DAY_OF_WEEK) - 1]
    }

    /** Whole days since 1970-01-01 in the device's time zone, so two times of one day give the same number. */
    fun getDayInt(date: Date?): Int {
        val time = date!!.time
        return Math.floorDiv(time + TimeZone.getDefault().getOffset(time), DAY_MS).toInt()
    }

    /** The weekday of a text that starts with yyyy-MM-dd; "" when there is none. */
    fun getWeekDay(time: String?): String {
        if (time == null || time.length < 10) return ""
        val calendar = Calendar.getInstance()
        calendar.time = strToDate(time.substring(0, 10), "yyyy-MM-dd")
        return getWeek(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }

    fun dateToStr(date: Date?, pattern: String): String {
        return if (date == null) "" else SimpleDateFormat(pattern).format(date)
    }

    fun strToDate(str: String?, pattern: String): Date {
        return SimpleDateFormat(pattern).parse(str)
    }
}
