package com.yx.happy.weather.vmh

import app.data.repository.remote.feedback.FeedbackHRepository
import com.yx.happy.weather.beanh.FeedbackHBean
import com.yx.happy.weather.beanh.baseh.ResultHData
import com.yx.happy.weather.vmh.baseh.BaseViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class FHeedbackViewModel(private val repository: FeedbackHRepository) : BaseViewModel() {

    /**
     * The reply of a Success result, or a failure text when the submit fails.
     */
    val feedbackResult = MutableLiveData<String>()

    fun getFeedback(bean: FeedbackHBean): Job {
        return launch {
            // Submits the feedback off the calling dispatcher, then publishes the reply or the failure text
            val result = withContext(Dispatchers.IO) {
                repository.submitFeedback(bean)
            }

            if (result is ResultHData.Success) {
                feedbackResult.postValue(result.data)
            } else {
                feedbackResult.postValue("提交失败，请稍后重试")
            }
        }
    }

}
