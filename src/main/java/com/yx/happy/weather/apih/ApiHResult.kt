/*
 * Generic reply envelope: status code, optional payload and optional message.
 */
package com.yx.happy.weather.apih

data class ApiHResult<T>(var code: Int, var data: T?, var msg: String?)
