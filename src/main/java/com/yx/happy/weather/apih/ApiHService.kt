/*
 * Retrofit interface of suspend calls for agreement links, update configuration and feedback
 * submission. Each reply comes wrapped in ApiHResult, and paths resolve against the client's base
 * URL.
 */
package com.yx.happy.weather.apih

import com.yx.happy.weather.beanh.AgreementHBean
import com.yx.happy.weather.beanh.FeedbackHBean
import com.yx.happy.weather.beanh.UpdateHBean
import com.yx.happy.weather.beanh.UpdateHRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiHService {

    @GET("api/agreement/list")
    suspend fun getAgreementConfig(): ApiHResult<List<AgreementHBean?>>

    @POST("api/config/get")
    suspend fun getUpdate(@Body request: UpdateHRequest): ApiHResult<UpdateHBean>

    @POST("api/feedback/submit")
    suspend fun submitFeedback(@Body bean: FeedbackHBean): ApiHResult<String>
}
