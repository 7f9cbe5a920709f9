/*
 * Mutable networking settings: a base URL, a timeout defaulting to 10000, extra OkHttp
 * interceptors and a Chucker switch.
 */
package com.fsn.networking.model

import okhttp3.Interceptor

data class NetworkSdkParams(
    var baseUrl: String = "",
    var timeout: Long = 10000L,
    var clientInterceptors: MutableList<Interceptor> = mutableListOf(),
    var enableChucker: Boolean = true
)
