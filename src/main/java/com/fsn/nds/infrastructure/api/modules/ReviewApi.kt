/*
 * Review fetch, summary, question and submission calls, each taking an ApiCallback; unlike the
 * other APIs, each returns a nullable Disposable that callers must null-check.
 */
package com.fsn.nds.infrastructure.api.modules

import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import io.reactivex.disposables.Disposable

interface ReviewApi {
    fun fetchReviews(callback: ApiCallback<*>, productId: String): Disposable?
    fun getReviewSummary(callback: ApiCallback<*>): Disposable?
    fun getReviewQuestions(callback: ApiCallback<*>, productId: String): Disposable?
    fun submitReview(
        productId: String, reviewData: HashMap<*, *>,
        callback: ApiCallback<*>
    ): Disposable?
}
