package com.fsn.nds.app.modules.pdp.brandbook

import androidx.lifecycle.viewModelScope
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun BrandBookViewModel.checkEligibility(coupons: ArrayList<Coupon>?) {
    val sessionCount = repository.getSessionCount()
    
    // Eligible only with brand book items and a session count below five, e.g. 4 passes and 5
    // fails.
    val isEligible = hasBrandBookItems(coupons) && sessionCount < 5
    _educationShown.value = isEligible
    
    if (isEligible) {
        viewModelScope.launch(Dispatchers.Default) {
            repository.incrementSessionCount()
        }
    }
    _educationEligibility.postValue(isEligible)
}
