/*
 * Loads and submits product reviews. getPendingProductReviews and getReviewQuestions report
 * progress on the inherited loadingState and publish into reviewProductList and
 * reviewQuestionnaire. submitReview reports on its own reviewState, so sending a review does not
 * disturb those loads. productId and productJsonString are plain holders that their setters fill
 * for observers to read.
 */
package com.fsn.nds.app.objects.ViewModels

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.NonNull
import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.ReviewProduct
import com.fsn.nds.app.objects.ReviewProductListResponse
import com.fsn.nds.app.objects.ReviewQuestionnaire
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.SimpleMessageResponse
import java.util.HashMap

class ReviewModel(application: Application) : BaseViewModel(application) {
    var reviewState: MutableLiveData<LoadingState> = MutableLiveData()
    var reviewQuestionnaire: MutableLiveData<ReviewQuestionnaire> = MutableLiveData()
    var productId: MutableLiveData<String> = MutableLiveData()
    var productJsonString: MutableLiveData<String> = MutableLiveData()
    var reviewProductList: MutableLiveData<List<ReviewProduct>> = MutableLiveData()

    /**
     * A plain int that starts at 0; nothing in this class reads or writes it.
     */
    var initialRating = 0

    fun getPendingProductReviews() {
        loadingState.setValue(LoadingState.LOADING)
        val callback: ApiCallback<ReviewProductListResponse> = object : ApiCallback<ReviewProductListResponse>() {
            override fun onSuccess(response: ReviewProductListResponse?) {
                // A null response posts a null list rather than an empty one, and LOADING_COMPLETE
                // is still set afterwards.
                reviewProductList.setValue(response?.products)
                loadingState.setValue(LoadingState.LOADING_COMPLETE)
            }

            override fun onError(apiError: ApiError?) {
                loadingState.setValue(LoadingState.LOADING_FAILED.withError(apiError))
            }
        }
        api.getReviewProducts(callback)
    }

    fun getReviewQuestions(@NonNull productId: String) {
        loadingState.setValue(LoadingState.LOADING)
        val callback: ApiCallback<ReviewQuestionnaire> = object : ApiCallback<ReviewQuestionnaire>() {
            @SuppressLint("NullSafeMutableLiveData")
            override fun onSuccess(response: ReviewQuestionnaire?) {
                // Completion is signalled before the questionnaire is posted, so a loadingState
                // observer that reads reviewQuestionnaire at that moment still sees the previous
                // value.
                loadingState.setValue(LoadingState.LOADING_COMPLETE)
                reviewQuestionnaire.setValue(response)
            }

            override fun onError(apiError: ApiError?) {
                loadingState.setValue(LoadingState.LOADING_FAILED.withError(apiError))
            }
        }
        // The productId parameter is what gets sent, not the productId LiveData.
        api.getReviewQuestions(callback, productId)
    }

    fun submitReview(
        @NonNull productId: String,
        @NonNull request: HashMap<String, *>,
        initState: Boolean = true
    ) {
        // With initState false the review is sent silently: reviewState is never touched, so
        // observers hear of neither success nor failure.
        if (initState) {
            reviewState.setValue(LoadingState.LOADING)
        }
        val callback: ApiCallback<SimpleMessageResponse> = object : ApiCallback<SimpleMessageResponse>() {
            override fun onSuccess(response: SimpleMessageResponse?) {
                if (initState) {
                    reviewState.setValue(LoadingState.LOADING_COMPLETE)
                }
            }

            override fun onError(apiError: ApiError?) {
                if (initState) {
                    reviewState.setValue(LoadingState.LOADING_FAILED.withError(apiError))
                }
            }
        }
        api.submitReview(productId, request, callback)
    }

    /**
     * setValue publishes at once to active observers, so these setters belong on the main thread.
     */
    fun setProductId(@NonNull productId: String) {
        this.productId.setValue(productId)
    }

    fun setProductJsonString(@NonNull productJsonString: String) {
        this.productJsonString.setValue(productJsonString)
    }
}
