/*
 * Holds crash logs as one JSON array string in a private SharedPreferences file, reached through a
 * lazily built singleton. drainLogs reads and parses that string and then empties it while holding
 * the instance lock, so two concurrent drains cannot both return the same entries.
 */
package com.payu.crashlogger.cache

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray

class LogCache {
    private val preferences: SharedPreferences?
    private val editor: SharedPreferences.Editor?

    private constructor(context: Context) {
        preferences = context.getSharedPreferences("PAYU_CRASHLYTICS_APP_PREF", Context.MODE_PRIVATE)
        editor = preferences?.edit()
    }

    companion object {
        @Volatile
        private var instance: LogCache? = null

        fun getInstance(context: Context): LogCache? {
            return try {
                // Double-checked locking builds one instance, and the method returns null if
                // construction throws.
                instance ?: synchronized(this) {
                    instance ?: LogCache(context).also { instance = it }
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    fun drainLogs(): JSONArray? {
        synchronized(this) {
            var payuLogs = JSONArray()
            var cachedLogs = ""
            try {
                cachedLogs = preferences?.getString("KEY_PAYU_LOGS", "") ?: ""
            } catch (e: Exception) {
                preferences?.edit()?.clear()?.apply()
            }
            if (cachedLogs.isNotEmpty()) {
                payuLogs =
                    try {
                        JSONArray(cachedLogs)
                    } catch (e: Exception) {
                        // Unparsable content returns null before the clear below, so the bad
                        // string stays stored.
                        return null
                    }
            }
            editor?.putString("KEY_PAYU_LOGS", "")
            // commit writes synchronously, so the string is empty before the lock is released.
            editor?.commit()
            return payuLogs
        }
    }
}
