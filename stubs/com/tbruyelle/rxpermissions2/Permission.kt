// Stand-in for RxPermissions (not served by a registry the build uses): one permission's answer.
package com.tbruyelle.rxpermissions2

class Permission(val name: String, val granted: Boolean) {
    override fun toString(): String = "Permission{name='$name', granted=$granted}"
}
