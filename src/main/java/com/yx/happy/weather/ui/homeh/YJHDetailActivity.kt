/*
 * Lists the days in a chosen range whose lunar almanac names a given activity as suitable (type 1)
 * or unsuitable (any other type), optionally keeping weekends only. initView reads the type and
 * activity from the intent, sets the range from today to 90 days ahead, and wires up the two date
 * pickers and the weekend toggle. Every change follows the same order: update startDate or
 * endDate, then call initTime to refresh the labels and the cached year/month/day fields, then
 * call search to rebuild the matching days and the header in the adapter. The cached fields seed
 * the date dialogs.
 */
package com.yx.happy.weather.ui.homeh

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jljz.ok.utils.SpanUtils
import com.jljz.ok.utils.ToastUtils
import com.yx.happy.weather.R
import com.yx.happy.weather.adapterh.YJHAdapter
import com.yx.happy.weather.dialogh.CalendarHSelectDialog
import com.yx.happy.weather.ui.base.BaseActivity
import com.yx.happy.weather.utilh.DHateUtil
import com.yx.happy.weather.utilh.DateUtils
import com.yx.happy.weather.utilh.RHxUtils
import com.yx.happy.weather.utilh.SHtatusBarUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import lib.calendar.core.CalendarDate
import lib.calendar.core.LunarCalendar
import lib.view.core.ext.click.ViewClicks

/**
 *  宜   忌
 */
class YJHDetailActivity : BaseActivity() {
    /**
     * Inclusive bounds of the search; initTime and search read both, so initView sets them before
     * calling either.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Starting values are overwritten by the first initTime and afterwards only seed the dialogs'
     * initial selection.
     */
    private var startYear = 2021
    private var startMonth = 5
    private var startDay = 20
    private var endYear = 2021
    private var endMonth = 8
    private var endDay = 20
    /**
     * When true, search keeps only days whose dayOfWeek is 0 or 6.
     */
    var isShowWeekend = false
    /**
     * 1 matches against the yi list and any other value against the ji list; it also chooses the
     * title and header prefix.
     */
    var type = 1
    var adapter: YJHAdapter? = null
    /**
     * Replaced with a new list on every search and handed to the adapter as its data.
     */
    var dayList: MutableList<Date>? = null
    var content: String? = null
    override fun setLayoutId(): Int {
        return R.layout.activity_yjhview
    }

    override fun initData() {}
    override fun initView(savedInstanceState: Bundle?) {
        // A missing type extra falls back to 1; a missing content makes the title read "宜null" or
        // "忌null", because Kotlin string concatenation prints null.
        type = intent.getIntExtra("type", 1)
        content = intent.getStringExtra("content")
        val rl_top = findViewById<RelativeLayout>(R.id.rl_top)
        SHtatusBarUtil.setPaddingSmart(this, rl_top)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { v: View? -> finish() }
        val tv_yj_title = findViewById<TextView>(R.id.tv_yj_title)
        tv_yj_title.text = (if (type == 1) "宜" else "忌") + content
        adapter = YJHAdapter()
        val rl_day = findViewById<RecyclerView>(R.id.rl_day)
        rl_day.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rl_day.isNestedScrollingEnabled = false
        rl_day.adapter = adapter
        // The default range runs from today to 90 days later, e.g. Jan 1 to Apr 1 in a non-leap
        // year (31 + 28 + 31 days).
        startDate = Date()
        val calendar = Calendar.getInstance()
        calendar.time = startDate
        calendar.add(Calendar.DAY_OF_MONTH, 90)
        endDate = calendar.time
        initTime()
        val ll_start_time = findViewById<LinearLayout>(R.id.ll_start_time)
        RHxUtils.doubleClick(ll_start_time, object : RHxUtils.OnEvent {
            override fun onEventClick() {
                showDialogStart()
            }

        }, 1L)
        val ll_end_time = findViewById<LinearLayout>(R.id.ll_end_time)
        RHxUtils.doubleClick(ll_end_time, object : RHxUtils.OnEvent {
            override fun onEventClick() {
                showDialogEnd()
            }

        }, 1L)
        val toggleWeek = findViewById<ImageButton>(R.id.s_v)
        // The toggle starts selected, so the first search lists weekend days only.
        toggleWeek.isSelected = true
        isShowWeekend = true
        // Flipping the toggle only changes isShowWeekend; both branches then refresh the labels
        // and rerun the search.
        ViewClicks.bind(findViewById<ImageButton>(R.id.s_v)) {
            val toggleWeek1 = findViewById<ImageButton>(R.id.s_v)
            val isSelected = toggleWeek1.isSelected
            toggleWeek1.isSelected = !isSelected
            if (toggleWeek1.isSelected) {
                isShowWeekend = true
                initTime()
                search()
            } else {
                isShowWeekend = false
                initTime()
                search()
            }
        }
        search()
    }

