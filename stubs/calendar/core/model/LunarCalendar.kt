// Stand-in for an unserved almanac library's LunarCalendar model; hands every value on to cn.6tail:lunar.
package calendar.core.model

import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar
import java.util.Date

/** The almanac values of one moment: day values from its date, hour values from its time of day. */
class LunarCalendar private constructor(private val lunar: Lunar) {
    val ganZhiYear: String get() = lunar.yearInGanZhi
    val lunarMonth: String get() = lunar.monthInGanZhi
    val lunarDay: String get() = lunar.dayInGanZhi
    val zodiac: String get() = lunar.yearShengXiao
    val weekName: String get() = lunar.weekInChinese
    val year: Int get() = lunar.year
    val yi: List<String> get() = lunar.dayYi
    val ji: List<String> get() = lunar.dayJi
    val wuXing: String get() = lunar.dayNaYin
    val chongAnimal: String get() = lunar.dayChongShengXiao
    val sha: String get() = lunar.daySha
    val zhiShen: String get() = lunar.dayTianShen
    val xingXiuName: String get() = lunar.xiu
    val xingXiuGroup: String get() = lunar.zheng
    val xingXiuNumber: String get() = lunar.animal
    val pengZuGan: String get() = lunar.pengZuGan
    val pengZuZhi: String get() = lunar.pengZuZhi
    val jiShenYiQu: List<String> get() = lunar.dayJiShen
    val xiongShenYiJi: List<String> get() = lunar.dayXiongSha
    val taiShen: String get() = lunar.dayPositionTai
    val jianChu: String get() = lunar.zhiXing
    val hourGan: String get() = lunar.timeGan
    val hourZhi: String get() = lunar.timeZhi
    val hourWuXing: String get() = lunar.timeNaYin
    val chongZodiac: String get() = lunar.timeChongShengXiao
    val chongDirection: String get() = lunar.timeChongGan
    val chongDirectionTail: String get() = lunar.timeChong
    val shaDirection: String get() = lunar.timeSha
    val caiShenDirection: String get() = lunar.timePositionCaiDesc
    val xiShenDirection: String get() = lunar.timePositionXiDesc
    val fuShenDirection: String get() = lunar.timePositionFuDesc
    val yangGuiDirection: String get() = lunar.timePositionYangGuiDesc
    val hourYi: List<String> get() = lunar.timeYi
    val hourJi: List<String> get() = lunar.timeJi

    companion object {
        /** Reads the date in the device's time zone (the library's own fromDate assumes GMT+8). */
        fun fromDate(date: Date): LunarCalendar {
            val c = Calendar.getInstance().apply { time = date }
            return LunarCalendar(Solar.fromYmdHms(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)).lunar)
        }
    }
}
