package com.fsn.rateandreview.viewmodels

import com.fsn.rateandreview.models.Option
import com.fsn.rateandreview.models.ReviewImage
import com.fsn.rateandreview.models.TagOption
import com.fsn.rateandreview.repository.ReviewImageRepository
import io.reactivex.internal.operators.single.y0
import io.reactivex.o0
import javax.inject.Inject

class ReviewImageViewModel @Inject constructor(private val repository : ReviewImageRepository) : BaseReviewViewModel<ReviewImage>() {

    /**
     * Null for the first request, then replaced with each response's meta.cursor.
     */
    var cursor : String? = null
    var productId : String?=null

    /**
     * Always true, so paging always goes through fetchReviews with the stored cursor.
     */
    override fun hasNextPage(): Boolean {
        return true
    }

    private val images : ArrayList<ReviewImage> = ArrayList()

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

    override fun fetchReviews(pageCursor: String?) : o0<*> {
        // Each page requests 30 images. The response passes through unchanged after its content is
        // appended to images.
        return y0(repository.api.getReviewImages(productId?:"", 30, pageCursor)) {
                cursor = it.meta.cursor
                it.content.apply {
                    images.addAll(it.content)
                }
                it }
    }

    override fun fetchReviewPage(tagId: Int?, sort: String?, childIds: String?, pageNo: Int): o0<*> {
        TODO("not implemented")
    }
}
