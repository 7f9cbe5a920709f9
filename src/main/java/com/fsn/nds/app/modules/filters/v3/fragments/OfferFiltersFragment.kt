/*
 * Fetches filtered products for one cart offer. The offer id is read under "offer_id", defaulting
 * to 0, and requireArguments throws if the fragment has no arguments. Each subscription goes into
 * a composite that is created together with the fragment.
 */
package com.fsn.nds.app.modules.filters.v3.fragments

import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import io.reactivex.disposables.CompositeDisposable

class OfferFiltersFragment : FiltersBottomSheetFragment() {

    companion object

    private val compositeDisposable = CompositeDisposable()
    private var offerId: Int = 0

    override fun fetchFilteredResults(payload: HashMap<String, Any>?, callback: ApiCallback<*>?) {
        compositeDisposable.add(
            RetrofitApiProvider(context)
                .getCartOfferProducts(offerId, payload, wrapCallback(callback))
        )
    }

    override fun handleBundle() {
        super.handleBundle()
        offerId = requireArguments().getInt("offer_id", 0)
    }
}
