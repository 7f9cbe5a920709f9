/*
 * Wraps the callback-based image search call of ApiService in a suspend function that returns a
 * State. Each request's disposable is also kept in the disposables container this repository
 * exposes.
 */
package com.fsn.nds.app.modules.imageSearch.repository

import com.fsn.imagesearch.data.ImageData
import com.fsn.nds.app.objects.State
import com.fsn.nds.infrastructure.api.ApiService
import com.fsn.nds.infrastructure.api.response.ProductListResponse
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.suspendCancellableCoroutine

class ImageSearchRepository(private val api: ApiService) {
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The page is fixed at 1, and the second argument is an empty string. The coroutine resumes
     * only when ProductListCallback reports, and a failure arrives as a thrown exception rather
     * than as a State.
     */
    suspend fun searchImage(imageData: ImageData): State<ProductListResponse> =
        suspendCancellableCoroutine { continuation ->
            val compositeDisposable = api.imageSearch(
                imageData.imageString,
                "",
                1,
                imageData.format.formatInString,
                ProductListCallback(continuation)
            )
            // This ties the request to the coroutine: cancelling the caller disposes this request.
            continuation.invokeOnCancellation {
                compositeDisposable.dispose()
            }
            disposables.add(compositeDisposable)

        }

}
