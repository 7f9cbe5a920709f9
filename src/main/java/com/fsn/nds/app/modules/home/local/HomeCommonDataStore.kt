/*
 * Keeps home-screen values in a Preferences DataStore reached through the context: two WebView
 * version integers, a home load counter and a last-refreshed timestamp. Each read takes only the
 * first emitted snapshot and maps a missing key to zero, and each write runs inside an edit
 * transaction.
 */
package com.fsn.nds.app.modules.home.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import com.fsn.nds.infrastructure.utils.webview.WebViewDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class HomeCommonDataStore(
    private val context: Context,
) : WebViewDataSource {
    /**
     * Reads the cookies key, which refreshPage writes, while loadPage writes the cache key.
     */
    override suspend fun loadInitial(): Int = getDataStore(context)
        .data.map { settings ->
            settings[webViewCookiesVersionKey] ?: 0
        }.first()

    override suspend fun loadPage(version: Int) {
        getDataStore(context)
            .edit { preferences ->
                preferences[webViewCacheVersionKey] = version
            }
    }


    /**
     * Reads the cache key written by loadPage, so loadPage(3) followed by refreshAll returns 3.
     */
    override suspend fun refreshAll(): Int = getDataStore(context)
        .data.map { settings ->
            settings[webViewCacheVersionKey] ?: 0
        }.first()

    override suspend fun refreshPage(version: Int) {
        getDataStore(context)
            .edit { preferences ->
                preferences[webViewCookiesVersionKey] = version
            }
    }


    /**
     * Returns 0 until some edit has stored the counter key.
     */
    suspend fun getHomeLoadCount(): Int = getDataStore(context)
        .data.map { preferences ->
            preferences[homeLoadCountKey] ?: 0
        }.first()

    suspend fun getLastRefreshedAt(): Long = getDataStore(context)
        .data.map { preferences ->
            preferences[lastRefreshedAtKey] ?: 0L
        }.first()

    suspend fun setLastRefreshedAt(timestamp: Long) {
        // The edit block supplies the MutablePreferences that SetLastRefreshedAtAction writes
        // into.
        getDataStore(context).edit { preferences -> SetLastRefreshedAtAction(preferences, timestamp)() }
    }

    companion object {
        val lastRefreshedAtKey = longPreferencesKey("lastRefreshedAt")
        val webViewCacheVersionKey = intPreferencesKey("webViewCacheVersion")
        val webViewCookiesVersionKey = intPreferencesKey("webViewCookiesVersion")
        val homeLoadCountKey = intPreferencesKey("keyHomeLoadCount")
    }
}

private fun getDataStore(context: Context) = context.dataStore
