/*
 * Labels the four agreement rows on this screen from agreements and opens each row's stored URL in
 * the in-app web screen when it is clicked, with the row's title on the bar. The back button
 * closes the screen. initData has nothing to load.
 */
package com.yx.happy.weather.ui.mineh

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import com.yx.happy.weather.R
import com.yx.happy.weather.ui.base.BaseActivity
import com.yx.happy.weather.ui.webh.WHebHelper
import com.yx.happy.weather.utilh.MHmkvUtil
import com.yx.happy.weather.utilh.RHxUtils

/** Settings: the four agreements whose URLs the splash stored, each opened in the web screen. */
class PHrotectActivity : BaseActivity() {

    /**
     * Each entry holds a view id, an MMKV key and a title. The key is read on every click, not
     * when the screen opens, so a URL stored later is still used.
     */
    private val agreements = listOf(
        Triple(R.id.tv_privacy_agreement, "privacy_agreement", "隐私政策"),
        Triple(R.id.tv_user_agreement, "user_agreement", "用户协议"),
        Triple(R.id.tv_sdk_list_agreement, "sdk_list_agreement", "第三方SDK列表"),
        Triple(R.id.tv_detailed_list_agreement, "detailed_list_agreement", "个人信息收集清单")
    )

    override fun setLayoutId(): Int {
        return R.layout.activity_protect
    }

    override fun initView(savedInstanceState: Bundle?) {
        for ((id, key, title) in agreements) {
            val row = findViewById<TextView>(id)
            row.text = title
            RHxUtils.doubleClick(row, object : RHxUtils.OnEvent {
                override fun onEventClick() {
                    // A key with no stored value gives an empty URL, which is still passed to the
                    // web screen.
                    WHebHelper.showWeb(this@PHrotectActivity, MHmkvUtil.getString(key).orEmpty(), title)
                }
            })
        }
        RHxUtils.doubleClick(findViewById<ImageButton>(R.id.ibn_back), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                finish()
            }
        })
    }

    override fun initData() {
    }
}
