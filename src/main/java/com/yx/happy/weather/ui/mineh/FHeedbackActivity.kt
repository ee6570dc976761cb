/*
 * Feedback form built on BaseVMActivity. The view model comes from Koin, and its feedbackResult
 * LiveData is observed before initView runs. The submit button checks the text and hands a
 * FeedbackHBean to the view model. Each result string is both shown on the page and toasted.
 */
package com.yx.happy.weather.ui.mineh

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.jljz.ok.utils.ToastUtils
import com.yx.happy.weather.R
import com.yx.happy.weather.beanh.FeedbackHBean
import com.yx.happy.weather.ui.base.BaseVMActivity
import com.yx.happy.weather.utilh.RHxUtils
import com.yx.happy.weather.vmh.FHeedbackViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Feedback form: sends the text and contact through FHeedbackViewModel and shows the answer. */
class FHeedbackActivity : BaseVMActivity<FHeedbackViewModel>() {

    override fun setLayoutId(): Int {
        return R.layout.activity_feedback
    }

    /**
     * Koin's getViewModel gives the view model scoped to this activity.
     */
    override fun initVM(): FHeedbackViewModel = getViewModel(FHeedbackViewModel::class)

    override fun startObserve() {
        // With this activity as owner, updates stop once it is destroyed.
        mViewModel.feedbackResult.observe(this) {
            findViewById<TextView>(R.id.tv_feedback_result).text = it
            ToastUtils.showShort(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        RHxUtils.doubleClick(findViewById<TextView>(R.id.btn_feedback_submit), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                val content = findViewById<EditText>(R.id.et_feedback_content).text.toString().trim()
                // The text is trimmed, so input of only whitespace counts as empty and is not
                // sent.
                if (content.isEmpty()) {
                    ToastUtils.showShort("请输入反馈内容")
                    return
                }
                // Contact is optional and is sent as an empty string, not null, when left blank.
                val contact = findViewById<EditText>(R.id.et_feedback_contact).text.toString().trim()
                mViewModel.getFeedback(FeedbackHBean(content, contact))
            }
        })
        RHxUtils.doubleClick(findViewById<ImageButton>(R.id.ibn_back), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                finish()
            }
        })
    }

    override fun initData() {
    }
}
