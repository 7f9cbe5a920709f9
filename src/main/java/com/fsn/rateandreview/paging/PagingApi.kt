package com.fsn.rateandreview.paging

import io.reactivex.Single

interface PagingApi <T> {
	/**
	 * Receives the data source's page counter, starting at 1, and a success value must be a List
	 * of items.
	 */
	fun invokeApi(pageNumber:Int): Single<Any>
	fun getNextPageToken():String?
	fun hasNextPage(): Boolean
	
	fun fetchReviewPage(pageNumber: Int?, sortOrder: String, filter: String, size: Int):Single<Any>
	fun fetchReviews(brandCode:String):Single<Any>
	
	fun getSortOptions(): List<*>
	fun getSelectedFilters(): List<*>
	fun getFilters(): List<*>
	fun getSelectedSort(): String?
	fun getRatingFilters(): List<*>
	
	companion object
}
