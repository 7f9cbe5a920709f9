package com.fsn.nds.app.modules.pdp

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PdpViewModel : ViewModel() {
    /**
     * JvmField exposes liveData to Java callers as a plain field, with no getter.
     */
    @kotlin.jvm.JvmField
    val liveData = MediatorLiveData<Any>()

    /** Counts one more showing of the wishlist tooltip in its store (shown while the count is under 3). */
    fun markWishlistTooltipShown(context: Context) {
        viewModelScope.launch { ResetWishlistTooltipAction(context)() }
    }
}
