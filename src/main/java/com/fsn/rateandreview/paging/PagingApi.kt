/*
 * Declares what a paging source must supply: untyped Singles for a page number or cursor, a
 * next-page token whose null value ends loadNextPage, and sort, filter and image data.
 */
package com.fsn.rateandreview.paging

import com.fsn.rateandreview.models.Option
import com.fsn.rateandreview.models.TagOption
import io.reactivex.Single

interface PagingApi <T> {
	fun invokeApi(pageNumber:Int): Single<*>
	fun getNextPageToken():String?
	fun hasNextPage(): Boolean
	
	fun fetchReviewPage(tagId: Int?, sort: String?, childIds: String?, pageNo: Int): Single<*>
	fun fetchReviews(pageCursor: String?): Single<*>
	
	fun getSortOptions(): List<Option>?
	fun getReviewList(): List<TagOption>?
	fun getFilters(): List<Option>?
	fun getSortOrder(): String?
	fun getReviewImages(): List<String>?
	
	companion object
}
