package com.fsn.nds.app.splash

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * A utility class for reading app-wide preferences using DataStore.
 *
 * This class provides methods to retrieve application settings, including
 * a unique identifier, background image URL, and a Lottie animation URL, all
 * of which are used for a dynamic splash screen.
 *
 * @property context The application context used to access the DataStore.
 */
class DynamicSplashDataStore(
    context: ContextWrapper
) {
    val context: Context= context


    /**
     * Retrieves the last stored unique identifier from DataStore.
     * @return The last stored unique ID or an empty string if the value was not found.
     */
    suspend fun getLastStoredUniqueId(): String{
        // first() reads one snapshot and stops collecting, so later writes are not seen. A missing
        // key and a stored empty string both come back as "".
        return context.dataStore.data.map{
            it[uniqueIdKey]
        }.first()?:""
    }

    /**
     * Retrieves the last stored overlay URL from DataStore.
     * @return The last stored overlay URL or an empty string if the value was not found.
     */
    suspend fun getLastStoredOverlayUrl(): String{
        return context.dataStore.data.map{
            it[overlayUrlKey]
        }.first()?:""
    }

    /**
     * Retrieves the last stored lottie URL from DataStore.
     * @return The last stored lottie URL or an empty string if the value was not found.
     */
    suspend fun getLastStoredLottieUrl(): String{
        return context.dataStore.data.map{
            it[lottieUrlKey]
        }.first()?:""
    }

    /**
     * Retrieves the last stored background URL from DataStore.
     * @return The last stored background URL or an empty string if the value was not found.
     */
    suspend fun getLastStoredBgUrl(): String{
        // The clear edits write "" here rather than removing the key, and both cases read as
        // empty.
        return context.dataStore.data.map{
            it[bgUrlKey]
        }.first()?:""
    }

    /**
     * Checks if the background image URL is marked as invalid.
     * @return `true` if the image is invalid, `false` otherwise.
     */
    suspend fun isInvalidImage(): Boolean{
        // An absent flag reads as false. SetInvalidImageCoroutine only ever sets it to true, and
        // ClearPreferencesEdit removes it.
        return context.dataStore.data.map{
            it[invalidImageKey]
        }.first()?: false
    }

    /**
     * Checks if the Lottie animation URL is marked as invalid.
     * @return `true` if the Lottie is invalid, `false` otherwise.
     */
    suspend fun isInvalidLottie(): Boolean{
        return context.dataStore.data.map{
            it[invalidLottieKey]
        }.first()?: false
    }

    /**
     * Factory class to create an instance of [DynamicSplashDataStore].
     *
     * @property store The instance of [DynamicSplashDataStore] managed by the factory.
     */
    class Factory(context: Application) {
        /**
         * Application is a ContextWrapper, so this store is built on the application context
         * rather than an activity.
         */
        public val store = DynamicSplashDataStore(context)
    }

    /**
     * These name strings are the stored keys, so renaming one makes values saved under the old
     * name read as missing.
     */
    companion object Keys {
        /**
         * Key for storing and retrieving the unique identifier for the splash screen data.
         */
        val uniqueIdKey = stringPreferencesKey("uniqueId")

        /**
         * Key for storing and retrieving the overlay image URL.
         */
        val overlayUrlKey = stringPreferencesKey("overlayUrl")

        /**
         * Key for storing and retrieving the background image URL.
         */
        val bgUrlKey = stringPreferencesKey("bgUrl")

        /**
         * Key for storing a boolean value indicating if an image is invalid.
         */
        val invalidImageKey =  booleanPreferencesKey("invalidImage")

        /**
         * Key for storing a boolean value indicating if a lottie file is invalid.
         */
        val invalidLottieKey =  booleanPreferencesKey("invalidLottie")

        /**
         * Key for storing and retrieving the lottie URL.
         */
        val lottieUrlKey = stringPreferencesKey("lottieUrl")
    }
}
