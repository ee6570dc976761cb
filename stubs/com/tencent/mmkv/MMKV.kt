// Stand-in for Tencent MMKV (native-only key-value store, cannot load on this JVM host): the same calls over SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    companion object {
        private var defaultInstance: MMKV? = null

        /**
         * Unlike Tencent's MMKV.initialize, which returns the root directory path, this returns
         * nothing and opens one SharedPreferences file.
         */
        @JvmStatic
        fun initialize(context: Context) {
            defaultInstance = MMKV(context.applicationContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE))
        }

        @JvmStatic
        fun defaultMMKV(): MMKV =
            defaultInstance ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
    }

    /** A null value removes the key. */
    fun encode(key: String, value: String?) {
        val editor = prefs.edit()
        if (value == null) editor.remove(key) else editor.putString(key, value)
        editor.apply()
    }

    /**
     * MMKV's encode returns a Boolean; these return nothing.
     */
    fun encode(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun encode(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun encode(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    fun encode(key: String, value: Float) {
        prefs.edit().putFloat(key, value).apply()
    }

    fun decodeString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun decodeInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun decodeLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)
}
