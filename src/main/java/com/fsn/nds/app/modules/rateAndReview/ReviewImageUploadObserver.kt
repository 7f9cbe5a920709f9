package com.fsn.nds.app.modules.rateAndReview

import android.net.Uri
import android.widget.Toast
import com.fsn.nds.app.objects.ReviewQuestion
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.Response

class ReviewImageUploadObserver(
    private val position: Int,
    private val imageUri: Uri,
    private val fragment: RateAndReviewFragment,
    private val question: ReviewQuestion
) : Observer<Response<Void?>> {

    override fun onSubscribe(d: Disposable) {
        fragment.loadingCallback?.onStart()
    }

    override fun onNext(response: Response<Void?>) {
        // The image is attached to the question only after the upload succeeds.
        if (!response.isSuccessful) {
            uploadFailed()
            return
        }
        question.state = ReviewQuestion.State.PARTIALLY_ANSWERED
        question.addReviewImage(imageUri)
        fragment.reviewAdapter.notifyItemChanged(position)
    }

    /**
     * RxJava never calls onComplete after onError, so the loader must be dismissed here as well.
     */
    override fun onError(e: Throwable) {
        fragment.loadingCallback?.dismissLoading()
        uploadFailed()
    }

    /** A failed upload shows a retry toast and drops the image data for this URI. */
    private fun uploadFailed() {
        Toast.makeText(fragment.context, "Please try again ", Toast.LENGTH_SHORT).show()
        question.removeImageData(imageUri)
    }

    override fun onComplete() {
        fragment.loadingCallback?.dismissLoading()
    }
}
