package com.fsn.nds.infrastructure.imageloader.provider.glide.network.okhttp

import okhttp3.i0
import okhttp3.internal.http.g
import okhttp3.s0
import okhttp3.x0

class UserAgentInterceptor : i0 {
    override fun a(chain: g): x0 {
        val request = chain.e
        val defaultUserAgent = request.b("User-Agent")
        // The app prefix goes in front of the existing value, and the rebuilt request replaces the
        // original in the chain.
        val updatedRequest = s0.a_2(request)
            .apply {
                a(
                    "User-Agent",
                    "ExampleShop/Android/2.8.9/" + defaultUserAgent
                )
            }
            .b()
        return chain.c(updatedRequest)
    }


}
