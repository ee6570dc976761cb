package com.yx.happy.weather.utilh

import java.util.Calendar

object CHalendarUtils {
    /** Week of the year of a date (month 1-based): weeks run Monday to Sunday and week 1 holds January 1. */
    fun getNumberWeek(year: Int, month: Int, day: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.set(year, 0, 1)
        // days from the Monday of January 1's week to January 1
        val offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
        calendar.set(year, month - 1, day)
        return (calendar.get(Calendar.DAY_OF_YEAR) - 1 + offset) / 7 + 1
    }
}
