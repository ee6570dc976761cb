/*
 * Wraps MMKV's default instance with typed accessors. set dispatches on the value's runtime type
 * to the matching encode overload, and each getter returns the stored value or the given default.
 */
package com.yx.happy.weather.utilh

import com.tencent.mmkv.MMKV

/**
 * Key-value settings kept in MMKV's default instance (MMKV.initialize runs in MyHApplication).
 */
object MHmkvUtil {
    /**
     * Looked up on every access rather than stored in a field.
     */
    private val mmkv: MMKV
        get() = MMKV.defaultMMKV()

    // A null value removes the key.
    fun set(key: String, value: Any?) {
        // Only null, String, Boolean, Int, Long and Float are accepted; a Double or any other type
        // throws IllegalArgumentException.
        when (value) {
            null -> mmkv.encode(key, null as String?)
            is String -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            else -> throw IllegalArgumentException("Unsupported type for $key: ${value.javaClass}")
        }
    }

    fun setLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    fun getLong(key: String, default: Long = 0): Long = mmkv.decodeLong(key, default)

    fun getBoolean(key: String, default: Boolean = false): Boolean = mmkv.decodeBool(key, default)

    /**
     * Nullable because decodeString can return null. Callers in this code handle that with ?: or
     * orEmpty.
     */
    fun getString(key: String, default: String = ""): String? = mmkv.decodeString(key, default)

    fun getInt(key: String, default: Int = 0): Int = mmkv.decodeInt(key, default)
}
