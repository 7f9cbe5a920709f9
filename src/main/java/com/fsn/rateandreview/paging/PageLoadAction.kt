/*
 * Wraps a deferred page load as an RxJava Action, so a failed load can be stored and run again
 * later. run casts the untyped params and callback back to the types that the chosen load method
 * expects.
 */
package com.fsn.rateandreview.paging

import androidx.paging.PageKeyedDataSource
import io.reactivex.functions.Action

// kind 0 repeats the initial load, any other kind repeats the next-page load
class PageLoadAction<T : Any>(val kind:Int,val dataSource: ReviewPageKeyedDataSource<T>,val params: Any,val callback: Any) : Action {
	@Suppress("UNCHECKED_CAST")
	override fun run() {
		when(kind){
			0->{
				params as PageKeyedDataSource.LoadInitialParams<Long>
				callback as PageKeyedDataSource.LoadInitialCallback<Long, T>
				dataSource.loadInitialPage(params,callback)
			}
			else->{
				params as PageKeyedDataSource.LoadParams<Long>
				callback as PageKeyedDataSource.LoadCallback<Long, T>
dataSource.loadNextPage(params,callback)
			}
		}
	}
}
