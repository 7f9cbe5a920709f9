/*
 * Creates a new ReviewPageKeyedDataSource each time the paging library asks for one and keeps the
 * latest in dataSource. Every source posts into the same pagedApiResponse, so observers keep a
 * single live data object.
 */
package com.fsn.rateandreview.paging

import androidx.lifecycle.MediatorLiveData
import androidx.paging.DataSource
import com.fsn.rateandreview.viewmodels.BaseReviewViewModel

class ReviewDataSourceFactory<T : Any>(private val pagingInterface:BaseReviewViewModel<T>) : DataSource.Factory<Long, T>() {
	val pagedApiResponse = MediatorLiveData<PagingState<T>>()
	var dataSource: ReviewPageKeyedDataSource<T>? = null
	
	override fun create(): DataSource<Long, T> {
		dataSource = ReviewPageKeyedDataSource(pagingInterface, pagedApiResponse)
		return dataSource as ReviewPageKeyedDataSource<T>
	}
}
