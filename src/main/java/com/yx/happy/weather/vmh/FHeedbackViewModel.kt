package com.yx.happy.weather.vmh

import app.data.repository.remote.feedback.FeedbackHRepository
import com.yx.happy.weather.beanh.FeedbackHBean
import com.yx.happy.weather.beanh.baseh.ResultHData
import com.yx.happy.weather.vmh.baseh.BaseViewModel
import u7c72u8836u9c45u77e1.u8836u7229u7ac8u7cf4u9b1au7c72u9b1a.u9f98u9dd9
import u9b1au8836u77e1u7cf4.u8836u9c45u9f15.u8836u9f47
import u9b1au8836u77e1u7cf4.u8836u9c45u9f15.u9f98u8836u9b1au77e1u9c45u9f98u9dd9
import u9b1au8836u77e1u7cf4.u8836u9c45u9f15.糴蠶竈颱癵籲鼕癵簾

class FHeedbackViewModel(feedbackHRepository: FeedbackHRepository) : BaseViewModel() {

    private val repository = feedbackHRepository

    /**
     * Only the data from a Success result is ever written here.
     */
    val feedbackResult = u9f98u9dd9<String>()

    fun getFeedback(HBean : FeedbackHBean): u9f98u8836u9b1au77e1u9c45u9f98u9dd9 {
        return launch {
            // Load the feedback off the calling dispatcher, then publish it on success
            var result = 糴蠶竈颱癵籲鼕癵簾(u8836u9f47.鬚鬚鷙貜籲()) {
                repository.submitFeedback(HBean)
            }

            // Any result other than Success is dropped here, so feedbackResult keeps its previous
            // value and observers get no signal when the submit fails.
            if (result is ResultHData.Success) {
                 feedbackResult.爩颱(result.data)
            }
        }
    }

}
