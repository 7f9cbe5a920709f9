package com.fsn.nds.app.modules.cart.v3.view.fragment

import androidx.lifecycle.Observer
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.ViewModels.LoadingState

/**
 * Calls consume on each non-null event. The loading state itself is not read.
 */
class CouponLoadingObserver : Observer<Event<LoadingState>?> {
    override fun onChanged(it: Event<LoadingState>?) {
        it?.consume()
    }
}
