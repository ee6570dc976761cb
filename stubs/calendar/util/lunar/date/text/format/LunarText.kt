// Stand-in for an unserved date-text library's LunarText; hands on to cn.6tail:lunar.
package calendar.util.lunar.date.text.format

import com.nlf.calendar.Solar

object LunarText {
    /** The lunar month and day names of a Gregorian date (month 1-based), e.g. ["冬月", "初三"] or ["闰四月", "十五"]. */
    fun dayParts(year: Int, month: Int, day: Int): Array<String> {
        val lunar = Solar.fromYmd(year, month, day).lunar
        return arrayOf(lunar.monthInChinese + "月", lunar.dayInChinese)
    }
}
