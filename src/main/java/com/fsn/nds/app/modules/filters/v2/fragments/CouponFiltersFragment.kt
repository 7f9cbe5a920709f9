/*
 * Coupon variant of the filter screen: reads the coupon offer id, builds the query from the
 * current selection without a category id, and requests that coupon's products, tracking each
 * request until the view is destroyed.
 */
package com.fsn.nds.app.modules.filters.v2.fragments

import android.os.Bundle
import android.view.View
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import io.reactivex.disposables.CompositeDisposable

/**
 * Filter fragment for coupon offers.
 */
class CouponFiltersFragment : FiltersFragment() {

    private var couponOfferId: Int = 0

    private lateinit var apiDisposable: CompositeDisposable

    override fun handleBundle() {
        super.handleBundle()

        val arguments = arguments
        if (arguments != null) {
            // Stays 0 when the key is missing or arguments are null.
            couponOfferId = arguments.getInt("coupon_offer_id", 0)
        }
    }

    public override fun addCategoryId(queryMap: HashMap<String, String>) {
        queryMap.remove("categoryId")
    }

    public override fun loadFilterResults(apiCallback: ApiCallback<*>?) {

        // Saves the selection before building the query; brand is added and categoryId removed
        // last, so the map sent has no categoryId entry.
        selectionState = buildSelectionState(childAdapter.selectedValues, buildFilterValueMap(filters))

        val queryMap = toQueryMap(selectionState) as HashMap<String, String>
        putBrandIfAbsent(queryMap)
        addCategoryId(queryMap)

        val disposable =
            RetrofitApiProvider(context).getCouponOfferProducts(couponOfferId, queryMap, wrapCallback(apiCallback))
        apiDisposable.add(disposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before loadFilterResults, or the lateinit field is still unassigned.
        apiDisposable = CompositeDisposable()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (this::apiDisposable.isInitialized) {
            apiDisposable.dispose()
        }
    }

    internal class Constants2 private constructor()
}
