package com.fsn.nds.app.modules.plp.repository

import com.fsn.nds.app.modules.plp.model.CustomerDetail
import com.fsn.nds.app.modules.plp.model.SkuRequest
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import io.reactivex.disposables.Disposable

class FetchBestPriceOffers(
    private val repository: PlpRepositoryImpl,
    private val customerDetail: CustomerDetail,
    private val requestData: List<SkuRequest>
) {
    /**
     * The invoke operator lets an instance be called like a function:
     * fetchBestPriceOffers(apiCallback).
     */
    suspend operator fun invoke(apiCallback: ApiCallback): c {
        return repository.api.getBestPriceOffers(requestData, apiCallback)
    }
}