    private var startCalendarDialog: CalendarHSelectDialog? = null
    private var endCalendarDialog: CalendarHSelectDialog? = null
    /**
     * Copies each bound's year, month and day into the cached fields for the dialogs, and shows it
     * as year.month.day, then 周 with the week text, then the lunar month and day.
     */
    private fun initTime() {
        val calendarDate = CalendarDate(startDate)
        startYear = calendarDate.year()
        startMonth = calendarDate.month()
        startDay = calendarDate.day()
        val lunar = LunarCalendar(startDate)
        val tv_start_time = findViewById<TextView>(R.id.tv_start_time)
        tv_start_time.text = startYear.toString() + "." + startMonth + "." + startDay + " 周" + calendarDate.weekText() + " " + lunar.lunarMonthText() + "月" + lunar.lunarDayText()
        val calendarDate2 = CalendarDate(endDate)
        endYear = calendarDate2.year()
        endMonth = calendarDate2.month()
        endDay = calendarDate2.day()
        val lunar2 = LunarCalendar(endDate)
        val tv_end_time = findViewById<TextView>(R.id.tv_end_time)
        tv_end_time.text = endYear.toString() + "." + endMonth + "." + endDay + " 周" + calendarDate2.weekText() + " " + lunar2.lunarMonthText() + "月" + lunar2.lunarDayText()
    }

    /**
     * Walks day by day from startDate to endDate inclusive, testing each day's almanac list for an
     * exact match with content.
     */
    private fun search() {
        val calendar = Calendar.getInstance()
        calendar.time = startDate
        dayList = ArrayList()
        // Stepping back one day first lets the increment at the top of the loop land on startDate.
        // When start equals end, exactly one day is examined: start-1 is below end, so the loop
        // steps to start, and then end is no longer greater.
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        while (DateUtils.getDayInt(endDate) > DateUtils.getDayInt(calendar.time)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            val time = calendar.time
            val lunar = LunarCalendar.fromDate(time)
            if (type == 1) {
                if (isShowWeekend) {
                    // Only dayOfWeek values 0 and 6 count as weekend days here.
                    if (lunar.dayOfWeek() == 0 || lunar.dayOfWeek() == 6) {
                        val yi = lunar.yi()
                        for (x in yi) {
                            if (x == content) {
                                dayList!!.add(time)
                                // The break adds a day at most once, even if content appears twice
                                // in that day's list.
                                break
                            }
                        }
                    }
                } else {
                    val yi = lunar.yi()
                    for (x in yi) {
                        if (x == content) {
                            dayList!!.add(time)
                            break
                        }
                    }
                }
            } else {
                if (isShowWeekend) {
                    if (lunar.dayOfWeek() == 0 || lunar.dayOfWeek() == 6) {
                        val ji = lunar.ji()
                        for (x in ji) {
                            if (x == content) {
                                dayList!!.add(time)
                                break
                            }
                        }
                    }
                } else {
                    val ji = lunar.ji()
                    for (x in ji) {
                        if (x == content) {
                            dayList!!.add(time)
                            break
                        }
                    }
                }
            }
        }
        // A fresh header is built on each search; removing the old one first keeps headers from
        // piling up across searches.
        val header = LayoutInflater.from(this).inflate(R.layout.yjh_header, null, false)
        val textview = header.findViewById<TextView>(R.id.tv_header_time)
        val utils = SpanUtils.with(textview)
                .append("近期" + (if (type == 1) "宜" else "忌") + content + "的日子共有 ")
        // Only the count is coloured and enlarged to 17; for example, 12 matches reads
        // "近期宜<content>的日子共有 12 天".
        utils.append(dayList!!.size.toString()).setForegroundColor(Color.parseColor("#C49358")).setFontSize(17, true).append(" 天").create()
        adapter!!.removeAllHeaderView()
        adapter!!.addHeaderView(header)
        adapter!!.setNewInstance(dayList)
    }

