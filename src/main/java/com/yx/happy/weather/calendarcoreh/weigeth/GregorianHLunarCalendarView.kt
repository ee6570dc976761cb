/*
 * A horizontal row of three NumberPickers edits a single Calendar, and every change runs one
 * cycle. onPicked turns the picker indices into a new date and writes it into calendar. refresh
 * then rebuilds all three pickers' labels and selections from that date. Last, the listener gets a
 * copy. Lunar mode converts through the lunar library's Solar, Lunar and LunarYear types. Years
 * run from 1901 to 2099, and lunar mode also lists 1900, because early-January dates fall in the
 * previous lunar year.
 */
package com.yx.happy.weather.calendarcoreh.weigeth

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.nlf.calendar.Lunar
import com.nlf.calendar.LunarYear
import com.nlf.calendar.Solar
import com.nlf.calendar.util.LunarUtil
import java.util.Calendar

/**
 * Year / month / day picker in two modes: Gregorian, or lunar (lunar years, their months with any leap month as its own
 * entry, e.g. 闰四月, and their days). Both modes edit one Gregorian date, read through [calendarData].
 */
class GregorianHLunarCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    class CalendarData(val calendar: Calendar, val isGregorian: Boolean)

    interface OnDateChangedListener {
        fun onDateChanged(calendarData: CalendarData)
    }

    private val yearPicker = NumberPicker(context)
    private val monthPicker = NumberPicker(context)
    private val dayPicker = NumberPicker(context)
    /**
     * This always holds a Gregorian date. Lunar mode only changes how it is shown and edited.
     */
    private var calendar: Calendar = Calendar.getInstance()
    private var isGregorian = true
    private var listener: OnDateChangedListener? = null

    /**
     * Returns a clone, so callers cannot move the view's date through it.
     */
    val calendarData: CalendarData
        get() = CalendarData(calendar.clone() as Calendar, isGregorian)

    init {
        orientation = HORIZONTAL
        for (picker in arrayOf(yearPicker, monthPicker, dayPicker)) {
            picker.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
            // The picker is passed along so onPicked can tell a year change from a month or day
            // change.
            picker.setOnValueChangedListener { _, _, _ -> onPicked(picker) }
            addView(picker, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        refresh()
    }

    fun showSolar() {
        isGregorian = true
        refresh()
    }

    fun showLunar() {
        isGregorian = false
        refresh()
    }

    fun setCalendar(calendar: Calendar) {
        // Cloned so later changes to the caller's Calendar do not move the view.
        this.calendar = calendar.clone() as Calendar
        refresh()
    }

    fun setOnDateChangedListener(listener: OnDateChangedListener?) {
        this.listener = listener
    }

    /**
     * Calendar months are 0-based and Solar months are 1-based, hence the +1.
     */
    private fun solar() = Solar.fromYmd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))

    private fun lunarMonths(lunarYear: Int) = LunarYear.fromYear(lunarYear).monthsInYear

    /** Shows the date of [calendar] in the current mode. */
    private fun refresh() {
        if (isGregorian) {
            // Read before filling so the day list matches this month's length, for example 29 for
            // February 2024.
            val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            // The index is offset from MIN_YEAR, so 2024 selects index 123.
            yearPicker.fill((MIN_YEAR..MAX_YEAR).map { "${it}年" }, calendar.get(Calendar.YEAR) - MIN_YEAR)
            monthPicker.fill((1..12).map { "${it}月" }, calendar.get(Calendar.MONTH))
            dayPicker.fill((1..days).map { "${it}日" }, calendar.get(Calendar.DAY_OF_MONTH) - 1)
        } else {
            val lunar = solar().lunar
            val months = lunarMonths(lunar.year)
            // Leap months have negative numbers, so equality picks the exact regular or leap
            // entry.
            val month = months.first { it.month == lunar.month }
            // The lunar list starts at 1900, so the index is lunar.year - 1900, and lunar year
            // 2023 gives index 123.
            yearPicker.fill((MIN_YEAR - 1..MAX_YEAR).map { "${it}年" }, lunar.year - MIN_YEAR + 1)
            // LunarUtil.MONTH is indexed by the absolute month number, and leap entries get a 闰
            // prefix.
            monthPicker.fill(months.map { (if (it.isLeap) "闰" else "") + LunarUtil.MONTH[Math.abs(it.month)] + "月" }, months.indexOf(month))
            // Day labels come from LunarUtil.DAY, indexed 1 to the month's dayCount.
            dayPicker.fill((1..month.dayCount).map { LunarUtil.DAY[it] }, lunar.day - 1)
        }
    }

    /** Turns the pickers' values into the new date, keeping the day (and, across lunar years, the month) where it exists. */
    private fun onPicked(picker: NumberPicker) {
        if (isGregorian) {
            // Picker values are indices, so the year is MIN_YEAR plus the index, and the month
            // index is already the 0-based month Calendar expects.
            val year = MIN_YEAR + yearPicker.value
            // The day is clamped to the target month's length, so 31 March 2023 switched to
            // February becomes 28 February.
            val maxDay = Calendar.getInstance().apply { set(year, monthPicker.value, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
            calendar.set(year, monthPicker.value, Math.min(dayPicker.value + 1, maxDay))
        } else {
            // Read from the old date, before the pickers' new values are applied.
            val oldMonth = solar().lunar.month
            // Maps the index back with MIN_YEAR - 1, the same offset refresh used.
            val months = lunarMonths(MIN_YEAR - 1 + yearPicker.value)
            val month = if (picker == yearPicker) {
                // On a year change the month is kept: the exact regular or leap month if the new
                // year has it, otherwise the regular month of that number, so 闰四月 becomes 四月 in a
                // year without that leap month.
                months.firstOrNull { it.month == oldMonth } ?: months.first { it.month == Math.abs(oldMonth) }
            } else months[monthPicker.value]
            // The day is clamped to the month's dayCount, so day 30 in a 29-day month becomes 29,
            // and the date is then converted back to Gregorian.
            val solar = Lunar.fromYmd(month.year, month.month, Math.min(dayPicker.value + 1, month.dayCount)).solar
            calendar.set(solar.year, solar.month - 1, solar.day)
        }
        // The pickers are rebuilt because the month and day lists depend on the new year and
        // month.
        refresh()
        listener?.onDateChanged(calendarData)
    }

    private fun NumberPicker.fill(labels: List<String>, index: Int) {
        // Clearing this first keeps the old, possibly shorter label array from being used against
        // the new range while min and max change.
        displayedValues = null
        minValue = 0
        maxValue = labels.size - 1
        displayedValues = labels.toTypedArray()
        // Set last, after the range, so the index falls inside the new bounds.
        value = index
    }

    companion object {
        private const val MIN_YEAR = 1901
        private const val MAX_YEAR = 2099
    }
}
