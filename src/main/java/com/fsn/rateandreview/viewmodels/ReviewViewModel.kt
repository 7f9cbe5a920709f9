/*
 * Loads a product's reviews page by page and holds the user's sort, tag and filter choices. Each
 * page request goes either to a gateway URL built here or to the repository's getProductReviews.
 * The response is then reduced to its reviewData list, and the sort and tag options are captured
 * from the first response. applyFilter rewrites one of the option lists and invalidates the data
 * source, so paging starts over with the new parameters.
 */
package com.fsn.rateandreview.viewmodels

import androidx.lifecycle.MutableLiveData
import com.fsn.rateandreview.RateAndReviewSdk
import com.fsn.rateandreview.models.ListItemKind
import com.fsn.rateandreview.models.Option
import com.fsn.rateandreview.models.RatingResponse
import com.fsn.rateandreview.models.ReviewData
import com.fsn.rateandreview.models.TagOption
import com.fsn.rateandreview.repository.ReviewRepository
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import javax.inject.Inject

class ReviewViewModel @Inject constructor(val repository : ReviewRepository) : BaseReviewViewModel<ReviewData>()  {

    var productId : String?=null
    // Named apart from getSortOptions() on the JVM, which returns the same list.
    @get:JvmName("sortOptionList") @set:JvmName("sortOptionList")
    var sortOptions : List<Option>? = null
    var childIds : List<String>? = null
    var tagOptions : List<TagOption>? = null
    /**
     * When true, pages are fetched through a full URL built from the SDK resources; otherwise
     * through getProductReviews.
     */
    var useGatewayApi: Boolean = false
    /**
     * Set to the page number of the latest response handled.
     */
    var pageIndex : Int = 0
    var lastPage : Int = 0

    /**
     * Reviews with images on the first page, reported with the first load.
     */
    var reviewCount : Int = 0

     /**
      * Starts with one selected "DEFAULT" filter, so getSortOrder returns "DEFAULT" until the user
      * toggles it off.
      */
     var filterOptions : List<Option>? = listOf(Option("DEFAULT",true, ""))

    private val cursor = ""

    val reviewsLiveData = MutableLiveData<Boolean>()

    var loadingMessage : String = "Loading Filter..."
    var searchQuery : String = ""

    val disposables = io.reactivex.disposables.CompositeDisposable()
    val requestCache = HashMap<Int?, Boolean>()
    var initialLoad:Boolean = true
    var isRevamped: Boolean = false

    /**
     * Always false, so the base invokeApi always requests numbered pages through fetchReviewPage.
     */
    override fun hasNextPage(): Boolean {
        return false
    }

    override fun getNextPageToken(): String? {
        return cursor
    }

    override fun getSortOptions(): List<Option>? {
        return this.sortOptions
    }

    override fun getReviewList(): List<TagOption>? {
        return this.tagOptions
    }

    override fun getFilters(): List<Option>? {
        return this.filterOptions
    }

    override fun getSortOrder(): String? {
        return super.getSortOrder()
    }

    override fun getReviewImages(): List<String>? {
        return this.childIds
    }

    override fun fetchReviews(pageCursor: String?) : Single<*> {
        TODO("not implemented")
    }

    override fun fetchReviewPage(tagId: Int?, sort: String?, childIds: String?, pageNo: Int): Single<*> {
        // Shared by both request paths: records the page number and returns the response's
        // reviewData, or an empty list when it is absent.
        val callBack = { response: RatingResponse ->
            pageIndex = pageNo
            // The sort and tag options come with the first page; later pages keep the user's
            // selection.
            if (sortOptions == null) sortOptions = response.sort?.options
            if (tagOptions == null) tagOptions = response.filter?.tag?.options
            val reviews = response.response?.reviewData.orEmpty()
            if (pageNo == 1) reviewCount = reviews.count { !it.images.isNullOrEmpty() }
            reviews
        }
        if(useGatewayApi) {
            val host = RateAndReviewSdk.instance?.resources?.typefaceProvider?.getDescription()
            val scheme = RateAndReviewSdk.instance?.resources?.typefaceProvider?.getTitle()
            val url = StringBuilder("$host://$scheme")
            val productID = productId?: ""
            // For product "p1", tag 5, no sort, child ids "a,b" and page 2, the path and query
            // read
            // /gateway-api/v2/products/p1/reviews?filters=&tag=5&childIds=a,b&pageNo=2&size=30.
            url.append("/gateway-api/v2/products/$productID/reviews?")
            url.append("filters=&")
            tagId?.let { url.append("tag=$tagId&") }
            sort?.let { url.append("sort=${sort}&") }
            childIds?.let { url.append("childIds=${childIds}&") }
            url.append("pageNo=${pageNo}&")
            url.append("size=30")
            return SingleMap(repository.api.fetchByUrl(url.toString().trimEnd('&'))) { callBack.invoke(it) }
        }else {
            return SingleMap(repository.api.getProductReviews(productId ?: "","",tagId, sort, childIds, pageNo, 30)) {
                    callBack.invoke(it) }
        }
    }

    fun applyFilter(option: Option?, listActionType: ListItemKind, tagOption: TagOption?=null) {
        // Tapping the sort option that is already selected returns without reloading; any other
        // choice leaves exactly that option selected.
        if (listActionType == ListItemKind.SORT) {
            if(sortOptions?.any { it.id == option?.id && it.isSelected } == true)
                return
            loadingMessage = "Sorting Reviews..."
            sortOptions = sortOptions?.mapIndexed { index, it -> Option(it.id, it.id == option?.id,it.text) }
            invalidateDataSource()
        }else if(listActionType == ListItemKind.TAG){
            // Tags toggle: tapping the selected tag clears every selection, and tapping another
            // tag selects only that one.
            loadingMessage = "Filtering Reviews..."
            tagOptions = tagOptions?.mapIndexed { _, it -> TagOption(it.id, it.id == tagOption?.id && !it.isSelected,it.text) }
            invalidateDataSource()
        }else{
            // Other filters toggle on their own: only the option with a matching id flips, and the
            // rest keep their state.
            loadingMessage = "Filtering Reviews..."
            filterOptions = filterOptions?.mapIndexed { _, it -> if (it.id == option?.id) Option(it.id, !it.isSelected,it.text) else it}
            invalidateDataSource()
        }
    }

    /**
     * This model's own disposables are cleared first; the base class then disposes those held by
     * the current data source.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
