/*
 * Agreement entry: a protocol type code and its text's URL.
 */
package com.yx.happy.weather.beanh

data class AgreementHBean(var protocolType: Int? = null, var protocolUrl: String? = null)
