/*
 * Update-config reply: a raw configuration string and a status code.
 */
package com.yx.happy.weather.beanh

data class UpdateHBean(var configValue: String? = null, var status: Int? = null)
