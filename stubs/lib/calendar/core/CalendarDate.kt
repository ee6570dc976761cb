// Stand-in for an unserved calendar library's CalendarDate: the Gregorian fields of a date.
package lib.calendar.core

import java.util.Calendar
import java.util.Date

class CalendarDate(date: Date?) {
    private val calendar = Calendar.getInstance().apply { if (date != null) time = date }

    fun year(): Int = calendar.get(Calendar.YEAR)

    fun month(): Int = calendar.get(Calendar.MONTH) + 1

    fun day(): Int = calendar.get(Calendar.DAY_OF_MONTH)

    /** "日", "一" .. "六". */
    fun weekText(): String = "日一二三四五六"[calendar.get(Calendar.DAY_OF_WEEK) - 1].toString()
}
