// Stand-in for RxPermissions (not served by a registry the build uses): answers each permission with its current grant
// state; the system prompt is the host's, modelled as answered ANSWER_DELAY_MS later on the main looper.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class RxPermissions(private val activity: FragmentActivity) {

    companion object {
        const val ANSWER_DELAY_MS = 1000L
    }

    fun requestEach(vararg permissions: String): Observable<Permission> =
        Observable.create { emitter ->
            Handler(Looper.getMainLooper()).postDelayed({
                for (name in permissions) {
                    val granted = ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED
                    emitter.onNext(Permission(name, granted))
                }
                emitter.onComplete()
            }, ANSWER_DELAY_MS)
        }
}
