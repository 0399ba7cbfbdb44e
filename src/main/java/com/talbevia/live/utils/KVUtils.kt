/*
 * Wraps an MMKV key-value store with typed put and get methods that pass straight through to its
 * encode and decode calls. The companion caches one wrapper per store id in weak references. An id
 * therefore maps to the same wrapper while something still holds it, and to a new one after that.
 * initialize must run before getWithId or getDefault, because both open MMKV stores.
 */
package com.talbevia.live.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

/**
 * Thin wrapper around an [MMKV] instance. Instances created by id are cached in weak references.
 */
class KVUtils(private val mmkv: MMKV) {

    companion object {

        /**
         * Keyed by store id. The values are weak, so a cached wrapper can be garbage collected
         * once callers drop it, which leaves a dead entry that getWithId later overwrites.
         */
        private val map: HashMap<String, WeakReference<KVUtils>> by lazy {
            HashMap<String, WeakReference<KVUtils>>()
        }

        @JvmStatic
        fun initialize(context: Context) {
            MMKV.initialize(context)
        }

        /**
         * Returns the cached instance for [mmapId] if it is still alive, otherwise creates and caches a new one.
         */
        @JvmStatic
        fun getWithId(mmapId: String): KVUtils {
            map.apply {
                // An entry counts as a hit only if its referent is still alive. A missing id or a
                // cleared reference falls through to create and store a fresh wrapper.
                return if (containsKey(mmapId) && this[mmapId]!!.get() != null) {
                    this[mmapId]!!.get() ?: KVUtils(MMKV.mmkvWithID(mmapId))
                } else {
                    put(mmapId, WeakReference<KVUtils>(KVUtils(MMKV.mmkvWithID(mmapId))))
                    // The map holds the new wrapper only weakly. If it has already been collected,
                    // the call returns a new wrapper for the same store.
                    this[mmapId]!!.get() ?: KVUtils(MMKV.mmkvWithID(mmapId))
                }
            }
        }

        @JvmStatic
        fun getDefault() = KVUtils(MMKV.defaultMMKV())
    }

    fun putParcelable(key: String, value: Parcelable): Boolean {
        return mmkv.encode(key, value)
    }

    fun putBoolean(key: String, value: Boolean): Boolean {
        return mmkv.encode(key, value)
    }

    fun putBytes(key: String, value: ByteArray): Boolean {
        return mmkv.encode(key, value)
    }

    fun putDouble(key: String, value: Double): Boolean {
        return mmkv.encode(key, value)
    }

    fun putFloat(key: String, value: Float): Boolean {
        return mmkv.encode(key, value)
    }

    fun putInt(key: String, value: Int): Boolean {
        return mmkv.encode(key, value)
    }

    fun putLong(key: String, value: Long): Boolean {
        return mmkv.encode(key, value)
    }

    fun putString(key: String, value: String): Boolean {
        return mmkv.encode(key, value)
    }

    fun putStringSet(key: String, value: Set<String>): Boolean {
        return mmkv.encode(key, value)
    }

    fun getParcelable(key: String, tClass: Class<out Parcelable?>): Parcelable? {
        return mmkv.decodeParcelable(key, tClass, null)
    }

    fun getBoolean(key: String): Boolean {
        // With no default given, an absent key reads as false. The numeric getters below likewise
        // read an absent key as zero.
        return mmkv.decodeBool(key)
    }

    fun getBooleanOr(key: String, defaultValue: Boolean = false): Boolean {
        return mmkv.decodeBool(key, defaultValue)
    }

    fun getBytes(key: String): ByteArray? {
        // An absent key gives null here, as it does in getString and getStringSet.
        return mmkv.decodeBytes(key, null)
    }

    fun getDouble(key: String): Double {
        return mmkv.decodeDouble(key)
    }

    fun getDoubleOr(key: String, defaultValue: Double): Double {
        return mmkv.decodeDouble(key, defaultValue)
    }

    fun getFloat(key: String): Float {
        return mmkv.decodeFloat(key)
    }

    fun getFloatOr(key: String, defaultValue: Float): Float {
        return mmkv.decodeFloat(key, defaultValue)
    }

    fun getInt(key: String): Int {
        return mmkv.decodeInt(key)
    }

    fun getIntOr(key: String, defaultValue: Int): Int {
        return mmkv.decodeInt(key, defaultValue)
    }

    fun getLong(key: String): Long {
        return mmkv.decodeLong(key)
    }

    fun getLongOr(key: String, defaultValue: Long): Long {
        return mmkv.decodeLong(key, defaultValue)
    }

    fun getString(key: String): String? {
        return mmkv.decodeString(key)
    }

    fun getStringOr(key: String, defaultValue: String): String {
        return mmkv.decodeString(key, defaultValue)
    }

    fun getStringSet(key: String): Set<String>? {
        return mmkv.decodeStringSet(key, null)
    }

    fun clearAll() {
        mmkv.clearAll()
    }

    fun remove(key: String): SharedPreferences.Editor {
        return mmkv.remove(key)
    }


}
