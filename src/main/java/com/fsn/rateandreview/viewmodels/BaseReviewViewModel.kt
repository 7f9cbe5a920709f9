/*
 * Base for paged review screens: a lazily built data source factory calls back into invokeApi for
 * each page, and the resulting PagedList is pushed to screens through the factory's
 * pagedApiResponse. Subclasses supply the option lists, the paging mode and the two fetch methods.
 * The helpers here turn the current selections into request parameters. invalidateDataSource
 * restarts paging after a selection changes.
 */
package com.fsn.rateandreview.viewmodels

import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.fsn.rateandreview.paging.PagingApi
import com.fsn.rateandreview.paging.PagingState
import com.fsn.rateandreview.paging.ReviewDataSourceFactory
import io.reactivex.Single
import io.reactivex.internal.observers.EmptyCompletableObserver

abstract class BaseReviewViewModel<T : Any> : ViewModel() , PagingApi<T> {
    /**
     * Thirty items per load, the same page size the subclasses request, with no placeholders and
     * the next load starting five items before the end.
     */
    val pagingConfig =
        PagedList.Config.Builder().setInitialLoadSizeHint(30).setPageSize(30)
            .setEnablePlaceholders(false).setPrefetchDistance(5).build()

    /**
     * Each new page list reaches the screens as an ITEM state on the factory's pagedApiResponse,
     * while a screen observes it.
     */
    val pagingSource by lazy {
        ReviewDataSourceFactory<T>(this).also { factory ->
            factory.pagedApiResponse.addSource(LivePagedListBuilder(factory, pagingConfig).build()) {
                factory.pagedApiResponse.value = PagingState(PagingState.ITEM, it)
            }
        }
    }

    /**
     * Comma-joins the image ids, so ["a","b","c"] gives "a,b,c"; a null or empty list gives null.
     */
    fun joinChildIds(): String? {
        var joinedString = StringBuilder()
        this.getReviewImages()?.forEachIndexed { index, childId ->
            if (index != (this.getReviewImages()?.size ?: 0) - 1) joinedString.append(childId + ",")
            else joinedString.append(childId)
        }
        return if (joinedString.isEmpty()) null else joinedString.toString()
    }

    /**
     * Selected ids are appended with no separator, so a single selection yields exactly its id;
     * none selected gives null.
     */
    fun getSelectedSortValues(): String? {
        var joinedString = StringBuilder()
        this.getSortOptions()?.forEach {
            if (it.isSelected) {
                joinedString.append(it.id)
            }
        }
        return if (joinedString.isEmpty()) null else joinedString.toString()
    }

     /**
      * If several tags are selected, the last one in list order wins; null when the list is null
      * or nothing is selected.
      */
     fun getSelectedTagId(): Int? {
        var tagId: Int? = null
        this.getReviewList()?.forEach {
            if (it.isSelected) {
                tagId = it.id
            }
        }
        return tagId
    }

    /**
     * With LivePagedListBuilder, invalidating the current data source makes the factory build a
     * new one, so loading restarts from the first page with the new selections.
     */
    fun invalidateDataSource() {
        pagingSource.dataSource?.invalidate()
    }


    fun cancelRequests() {
        pagingSource.dataSource?.pendingLoad?.subscribe(EmptyCompletableObserver())
    }

    class Holder private constructor()

    /**
     * Comma-joins the ids of selected filters only; filters A (selected), B (not), C (selected)
     * give "A,C". A null list or no selection gives null.
     */
    override fun getSortOrder() : String? {
        var joinedString = StringBuilder()
        if (this.getFilters() == null) return null
        val selectedFilters = this.getFilters()?.filter { it.isSelected }
        selectedFilters?.forEachIndexed { index, option ->
            if (index != selectedFilters.size -1 ) joinedString.append(option.id + ",")
            else joinedString.append(option.id)
        }
        return if(joinedString.isEmpty()) null else joinedString.toString()
    }

    override fun onCleared() {
        super.onCleared()
        pagingSource.dataSource?.disposables?.dispose()
    }

    /**
     * When hasNextPage() is false, a numbered page is requested with the current tag, sort and
     * image selections; when it is true, the subclass's next-page token is used instead.
     */
    final override fun invokeApi(page: Int) : Single<*> {
        return if(!hasNextPage()) {
            getSortOrder()
            fetchReviewPage(
                getSelectedTagId(),
                getSelectedSortValues(),
                joinChildIds(),
                page
            )
        }else{
            fetchReviews(getNextPageToken())
        }
    }
}
