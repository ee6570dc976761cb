/*
 * Shows a centered date-picker dialog built around a GregorianHLunarCalendarView that can switch
 * between solar and lunar display. The year, month and day fields hold the current choice with a
 * 1-based month. They are seeded by the constructor and rewritten whenever the view reports a date
 * change. getSelectTime turns them into the summary line. The listener is told either to jump to
 * today or to go to the date read from the view when confirm is pressed.
 */
package com.yx.happy.weather.dialogh

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.yx.happy.weather.R
import com.yx.happy.weather.calendarcoreh.weigeth.GregorianHLunarCalendarView
import com.yx.happy.weather.utilh.CHalendarUtils
import com.yx.happy.weather.utilh.DateUtils

import java.util.Calendar

import u9f98u9c45u7c72u7cf4u8c9cu9c45.u9f15u7229u7c3e.u8836u9c45u9f15.u8836u9c45u9f15.LunarUtils

/**
 * month is 1-based: for month 3, initView passes 2 to Calendar.set, which is Calendar.MARCH.
 */
class CalendarHSelectDialog(
    private val activity: Activity,
    private var year: Int,
    private var month: Int,
    private var day: Int
) :
    Dialog(activity, R.style.CalendarDialogTheme) {
    /**
     * These lateinit views are assigned only in initView, which runs from onCreate, so touching
     * them before the dialog is created throws.
     */
    private lateinit var tvSolar: TextView
    private lateinit var tvLunar: TextView
    private lateinit var tvSelectTime: TextView
    private lateinit var calendarViewH: GregorianHLunarCalendarView
    /**
     * Starts false, so the first summary uses the solar format.
     */
    var isShowLunar = false
    private var listener: OnSelectButtonListener? = null

    interface OnSelectButtonListener {
        fun toDay()
        fun toDate(year: Int, month: Int, day: Int)
    }

    fun getListener(): OnSelectButtonListener? {
        return listener
    }

    fun setListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    inner class ClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.btnSolar -> {
                    // The guard makes tapping the already active tab do nothing, so colors and the
                    // view mode are only swapped on a real change.
                    if (isShowLunar) {
                        isShowLunar = false
                        tvSolar.setTextColor(Color.parseColor("#FFFFFF"))
                        tvSolar.setBackgroundResource(R.drawable.bg_tab_solar_selected)
                        tvLunar.setTextColor(Color.parseColor("#BE4943"))
                        tvLunar.setBackgroundResource(R.drawable.bg_tab_lunar_unselected)
                        // The summary is built from the stored fields, not from the view, so it
                        // can be refreshed before the view changes its mode.
                        getSelectTime()
                        calendarViewH.showSolar()
                    }
                }
                R.id.btnLunar -> {
                    if (!isShowLunar) {
                        isShowLunar = true
                        tvSolar.setTextColor(Color.parseColor("#BE4943"))
                        tvSolar.setBackgroundResource(R.drawable.bg_tab_solar_unselected)
                        tvLunar.setTextColor(Color.parseColor("#FFFFFF"))
                        tvLunar.setBackgroundResource(R.drawable.bg_tab_lunar_selected)
                        getSelectTime()
                        calendarViewH.showLunar()
                    }
                }
                R.id.btnToday -> {
                    listener?.toDay()
                    dismiss()
                }
                R.id.btnConfire -> {
                    // Confirm reads the date from the view itself and adds 1 to Calendar.MONTH, so
                    // the listener gets a 1-based month, e.g. 11 becomes 12.
                    val data = calendarViewH.calendarData
                    val calendar = data.calendar
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH) + 1
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    listener?.toDate(year, month, day)
                    dismiss()
                }
            }
        }

    }

    /**
     * The text is the year plus either the lunar month and day names or the solar month and day,
     * then the week number in brackets and the weekday from DateUtils.
     */
    private fun getSelectTime() {
        if (isShowLunar) {
            // lunar month and day names for the selected date
            val lunarStr = LunarUtils.getLunarParts(year, month, day)
            tvSelectTime.text = "${year}年${lunarStr[0]}${lunarStr[1]}" +
                    " [${CHalendarUtils.getNumberWeek(
                        year,
                        month,
                        day
                    )}周]${DateUtils.getWeek(year, month, day)}"
        } else {
            tvSelectTime.text = "${year}年${month}月${day}日" +
                    " [${CHalendarUtils.getNumberWeek(
                        year,
                        month,
                        day
                    )}周]${DateUtils.getWeek(year, month, day)}"
        }
    }

    private fun initView() {
        tvSolar = findViewById<TextView>(R.id.btnSolar)
        tvLunar = findViewById<TextView>(R.id.btnLunar)
        tvSelectTime = findViewById<TextView>(R.id.tvSelectTime)
        calendarViewH = findViewById<GregorianHLunarCalendarView>(R.id.calendarView)
        // Every button gets its own ClickListener instance; each one branches only on the clicked
        // view's id.
        findViewById<View>(R.id.btnSolar).setOnClickListener(
            ClickListener()
        )
        findViewById<View>(R.id.btnLunar).setOnClickListener(
            ClickListener()
        )
        findViewById<View>(R.id.btnToday).setOnClickListener(
            ClickListener()
        )
        findViewById<View>(R.id.btnConfire).setOnClickListener(
            ClickListener()
        )

        val currentCalendar = Calendar.getInstance()
        // Calendar.getInstance keeps the current time of day; only the date parts are replaced.
        currentCalendar.set(year, month - 1, day)
        calendarViewH.setCalendar(currentCalendar)
        // Called once here so the summary matches the starting date before any change event
        // arrives.
        getSelectTime()
        calendarViewH.setOnDateChangedListener(object :
            GregorianHLunarCalendarView.OnDateChangedListener {
            override fun onDateChanged(calendarData: GregorianHLunarCalendarView.CalendarData) {
                val calendar = calendarData.calendar
                // Keeping the fields in sync means a later tab switch rebuilds the summary for the
                // latest picked date, not the constructor's date.
                year = calendar.get(Calendar.YEAR)
                month = calendar.get(Calendar.MONTH) + 1
                day = calendar.get(Calendar.DAY_OF_MONTH)
                getSelectTime()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_calendar_select)
        // Cancelling by outside touch or back closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window!!.attributes.gravity = Gravity.CENTER
        // The transparent window background leaves only the layout's own drawing visible.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    /**
     * Writes the same field as setListener.
     */
    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }
}
