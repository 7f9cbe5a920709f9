/*
 * Acts as an Rx consumer whose behaviour is picked by type. Type 0 takes a picked image Uri, asks
 * the legacy reviews API for an upload URL for a timestamped file name, and hands the response to
 * ImageUrlSubscriber. Any other type takes a Throwable from a GET request and forwards it to the
 * repository's error handler. The Repository constructor fixes type to 2, so that instance always
 * takes the error path. The casts in accept hold only when source and extra match the chosen type.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.net.Uri
import com.fsn.nds.app.objects.ReviewQuestion
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.evleno.ndn_sdk.config.AppConfig2
import com.evleno.ndn_sdk.ng.utility.DisplayUtils
import com.evleno.ndn_sdk.repository.Repository
import com.evleno.ndn_sdk.utility.NdnPageRenderingTrace
import com.evleno.ndn_sdk.utility.TraceMethod
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

internal class ReviewResultHandler : Consumer<Any>, SynchronizationGuard.CriticalSection<Any?> {

	private val type: Int
	private val position: Int
	private val source: Any
	private val extra: Any

	constructor(position: Int, source: Any, extra: Any, type: Int) {
		this.type = type
		this.position = position
		this.source = source
		this.extra = extra
	}

	constructor(source: Repository, position: Int, extra: HashMap<*, *>) {
		this.type = 2
		this.position = position
		this.source = source
		this.extra = extra
	}

	override fun accept(t: Any?) {
		// type 0 requests an upload URL for the picked image; any other type reports a failed GET request
		when (type) {
			0 -> {
				val source = source as RateAndReviewFragment
				val reviewQuestion = extra as ReviewQuestion
				val imageUri = t as Uri
				// The name is built before the request so the same fileName can go to
				// ImageUrlSubscriber along with the response.
				val fileName = System.currentTimeMillis().toString() + "_image.jpeg"
				val data = HashMap<String, Any?>().apply {
					put("imageList", arrayOf(fileName))
				}
				RetrofitClient.getService(source.context).postJsonObject(ApiConfig.getLegacyApiUrl() + "products/reviews/images/url", data).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread()).subscribe(ImageUrlSubscriber(source, fileName, reviewQuestion, imageUri, position))
			}

			else -> {
				val source = source as Repository
				val extraData = extra as Map<*, *>
				val throwable = t as Throwable
				// Only position 1 stops the two GET rendering traces; other positions leave them
				// running.
				if (position == 1) {
					NdnPageRenderingTrace.stopTrace(TraceMethod.GetApiRequestLoading)
					NdnPageRenderingTrace.stopTrace(TraceMethod.GetApiRequest)
				}
				// With no errorHandler set, the failure is dropped silently.
				source.errorHandler?.let { handler ->
					val errorInfo = DisplayUtils.toErrorInfo(throwable, "GET", extraData, null, null, AppConfig2.environment.baseUrl)
					// A null from toErrorInfo sends the raw throwable to onError; otherwise the
					// parsed info goes to onNetworkFailure.
					if (errorInfo == null) {
						handler.onError(throwable)
					} else {
						handler.onNetworkFailure(errorInfo)
					}
				}
			}
		}
	}

	override fun execute(): Any? {
		// copy of datatransport internals (Uploader's WorkScheduler.schedule(context, attempt + 1)), run inside the library; no caller builds it
		return null

	}
}
