/*
 * Offer variant of the filter screen: reads offer_id, builds the query from the current selection
 * without a category id, and requests the cart offer's products.
 */
package com.fsn.nds.app.modules.filters.v2.fragments

import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import io.reactivex.disposables.CompositeDisposable

/**
 * Filter fragment for Offers.
 */
class OfferFiltersFragment : FiltersFragment() {

    private var offerId: Int = 0

    /**
     * Created with the fragment, so requests can be added before the view exists.
     */
    private val apiDisposable: CompositeDisposable = CompositeDisposable()

    override fun handleBundle() {
        super.handleBundle()

        // requireArguments throws if the fragment has no arguments; a missing key yields 0.
        val arguments = requireArguments()
        offerId = arguments.getInt("offer_id", 0)
    }

    override fun addCategoryId(queryMap: HashMap<String, String>) {
        queryMap.remove("categoryId")
    }

    override fun loadFilterResults(apiCallback: ApiCallback<*>?) {

        selectionState = buildSelectionState(childAdapter.selectedValues, buildFilterValueMap(filters))

        val queryMap = toQueryMap(selectionState) as HashMap<String, String>
        putBrandIfAbsent(queryMap)
        addCategoryId(queryMap)

        val disposable =
            RetrofitApiProvider(context).getCartOfferProducts(offerId, queryMap, wrapCallback(apiCallback))
        apiDisposable.add(disposable)
    }

    override fun onDestroy() {
        // clear disposes pending requests but, unlike dispose, leaves the container usable.
        apiDisposable.clear()
        super.onDestroy()
    }

    internal class Constants2 private constructor()
}
