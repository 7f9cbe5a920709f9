package com.fsn.nds.app.modules.cart.v3.view.fragment

import androidx.lifecycle.Observer
import com.fsn.nds.app.events.Event

/**
 * Calls consume on each non-null event. The loading state itself is not read (the same live data
 * also carries CartChangeObserver's Event(true) once a cart is rebuilt).
 */
class CouponLoadingObserver : Observer<Event<*>?> {
    override fun onChanged(it: Event<*>?) {
        it?.consume()
    }
}
