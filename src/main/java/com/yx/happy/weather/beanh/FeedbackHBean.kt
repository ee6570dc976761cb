/*
 * Feedback request body: the message content and contact details.
 */
package com.yx.happy.weather.beanh

data class FeedbackHBean(var content: String? = null, var contact: String? = null)
