package com.lib.core.util

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.selrevan.mylibrary.ToastUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * The app's small key-value store (SharedPreferences). Plain values are kept as they are; a
 * Serializable object is kept serialized, by default under its class name.
 */
object CacheStore {
    private const val NAME = "cache_store"

    @JvmStatic
    fun prefs(): SharedPreferences = ToastUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun get(key: String, default: String): String = prefs().getString(key, default) ?: default

    /** Stores [value] under [key]; null removes the key. */
    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = prefs().edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Serializable -> editor.putString(key, encode(value))
            else -> throw IllegalArgumentException("not storable: ${value.javaClass.name}")
        }
        editor.apply()
    }

    /** Stores [value] under its class name, where [load] finds it. */
    @JvmStatic
    fun save(value: Any) = put(value.javaClass.name, value)

    /** What was stored under [key] as a [type], or null when nothing (readable) is there. */
    @JvmStatic
    @JvmOverloads
    fun <T> load(type: Class<T>, key: String = type.name): T? {
        val stored = prefs().getString(key, null) ?: return null
        @Suppress("UNCHECKED_CAST")
        if (type == String::class.java) return stored as T
        return try {
            ObjectInputStream(ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP))).use { type.cast(it.readObject()) }
        } catch (e: Exception) {
            // written by an older version of the class, or not an object at all
            null
        }
    }

    private fun encode(value: Serializable): String {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }
}
