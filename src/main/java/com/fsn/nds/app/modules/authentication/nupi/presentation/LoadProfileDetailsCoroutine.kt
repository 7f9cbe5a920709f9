package com.fsn.nds.app.modules.authentication.nupi.presentation

import com.fsn.nds.app.modules.authentication.nupi.domain.usecase.ProfileDetailsFlow
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.ProfileDetailData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Coroutine helper class for loading profile details from the repository
 */
internal class LoadProfileDetailsCoroutine(
    private val viewModel: NupiSignupViewModel,
) {
    /**
     * Each result goes to CouponStateCollector (branch 0): stored profile, then viewModel.result.
     */
    suspend operator fun invoke() {
        ProfileDetailsFlow(viewModel.getProfileDetailsUseCase.repository.getProfileDetails() as Flow<Result<ProfileDetailData>>)
            .flowOn(Dispatchers.IO)
            .collect(CouponStateCollector(viewModel, 0))
    }
}
