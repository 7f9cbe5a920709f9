/*
 * Fetches filtered products for one coupon offer. handleBundle stores the offer id from the
 * fragment arguments, and fetchFilteredResults sends that id and the filter payload to the API
 * provider. Each returned subscription is added to a composite that is created in onViewCreated
 * and disposed in onDestroyView, so fetchFilteredResults relies on the view having been created
 * first.
 */
package com.fsn.nds.app.modules.filters.v3.fragments

import android.os.Bundle
import android.view.View
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class CouponFiltersFragment : FiltersBottomSheetFragment() {

    companion object {
        const val BUNDLE_COUPON_OFFER_ID = "coupon_offer_id"

    }

    private var couponOfferId: Int = 0
    private lateinit var apiDisposable: CompositeDisposable


    override fun fetchFilteredResults(payload: HashMap<String, Any>?, callback: ApiCallback<*>?) {
        val batteryProductsDisposable: Disposable =
            RetrofitApiProvider(context).getCouponOfferProducts(couponOfferId, payload, wrapCallback(callback))
        apiDisposable.add(batteryProductsDisposable)
    }

    override fun handleBundle() {
        super.handleBundle()
        arguments?.let {
            // A missing key leaves the id at 0.
            couponOfferId = it.getInt(BUNDLE_COUPON_OFFER_ID, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        apiDisposable = CompositeDisposable()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lateinit composite is only set in onViewCreated, so this check avoids an exception
        // when no view was created.
        if (::apiDisposable.isInitialized)
            apiDisposable.dispose()
    }

}
