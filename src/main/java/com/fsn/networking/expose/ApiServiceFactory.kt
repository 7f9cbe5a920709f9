/*
 * Builds Retrofit service implementations from the shared NetworkSdkSingleton.retrofit, which must
 * be assigned before the first call or the lateinit read throws.
 */
package com.fsn.networking.expose

import com.fsn.networking.retrofit.NetworkSdkSingleton

object ApiServiceFactory {

    @JvmStatic
    fun <T : Any> createService(clazz: Class<T>): T {
        return NetworkSdkSingleton
            .retrofit
            .create(clazz)
    }
}
