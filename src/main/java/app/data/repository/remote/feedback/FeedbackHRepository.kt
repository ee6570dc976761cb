/*
 * Submits user feedback through RetrofitHClient inside safeApiCall, so the caller gets a
 * ResultHData rather than a thrown network error.
 */
package app.data.repository.remote.feedback

import com.yx.happy.weather.apih.RetrofitHClient
import com.yx.happy.weather.beanh.FeedbackHBean
import com.yx.happy.weather.beanh.baseh.ResultHData
import com.yx.happy.weather.utilh.safeApiCall
import java.io.IOException

class FeedbackHRepository {

    // Sends the feedback; an answer other than 200 with data becomes ResultHData.Error
    suspend fun submitFeedback(bean: FeedbackHBean): ResultHData<String> = safeApiCall {
        val result = RetrofitHClient(2).service.submitFeedback(bean)
        // Copied into a local so the null check smart-casts it to a non-null String for Success.
        val data = result.data
        if (result.code == 200 && data != null) ResultHData.Success(data)
        else ResultHData.Error(IOException("feedback failed: ${result.code} ${result.msg}"))
    }
}
