/*
 * Version id, release notes, download URL and whether the update is mandatory.
 */
package com.yx.happy.weather.beanh

data class UpdateHInfoBean(
    var versionId: String? = null,
    var versionBody: String? = null,
    var downloadUrl: String? = null,
    var mustUpdate: Boolean? = null
)
