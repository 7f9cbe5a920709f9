/*
 * Hands the repository's free-sample flow to GetFreeSampleItemFlow, whose mapper turns failures
 * and empty lists into ErrorFailure. It also forwards a lifecycle owner to the repository.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.domain.usecase

import androidx.lifecycle.LifecycleOwner
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.cart.v3.free_sample.data.repository.FreeSampleRepository
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.CartFreeSampleData
import com.fsn.nds.app.modules.cart.v3.free_sample.repository.CartFreeSampleRepositoryImpl
import kotlinx.coroutines.flow.Flow

/*
* Domain Layer (UseCase) — Free Samples
*/
class GetFreeSampleItemUseCase(cartFreeSampleRepository: CartFreeSampleRepositoryImpl) {
    private val repository: FreeSampleRepository = cartFreeSampleRepository

    /**
     * fetchFreeSamples is called on every invoke. The cast checks only the Flow type, because the
     * element type is erased.
     */
    suspend operator fun invoke(): GetFreeSampleItemFlow =
        GetFreeSampleItemFlow(repository.fetchFreeSamples() as Flow<Result<CartFreeSampleData>>)

    fun addViewModel(owner: LifecycleOwner) = repository.bindLifecycle(owner)
}
