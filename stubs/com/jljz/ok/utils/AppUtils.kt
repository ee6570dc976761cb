// Stand-in for the com.jljz.ok utility SDK (not served by any registry): app facts from the PackageManager.
package com.jljz.ok.utils

import com.jljz.ok.XokUtils

object AppUtils {
    @JvmStatic
    fun getAppVersionName(): String {
        val context = XokUtils.getContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
