/*
 * Tests the YJH search and detail screens. The detail list must hold exactly those days in a range
 * whose library yi list (type 1) or ji list (type 2) contains the chosen matter, optionally
 * limited to weekends, with a header count and range labels to match. The range pickers keep the
 * span at 90 days or less and keep the end from coming before the start.
 */
package com.yx.happy.weather.ui.homeh

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.nlf.calendar.Solar
import com.yx.happy.weather.R
import com.yx.happy.weather.calendarcoreh.weigeth.GregorianHLunarCalendarView
import com.yx.happy.weather.dialogh.CalendarHSelectDialog
import com.yx.happy.weather.ui.MainActivity
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class YJHDetailActivityTest {
    @Before fun tz() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
    @After fun tearDown() = stopKoin()

    /**
     * A Calendar n days from now; both the expected list and the displayed labels are built from
     * it.
     */
    private fun day(n: Int) = Calendar.getInstance().apply { add(Calendar.DATE, n) }
    private fun ymd(c: Calendar) = "${c.get(Calendar.YEAR)}.${c.get(Calendar.MONTH) + 1}.${c.get(Calendar.DATE)}"
    private fun ymd(d: Date) = ymd(Calendar.getInstance().apply { time = d })

    private fun check(a: YJHDetailActivity, type: Int, m: String, from: Int, to: Int, weekend: Boolean) {
        val want = (from..to).map { day(it).time }.filter {
            val l = Solar.fromDate(it).lunar
            (!weekend || l.solar.week % 6 == 0) && m in (if (type == 1) l.dayYi else l.dayJi)
        }.map { ymd(it) }
        assertEquals(want, a.adapter!!.data.map { ymd(it) })
        val head = a.adapter!!.headerLayout!!.findViewById<TextView>(R.id.tv_header_time).text.toString()
        assertEquals("近期${if (type == 1) "宜" else "忌"}${m}的日子共有 ${want.size} 天", head)
        // The start and end labels hold more text after a space; only the first token, the date,
        // is compared.
        val shown = listOf(R.id.tv_start_time, R.id.tv_end_time).map { a.findViewById<TextView>(it).text.split(" ")[0] }
        assertEquals(listOf(ymd(day(from)), ymd(day(to))), shown)
    }

    @Test fun searchFromAlmanacListsTheLibrarysDays() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tv_jr_search).performClick()
        val s = Robolectric.buildActivity(YJHSearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val flow = s.findViewById<ViewGroup>(R.id.fl_search_matters)
        fun pick(m: String): Intent {
            // Tapping the flow child at the matter's index in MATTERS starts the detail screen
            // with that matter as its content.
            flow.getChildAt(YJHSearchActivity.MATTERS.indexOf(m)).performClick()
            return shadowOf(s).nextStartedActivity
        }
        val yi = pick("嫁娶")
        // The ji tab switches later picks to type 2.
        s.findViewById<View>(R.id.tv_search_ji).performClick()
        val ji = pick("动土")
        assertEquals(YJHDetailActivity::class.java.name, ji.component!!.className)
        for ((i, t, m) in listOf(Triple(yi, 1, "嫁娶"), Triple(ji, 2, "动土"))) {
            assertEquals(t to m, i.getIntExtra("type", 0) to i.getStringExtra("content"))
            val a = Robolectric.buildActivity(YJHDetailActivity::class.java, i).setup().get()
            // The detail opens showing weekends only over days 0 to 90; the s_v toggle switches it
            // to every day.
            check(a, t, m, 0, 90, true)
            a.findViewById<View>(R.id.s_v).performClick()
            check(a, t, m, 0, 90, false)
        }
    }

    @Test fun pickersKeepTheRangeWithin90Days() {
        val i = Intent().putExtra("type", 1).putExtra("content", "祭祀")
        val a = Robolectric.buildActivity(YJHDetailActivity::class.java, i).setup().get()
        // The toggle is turned off first so that the checks below count every day.
        a.findViewById<View>(R.id.s_v).performClick()
        fun open(id: Int): CalendarHSelectDialog {
            a.findViewById<View>(id).performClick()
            return ShadowDialog.getLatestDialog() as CalendarHSelectDialog
        }
        val end = open(R.id.ll_end_time).getListener()!!
        fun endAt(n: Int) = day(n).let { end.toDate(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DATE)) }
        endAt(0)
        check(a, 1, "祭祀", 0, 0, false)
        // An end 91 days out or one day before the start is refused with a toast, and the range
        // stays at day 0.
        endAt(91)
        assertEquals("抱歉，只能查询90天之内的信息，请重新选择", ShadowToast.getTextOfLatestToast())
        endAt(-1)
        assertEquals("结束时间不能在开始时间之前，请重新选择", ShadowToast.getTextOfLatestToast())
        check(a, 1, "祭祀", 0, 0, false)
        endAt(90)
        check(a, 1, "祭祀", 0, 90, false)
        // Picking a start of day 10 through the dialog and confirming keeps the end at 90.
        val d = open(R.id.ll_start_time)
        d.findViewById<GregorianHLunarCalendarView>(R.id.calendarView).setCalendar(day(10))
        d.findViewById<View>(R.id.btnConfire).performClick()
        check(a, 1, "祭祀", 10, 90, false)
        val start = d.getListener()!!
        // Moving the start to -5 pulls the end to 85 (a 95-day span would be too long), and moving
        // it to 200 pushes the end to 290; in both cases the end becomes start + 90.
        for ((n, to) in listOf(-5 to 85, 200 to 290)) {
            day(n).let { start.toDate(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DATE)) }
            check(a, 1, "祭祀", n, to, false)
        }
    }
}
