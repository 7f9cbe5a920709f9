/*
 * Handles the outcome of a next-page request from ReviewPageKeyedDataSource. Kind 0 receives the
 * result list, and any other kind receives the failure. A failure posts ERROR and stores a replay
 * of the same next-page load in pendingLoad.
 */
package com.fsn.rateandreview.paging

import androidx.paging.PageKeyedDataSource
import com.fsn.rateandreview.models.ReviewImage
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.completable.CompletableFromAction

class PageLoadConsumer<T : Any>(val kind:Int, val dataSource: ReviewPageKeyedDataSource<T>,val params: PageKeyedDataSource.LoadParams<Long>,val callback: PageKeyedDataSource.LoadCallback<Long, T>) :
	Consumer<Any> {
	@Suppress("UNCHECKED_CAST")
	override fun accept(it: Any) {
		when (kind) {
			0 -> {
				it as List<T>
				if(it.isNotEmpty()){
					// A ReviewImage page with no paged key posts EMPTY. Other non-empty pages
					// advance the source's page counter instead.
					if (it[0] is ReviewImage) {
						if ((it[0] as ReviewImage).pagedKey == null) {
							dataSource.pagedApiResponse.postValue(PagingState(PagingState.EMPTY))
						}
					} else {
							dataSource.page++
						}
				}else  if (it.isEmpty()) {
					dataSource.pagedApiResponse.postValue(PagingState(PagingState.EMPTY))
				}
				else {
					dataSource.page++
				}
				// The next key is the requested key plus one, so a request for key 2 hands back 3.
				callback.onResult(it,params.key+1)
			}
			else -> {//On Error
				dataSource.pagedApiResponse.postValue(PagingState(PagingState.ERROR, error = it as Throwable))
				dataSource.pendingLoad = CompletableFromAction(PageLoadAction(1,dataSource,params,callback))
			}
		}
	}
}
