/*
 * Replaces Glide's OkHttp fetcher with one that, on each response, writes the request's duration
 * and declared size into the model when the model implements TransferStats. It then hands the
 * response to the standard fetcher. The Factory registers this loader for GlideUrl models and
 * builds each loader over the shared client.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide.network.okhttp

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.model.TransferStats
import java.io.InputStream
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Response

class InstrumentedOkHttpLoader(private val client: Call.Factory) : OkHttpUrlLoader(client) {

    override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> =
        ModelLoader.LoadData(
            model,
            InstrumentedFetcher(client, model)
        )

    class InstrumentedFetcher(client: Call.Factory, model: GlideUrl) : OkHttpStreamFetcher(client, model) {

        private val model: GlideUrl = model

        override fun onResponse(call: Call, response: Response) {

            // Records the request duration and the size the server reports
            (model as? TransferStats)?.apply {
                // Uses OkHttp's send and receive timestamps, so a request sent at 1000 and
                // answered at 1250 records 250 ms; body download after the headers is not counted.
                timeTaken = response.receivedResponseAtMillis - response.sentRequestAtMillis
                // A missing or non-numeric Content-Length header records 0 bytes.
                totalBytes = response.header("Content-Length")?.toLongOrNull() ?: 0
            }

            super.onResponse(call, response)
        }

    }

    class Factory(client: OkHttpClient) : ModelLoaderFactory<GlideUrl, InputStream> {

        private val client: Call.Factory = client

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> =
            InstrumentedOkHttpLoader(client)

        override fun teardown() {}


    }

}
