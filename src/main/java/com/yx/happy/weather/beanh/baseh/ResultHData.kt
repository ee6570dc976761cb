/*
 * Outcome of a call: Success with non-null data, or Error with an exception.
 */
package com.yx.happy.weather.beanh.baseh

sealed class ResultHData<out T : Any> {
    data class Success<out T : Any>(val data: T) : ResultHData<T>()
    data class Error(val exception: Exception) : ResultHData<Nothing>()
}
