/*
 * Wraps the best-price API call as a suspend function object that takes a ChannelCallback, so a
 * caller can build it first and run it later.
 */
package com.fsn.nds.app.modules.plp.repository

import com.fsn.nds.app.modules.plp.model.CustomerDetail
import com.fsn.nds.app.modules.plp.model.SkuRequest
import com.fsn.nds.infrastructure.api.response.ChannelCallback
import io.reactivex.disposables.Disposable

class FetchBestPriceOffers(
    private val repository: PlpRepositoryImpl,
    private val customerDetail: CustomerDetail,
    private val requestData: List<SkuRequest>
) : suspend (ChannelCallback) -> Any {
    /**
     * Passes requestData and the callback to getBestPriceOffers and returns its RxJava Disposable,
     * a narrower type than the declared Any.
     */
    override suspend operator fun invoke(apiCallback: ChannelCallback): Disposable {
        return repository.api.getBestPriceOffers(requestData, apiCallback)
    }
}
