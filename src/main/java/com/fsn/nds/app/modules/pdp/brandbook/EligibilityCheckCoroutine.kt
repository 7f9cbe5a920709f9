/*
 * Computes a flag that is true only when hasBrandBookItems passes and the stored session count is
 * under five (4 passes, 5 fails). It publishes the flag to educationShown and liveData, and a true
 * flag also launches PreferencesEditCoroutine on Dispatchers.Default without waiting for it.
 */
package com.fsn.nds.app.modules.pdp.brandbook

import androidx.lifecycle.viewModelScope
import com.fsn.nds.app.objects.BrandBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun BrandBookViewModel.checkEligibility(brandBooks: ArrayList<BrandBook>?) {
    val sessionCount = dataStore.getSessionCount()
    
    val isEligible = BrandBookViewModel.hasBrandBookItems(brandBooks) && sessionCount < 5
    educationShown.value = isEligible
    
    if (isEligible) {
        viewModelScope.launch(Dispatchers.Default) {
            PreferencesEditCoroutine(this@checkEligibility)(this)
        }
    }
    liveData.postValue(isEligible)
}
