// Stand-in for the com.jljz.ok host-config SDK (not served by any registry): the options XokUtils.setConfig is given.
package com.jljz.ok.yapi

class BuConfig(val debug: Boolean)
