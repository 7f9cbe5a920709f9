package com.fsn.rateandreview.viewmodels

import com.fsn.rateandreview.models.Option
import com.fsn.rateandreview.models.ReviewData
import com.fsn.rateandreview.models.ReviewImage
import com.fsn.rateandreview.models.TagOption
import com.fsn.rateandreview.repository.ReviewImageRepository
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import javax.inject.Inject

class ReviewImageViewModel @Inject constructor(private val repository : ReviewImageRepository) : BaseReviewViewModel<ReviewImage>() {

    /**
     * Null for the first request, then replaced with each response's pageKey.
     */
    var cursor : String? = null
    var productId : String?=null

    /**
     * Always true, so paging always goes through fetchReviews with the stored cursor.
     */
    override fun hasNextPage(): Boolean {
        return true
    }

    val images : ArrayList<ReviewImage> = ArrayList()

    /**
     * The reviews of the images loaded so far, by review id, as each page's reviewData names them.
     */
    val reviews : HashMap<String, ReviewData> = HashMap()

    override fun getNextPageToken(): String? {
        return cursor
    }

    override fun getSortOptions(): List<Option>? {
        return null
    }

    override fun getReviewList(): List<TagOption>? {
        return null
    }

    override fun getFilters(): List<Option>? {
        return null
    }

    override fun getReviewImages(): List<String>? {
        return null
    }

    override fun fetchReviews(pageCursor: String?) : Single<*> {
        // Each page requests 30 images. The page's images are appended to images and passed on
        // as the page result.
        return SingleMap(repository.api.getReviewImages(productId?:"", 30, pageCursor)) {
                cursor = it.response.pageKey
                reviews.putAll(it.response.reviewData.orEmpty())
                it.response.reviewImages.orEmpty().apply {
                    images.addAll(this)
                }
                }
    }

    override fun fetchReviewPage(tagId: Int?, sort: String?, childIds: String?, pageNo: Int): Single<*> {
        TODO("not implemented")
    }
}
