/*
 * Loads pages for the paging library through a PagingApi, using its own page counter rather than
 * the keys it receives. Each load posts a PagingState to the shared live data. Requests run on the
 * io scheduler and deliver on the main thread. A failed load stores a replayable
 * CompletableFromAction in pendingLoad, and every subscription is added to disposables.
 */
package com.fsn.rateandreview.paging

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.schedulers.Schedulers

class ReviewPageKeyedDataSource<T : Any>(private val pagingInterface: PagingApi<*>, pagedAPIresponse: MediatorLiveData<PagingState<T>>) : PageKeyedDataSource<Long, T>() {
	val pagedApiResponse: MutableLiveData<PagingState<T>> = pagedAPIresponse
	var pendingLoad: CompletableFromAction? = null
	/**
	 * This is the page number passed to invokeApi. It starts at 1 and advances after each
	 * successful initial load, and also after successful non-image next pages.
	 */
	var page = 1
	val disposables = io.reactivex.disposables.CompositeDisposable()
	
	override fun loadInitial(params: LoadInitialParams<Long>, callback: LoadInitialCallback<Long, T>) {
		loadInitialPage(params,callback)
	}
	
	override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, T>) {
		loadNextPage(params,callback)
	}
	
	override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, T>) {
		TODO("We do not need to implement this")
	}
	
	@Suppress("UNCHECKED_CAST")
	fun loadInitialPage(params: LoadInitialParams<Long>, callback: LoadInitialCallback<Long, T>) {
		// Posted before the request is made, so the state changes before any result or error
		// arrives.
		pagedApiResponse.postValue(PagingState(PagingState.ONLYERROR))
		val disposable = pagingInterface.invokeApi(page).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({
					   it as List<T>
					   if(it.isEmpty()){
						   pagedApiResponse.postValue(PagingState(PagingState.EMPTY))
					   }
					   // No previous key; page is advanced first and used as the next key, so page 1 gives key 2.
					   page++
					   callback.onResult(it, null, page.toLong())
				   }, {
					   pagedApiResponse.postValue(PagingState(PagingState.ERROR, error = it))
					   // Keeps a replay of this same initial load, with its original params and
					   // callback, so it can be run later as a retry.
					   pendingLoad = CompletableFromAction(PageLoadAction(0,this,params,callback))
				   })
		disposables.add(disposable)
	}
	
	fun loadNextPage(params: LoadParams<Long>, callback: LoadCallback<Long, T>) {
		pagedApiResponse.postValue(PagingState(PagingState.LOADING))
		// A null token means there are no more pages. The load ends with an empty list and a null
		// next key, and the paging library then stops calling loadAfter.
		if (pagingInterface.getNextPageToken() == null) {
			pagedApiResponse.postValue(PagingState(PagingState.EMPTY))
			callback.onResult(emptyList<T>(), null)
		} else {
			val disposable = pagingInterface.invokeApi(page).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(PageLoadConsumer(0,this,params,callback),PageLoadConsumer(1,this,params,callback))
			disposables.add(disposable)
		}
	}
}