    /**
     * The end picker rejects a choice instead of adjusting it; on rejection a toast is shown and
     * endDate stays unchanged.
     */
    private fun showDialogEnd() {
        endCalendarDialog = CalendarHSelectDialog(this, endYear, endMonth, endDay)
        endCalendarDialog?.setOnSelectButtonListener(
            object : CalendarHSelectDialog.OnSelectButtonListener {
                override fun toDate(year: Int, month: Int, day: Int) {
                    // A date more than 90 days after startDate is refused before the order check
                    // runs.
                    if (DHateUtil.getIntervalDaysByDate(startDate, DHateUtil.strToDate("$year-$month-$day", "yyyy-MM-dd")) > 90) {
                        ToastUtils.showLong("抱歉，只能查询90天之内的信息，请重新选择")
                        return
                    }
                    // Compared by day integer, so an end on the same day as the start is accepted.
                    if (DateUtils.getDayInt(DHateUtil.strToDate("$year-$month-$day", "yyyy-MM-dd")) < DateUtils.getDayInt(startDate)) {
                        ToastUtils.showLong("结束时间不能在开始时间之前，请重新选择")
                        return
                    }
                    endDate = DHateUtil.strToDate("$year-$month-$day", "yyyy-MM-dd")
                    initTime()
                    search()
                }

                override fun toDay() {
                    // Formatting today as yyyy-MM-dd and parsing it back drops the time of day,
                    // leaving midnight.
                    val date = SimpleDateFormat("yyyy-MM-dd").parse(DHateUtil.toLocaleString(Date(), "yyyy-MM-dd"))
                    if (DHateUtil.getIntervalDaysByDate(startDate, date) > 90) {
                        ToastUtils.showLong("抱歉，只能查询90天之内的信息，请重新选择")
                        return
                    }
                    // A negative interval means today falls before the chosen start, so it cannot
                    // serve as the end.
                    if (DHateUtil.getIntervalDaysByDate(startDate, date) < 0) {
                        ToastUtils.showLong("结束时间不能在开始时间之前，请重新选择")
                        return
                    }
                    endDate = date
                    initTime()
                    search()
                }
            })
        endCalendarDialog?.setOnDismissListener { }
        endCalendarDialog?.show()
    }

    /**
     * Unlike the end picker, the start picker never rejects; it moves endDate to fit the new start
     * instead.
     */
    private fun showDialogStart() {
        startCalendarDialog = CalendarHSelectDialog(this, startYear, startMonth, startDay)
        startCalendarDialog?.setOnSelectButtonListener(object : CalendarHSelectDialog.OnSelectButtonListener {
            override fun toDate(year: Int, month: Int, day: Int) {
                startDate = DHateUtil.strToDate("$year-$month-$day", "yyyy-MM-dd")
                // endDate is reset to start+90 when the gap would exceed 90 days or when end now
                // falls before start. For example, an end two days before the new start becomes
                // the start plus 90 days.
                if (DateUtils.getDayInt(endDate) - DateUtils.getDayInt(startDate) > 90 || DateUtils.getDayInt(endDate) < DateUtils.getDayInt(startDate)) {
                    val calendar = Calendar.getInstance()
                    calendar.time = startDate
                    calendar.add(Calendar.DAY_OF_MONTH, 90)
                    endDate = calendar.time
                }
                initTime()
                search()
            }

            override fun toDay() {
                // Date() keeps the current time of day, unlike the midnight dates parsed from the
                // dialog.
                startDate = Date()
                if (DateUtils.getDayInt(endDate) - DateUtils.getDayInt(startDate) > 90 || DateUtils.getDayInt(endDate) < DateUtils.getDayInt(startDate)) {
                    val calendar = Calendar.getInstance()
                    calendar.time = startDate
                    calendar.add(Calendar.DAY_OF_MONTH, 90)
                    endDate = calendar.time
                }
                initTime()
                search()
            }
        })
        startCalendarDialog?.setOnDismissListener { }
        startCalendarDialog?.show()
    }
}
