package com.fsn.networking.retrofit

/**
 * Holds the API service that its first user built, shared by every later one.
 */
object RetrofitProvider {
    @JvmField
    var service: Any? = null
}
