// Stand-in for an unserved calendar library's LunarCalendar; hands on to cn.6tail:lunar.
package lib.calendar.core

import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar
import java.util.Date

class LunarCalendar(date: Date?) {
    private val lunar: Lunar = Calendar.getInstance().apply { if (date != null) time = date }.let {
        Solar.fromYmd(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH)).lunar
    }

    /** "冬", "腊", "闰四" ... (callers add "月"). */
    fun lunarMonthText(): String = lunar.monthInChinese

    fun lunarDayText(): String = lunar.dayInChinese

    /** 0 = Sunday .. 6 = Saturday. */
    fun dayOfWeek(): Int = lunar.solar.week

    fun yi(): List<String> = lunar.dayYi

    fun ji(): List<String> = lunar.dayJi

    companion object {
        fun fromDate(date: Date): LunarCalendar = LunarCalendar(date)
    }
}
