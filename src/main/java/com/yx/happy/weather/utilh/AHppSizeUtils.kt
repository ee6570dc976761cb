package com.yx.happy.weather.utilh

object AHppSizeUtils {

    /**
     * True when latest is a newer dotted version than current ("1.0.10" > "1.0.9"); parts are
     * compared as numbers, a missing or non-numeric part counts as 0.
     */
    fun isUpdate(current: String, latest: String): Boolean {
        val now = current.trim().split(".")
        val new = latest.trim().split(".")
        for (i in 0 until maxOf(now.size, new.size)) {
            val a = now.getOrNull(i)?.filter { it.isDigit() }?.toLongOrNull() ?: 0L
            val b = new.getOrNull(i)?.filter { it.isDigit() }?.toLongOrNull() ?: 0L
            if (a != b) return b > a
        }
        return false
    }
}
