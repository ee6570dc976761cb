/*
 * Tests the almanac panel on MainActivity, which is opened as if coming from the splash screen.
 * check recomputes every field for a date with the Solar/Lunar calendar library and compares the
 * result with the views, while the tests move the date through the select dialog, the arrow
 * buttons and the picker view. Before each test the default time zone is set to Asia/Shanghai so
 * that Calendar and the library agree on what "today" is.
 */
package com.yx.happy.weather.ui.homeh

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nlf.calendar.Solar
import com.yx.happy.weather.R
import com.yx.happy.weather.adapterh.HourHAdapter
import com.yx.happy.weather.calendarcoreh.weigeth.GregorianHLunarCalendarView
import com.yx.happy.weather.dialogh.CalendarHSelectDialog
import com.yx.happy.weather.ui.MainActivity
import com.yx.happy.weather.ui.webh.WHebActivity
import com.yx.happy.weather.utilh.CHalendarUtils
import com.yx.happy.weather.utilh.FHormatUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AlmanacHFragmentTest {
    @Before fun tz() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
    @After fun end() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * The "tag" = "splash" and "fromTag" = 1 extras open the home screen in the same way the
     * splash hand-off does.
     */
    private fun home(): Activity = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
        MainActivity::class.java).putExtra("tag", "splash").putExtra("fromTag", 1)).setup().get().also { idle() }
    private fun click(a: Activity, id: Int) { a.findViewById<View>(id).performClick(); idle() }
    private fun dialog() = ShadowDialog.getLatestDialog() as CalendarHSelectDialog
    private fun hours(a: Activity) = (a.findViewById<RecyclerView>(R.id.rcv_time_yj).adapter as HourHAdapter).data
    private fun ymd(c: Calendar) = listOf(c[Calendar.YEAR], c[Calendar.MONTH] + 1, c[Calendar.DAY_OF_MONTH])
    private fun today() = ymd(Calendar.getInstance())

    /**
     * All the text fields are compared as one list, so a failure shows every field that differs at
     * once.
     */
    private fun check(a: Activity, ymd: List<Int>) {
        val (y, m, d) = ymd
        val l = Solar.fromYmd(y, m, d).lunar
        fun t(id: Int) = a.findViewById<TextView>(id).text.toString()
        fun tags(id: Int) = a.findViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it).findViewById<TextView>(R.id.tvValue).text } }
        // The era year is the lunar year plus 2697; for 2021 that gives 4718, written in Chinese
        // numerals by formatInteger.
        assertEquals(listOf("${y}年${m}月${d}日", l.monthInChinese + "月" + l.dayInChinese,
            "${l.yearInGanZhi}年 ${l.monthInGanZhi}月 ${l.dayInGanZhi}日【属${l.yearShengXiao}】周${l.weekInChinese} 第${CHalendarUtils.getNumberWeek(y, m, d)}周",
            "黄帝纪元${FHormatUtil.formatInteger(l.year + 2697)}年", l.dayNaYin, "冲${l.dayChongShengXiao} 煞${l.daySha}", l.dayTianShen,
            l.xiu + l.zheng + l.animal, l.pengZuGan + l.pengZuZhi, l.dayPositionTai, l.zhiXing + "日"),
            listOf(R.id.tv_title, R.id.tv_lunarDay, R.id.tv_ganzhi_sx_week, R.id.tv_hd_year, R.id.tv_wuxing, R.id.tv_chongsha,
                R.id.tv_zhishen, R.id.tv_xingxiu, R.id.tv_pengzu, R.id.tv_jinritaishen, R.id.tv_jianchu).map(::t))
        // Each flow layout has one child per library entry, and its text is read from tvValue.
        assertEquals(listOf(l.dayYi, l.dayJi, l.dayJiShen, l.dayXiongSha),
            listOf(R.id.fl_yi_text, R.id.fl_ji_text, R.id.fl_jishenyiqu, R.id.fl_xiongshenyiji).map(::tags))
        // Twelve two-hour periods: period k uses hour 2k and its label starts at (2k+23)%24, so
        // k=0 gives 23:00-00:59 and k=1 gives 01:00-02:59.
        assertEquals((0..11).map { val h = Solar.fromYmdHms(y, m, d, 2 * it, 0, 0).lunar
            "%02d:00-%02d:59 ${h.timeGan}${h.timeZhi}${h.timeYi}".format((2 * it + 23) % 24, 2 * it) },
            hours(a).map { "${it.time} ${it.hourGan}${it.hourZhi}${it.hourYi}" })
    }

    /**
     * Sets the year, month and day NumberPickers to raw indices, then fires only the day picker's
     * listener so the view recomputes calendarData. In solar mode (120, 11, 30) yields 2021-12-31;
     * in lunar mode (120, 4, 9) yields the tenth day of the leap fourth month of 2020, so lunar
     * month indices count the leap month.
     */
    private fun pick(v: GregorianHLunarCalendarView, vararg i: Int): List<Int> {
        val p = (0..2).map { v.getChildAt(it) as NumberPicker }
        p.forEachIndexed { k, n -> n.value = i[k] }
        shadowOf(p[2]).onValueChangeListener.onValueChange(p[2], 0, 0)
        return ymd(v.calendarData.calendar)
    }

    @Test fun showsDaysAndMovesAcrossYearEnd() {
        val a = home()
        check(a, today())
        click(a, R.id.tv_title)
        assertEquals(today(), ymd(dialog().findViewById<GregorianHLunarCalendarView>(R.id.calendarView).calendarData.calendar))
        // The dialog's listener is called directly to jump to 2021-12-31 without using the
        // pickers; the arrows then cross the year boundary in both directions.
        dialog().getListener()!!.toDate(2021, 12, 31)
        check(a, listOf(2021, 12, 31))
        click(a, R.id.iv_right)
        check(a, listOf(2022, 1, 1))
        click(a, R.id.iv_left)
        check(a, listOf(2021, 12, 31))
    }

    @Test fun dialogPicksSolarAndLunarDates() {
        val a = home()
        click(a, R.id.tv_title)
        val dlg = dialog()
        val v = dlg.findViewById<GregorianHLunarCalendarView>(R.id.calendarView)
        fun sel() = dlg.findViewById<TextView>(R.id.tvSelectTime).text.toString()
        assertEquals(listOf(2021, 12, 31), pick(v, 120, 11, 30))
        // 2021-12-31 is a Friday in week 53; switching to lunar mode changes only the date text,
        // not the week label.
        assertEquals("2021年12月31日 [53周]星期五", sel())
        dlg.findViewById<View>(R.id.btnLunar).performClick()
        assertEquals("2021年冬月廿八 [53周]星期五", sel())
        assertEquals(listOf(2020, 6, 1), pick(v, 120, 4, 9))
        assertEquals("2020年闰四月初十 [23周]星期一", sel())
        dlg.findViewById<View>(R.id.btnSolar).performClick()
        assertEquals("2020年6月1日 [23周]星期一", sel())
        // Confirm closes the dialog and applies the picked date to the panel.
        dlg.findViewById<View>(R.id.btnConfire).performClick(); idle()
        assertFalse(dlg.isShowing)
        check(a, listOf(2020, 6, 1))
        // Real time passes before the title is tapped again; the reopened dialog starts on the
        // date chosen last.
        Thread.sleep(1100)
        click(a, R.id.tv_title)
        assertEquals(listOf(2020, 6, 1), ymd(dialog().findViewById<GregorianHLunarCalendarView>(R.id.calendarView).calendarData.calendar))
        // The today button closes the dialog and puts the panel back on the current date.
        dialog().findViewById<View>(R.id.btnToday).performClick(); idle()
        assertFalse(dialog().isShowing)
        check(a, today())
    }

    @Test fun pickerAndWeekRules() {
        val v = GregorianHLunarCalendarView(RuntimeEnvironment.getApplication())
        v.setCalendar(Calendar.getInstance().apply { set(2021, 0, 31) })
        // Starting from 31 January, picking day index 30 in February clamps the date to 28
        // February 2021.
        assertEquals(listOf(2021, 2, 28), pick(v, 120, 1, 30))
        v.showLunar()
        pick(v, 120, 4, 9)
        val y = v.getChildAt(0) as NumberPicker
        // With the leap fourth month of 2020 selected in lunar mode, moving the year index to 121
        // lands on 2021-05-21, the tenth day of that year's lunar fourth month.
        y.value = 121
        shadowOf(y).onValueChangeListener.onValueChange(y, 0, 0)
        assertEquals(listOf(2021, 5, 21), ymd(v.calendarData.calendar))
        // Days past the end of January roll on, so (2021, 1, 365) is 31 December 2021, in week 53.
        // Weeks turn over on Mondays and 1 January is always week 1: Sunday 2 January 2022 is
        // still week 1, Monday 3 January is week 2, and Monday 2 January 2023 is week 2.
        assertEquals(listOf(53, 1, 1, 2, 1, 2), listOf(2021 to 365, 2022 to 1, 2022 to 2, 2022 to 3, 2023 to 1, 2023 to 2)
            .map { CHalendarUtils.getNumberWeek(it.first, 1, it.second) })
        // 4718 and 4708 check that formatInteger writes an inner zero as 零.
        assertEquals("四千七百一十八 四千七百零八", "${FHormatUtil.formatInteger(4718)} ${FHormatUtil.formatInteger(4708)}")
    }

    @Test fun linksOpenHourDetailSearchAndWeb() {
        val a = home()
        // A bare ACTION_UP with no preceding DOWN is enough to open the hour detail screen, whose
        // "list" extra equals the adapter data.
        a.findViewById<View>(R.id.rcv_time_yj).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        var i = shadowOf(a).nextStartedActivity
        assertEquals(HHourYJDetailActivity::class.java.name, i.component!!.className)
        assertEquals(hours(a).toList(), i.getSerializableExtra("list"))
        click(a, R.id.tv_jr_search)
        assertEquals(YJHSearchActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // The dream-reading entry opens WHebActivity with a fixed title and URL.
        click(a, R.id.ll_zgjm)
        i = shadowOf(a).nextStartedActivity
        assertEquals(listOf(WHebActivity::class.java.name, "周公解梦", "https://tools.fortune-b.example/forecastzhougongjiemengbundle/index.html?channel=YOUR_CHANNEL_ID"),
            listOf(i.component!!.className, i.getStringExtra("title"), i.getStringExtra("url")))
    }
}
