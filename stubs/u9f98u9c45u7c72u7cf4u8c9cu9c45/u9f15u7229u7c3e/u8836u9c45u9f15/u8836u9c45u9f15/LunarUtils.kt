// Stand-in for the unserved library class that the calendar dialog imports under this package; hands on to cn.6tail:lunar.
package u9f98u9c45u7c72u7cf4u8c9cu9c45.u9f15u7229u7c3e.u8836u9c45u9f15.u8836u9c45u9f15

import com.nlf.calendar.Solar

object LunarUtils {
    /** [lunar month text (with 闰 for a leap month), lunar day text] of a Gregorian date, month 1-based. */
    fun getLunarParts(year: Int, month: Int, day: Int): Array<String> {
        val lunar = Solar.fromYmd(year, month, day).lunar
        return arrayOf(lunar.monthInChinese + "月", lunar.dayInChinese)
    }
}
