/*
 * Update-config request body: app source, channel name and config key.
 */
package com.yx.happy.weather.beanh

class UpdateHRequest {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
