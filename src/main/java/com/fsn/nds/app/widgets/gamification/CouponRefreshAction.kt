/*
 * A click handler that clears the loading flag, stores its index and loads the matching coupon
 * detail into shared Compose state.
 */
package com.fsn.nds.app.widgets.gamification

import androidx.compose.runtime.MutableState
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.modules.authentication.v2.viewmodel.CouponDataSource
import com.fsn.nds.app.objects.RemoteConfig.CouponGamificationConfig.CouponDetail
import com.fsn.nds.app.objects.User

/**
 * Stores the selected index and reloads the coupon detail; guest users get the -2 mapping.
 */
internal class CouponRefreshAction(
    private val index: Int,
    private val viewModel: CouponDataSource,
    private val loadingState: MutableState<Boolean>,
    private val countState: MutableState<Int>,
    private val detailState: MutableState<CouponDetail?>,
) : () -> Unit {
    override fun invoke() {
        loadingState.value = false
        // This is written before the lookup, so the non-guest branch below reads this index.
        countState.value = index

        detailState.value = viewModel.findCouponDetail(
            viewModel.getGamificationConfig()?.couponMapping,
            if (User.getInstance(NDSApplication.getAppContext()).isGuestUser()) -2 else countState.value
        )
    }
}
