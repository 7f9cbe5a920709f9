package com.fsn.nds.infrastructure.imageloader.provider.glide.network.okhttp

import com.bumptech.glide.load.j
import com.bumptech.glide.load.model.a0
import com.bumptech.glide.load.model.b0
import com.bumptech.glide.load.model.k0
import com.bumptech.glide.load.model.p
import com.bumptech.glide.integration.okhttp3.b
import com.bumptech.glide.integration.okhttp3.c
import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.model.TransferStats
import java.io.InputStream
import okhttp3.m
import okhttp3.q0
import okhttp3.x0

class InstrumentedOkHttpLoader(private val client: m.a_2) : c(client) {

    override fun c(model: p, options: j) =
        a0.a_2(
            model,
            InstrumentedFetcher(client, model)
        )

    override fun b(model: Any, width: Int, height: Int, options: j): a0.a_2<InputStream> {
        // Every model handed over must be a p, or the cast throws.
        return c(model as p, options)
    }

    class InstrumentedFetcher(client: m.a_2, model: p) : b(client, model) {

        private val model: p = model

        override fun onResponse(call: m, response: x0) {

            // Records the request duration and the size the server reports
            (model as? TransferStats)?.apply {
                // Difference of the two response times, e.g. 1250 - 1000 = 250.
                timeTaken = response.l_2 - response.k
                // A missing or non-numeric Content-Length records 0.
                totalBytes = x0.c(response, "Content-Length")?.toLongOrNull() ?: 0
            }

            // Stats are set before the response is passed on.
            super.onResponse(call, response)
        }

    }

    class Factory(client: q0) : b0<p, InputStream> {

        private val client: m.a_2 = client

        /**
         * Every loader shares the factory's one client.
         */
        override fun c(multiFactory: k0): a0<p, InputStream> =
            InstrumentedOkHttpLoader(client)

        override fun a() {}


    }

}
