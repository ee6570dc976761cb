package com.yx.happy.weather.adapterh

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yx.happy.weather.R
import com.yx.happy.weather.beanh.TimeHParameterBean

/**
 * The almanac's hourly strip: one cell a two-hour period with its stem and branch and its time
 * label.
 */
class HourHAdapter : BaseQuickAdapter<TimeHParameterBean, BaseViewHolder>(R.layout.item_hhour_yj) {
    override fun convert(holder: BaseViewHolder, item: TimeHParameterBean) {
        holder.setText(R.id.tv_hour_ganzhi, "${item.hourGan}${item.hourZhi}")
        holder.setText(R.id.tv_hour_time, item.time)
    }
}
