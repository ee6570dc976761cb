/*
 * Binds each Date to a list row by wrapping it in CalendarDate and LunarCalendar and writing
 * Chinese-formatted date, weekday and lunar text.
 */
package com.yx.happy.weather.adapterh

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yx.happy.weather.R
import java.util.Date
import lib.calendar.core.CalendarDate
import lib.calendar.core.LunarCalendar

/**
 * The days found by the yi/ji search: date, weekday and lunar date a row.
 */
class YJHAdapter : BaseQuickAdapter<Date, BaseViewHolder>(R.layout.item_yjh_day) {
    /**
     * Both calendar wrappers are built again on every bind, and nothing is cached across rows.
     */
    override fun convert(holder: BaseViewHolder, item: Date) {
        val date = CalendarDate(item)
        val lunar = LunarCalendar(item)
        holder.setText(R.id.tv_yjh_date, "${date.year()}年${date.month()}月${date.day()}日")
        holder.setText(R.id.tv_yjh_week, "周" + date.weekText())
        // The lunar line is built as 农历 plus month text, 月, then day text.
        holder.setText(R.id.tv_yjh_lunar, "农历" + lunar.lunarMonthText() + "月" + lunar.lunarDayText())
    }
}
