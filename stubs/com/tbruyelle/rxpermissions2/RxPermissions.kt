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
                for (name in permissions) emitter.onNext(Permission(name, isGranted(name)))
                emitter.onComplete()
            }, ANSWER_DELAY_MS)
        }

    /** One answer for all the names: granted only when every one of them is. */
    fun requestEachCombined(vararg permissions: String): Observable<Permission> =
        requestEach(*permissions).toList().map { answers ->
            Permission(answers.joinToString(", ") { it.name }, answers.all { it.granted })
        }.toObservable()

    private fun isGranted(name: String) =
        ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED
}
