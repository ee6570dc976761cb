package com.yx.happy.weather.ui.adressh

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yx.happy.weather.R
import com.yx.happy.weather.beanh.AdressHManagerBean

/**
 * Rows of the city manager: name with location and default marks; the delete and set-default
 * buttons show only in edit mode.
 */
class CityHManagerAdapter :
    BaseQuickAdapter<AdressHManagerBean, BaseViewHolder>(R.layout.item_city_manager) {

    var edit = false

    init {
        addChildClickViewIds(R.id.btn_city_delete, R.id.btn_city_default, R.id.ll_content)
    }

    fun isEdit(b: Boolean) {
        edit = b
    }

    override fun convert(holder: BaseViewHolder, item: AdressHManagerBean) {
        holder.setText(R.id.tv_city_name, item.name)
            .setGone(R.id.tv_city_location, !item.isLocation)
            .setGone(R.id.tv_city_default, !item.isDefault)
            .setGone(R.id.btn_city_delete, !edit)
            .setGone(R.id.btn_city_default, !edit)
    }
}
