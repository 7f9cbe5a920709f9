/*
 * Routes LiveData emissions to AddAddressV2Fragment, choosing the handling by the type code given
 * at registration. The fragment uses 0 for coupon-applied events, 1 and 3 for order and loading
 * state, 2 for cart state and 4, through the else branch, for the import-address loading flag.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment

import androidx.lifecycle.Observer
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2

class AddAddressObserver(private val fragment: AddAddressV2Fragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val booleanEvent = value as Event<*>
                // Any unhandled non-null Boolean, whether true or false, triggers back navigation.
                if (booleanEvent.contentIfNotHandled as Boolean? != null) {
                    fragment.activity?.onBackPressed()
                }
            }

            1 -> {
                val event = value as Event<*>
                fragment.handleLoadingEvent(event)
            }

            2 -> {
                // Cart state arrives as a Triple whose second item is the cart response. The
                // activity finishes only when that response carries an address.
                val cartResponse2 = (value as Triple<*, *, *>).second as CartResponse2?
                if (cartResponse2?.address != null) {
                    fragment.requireActivity().finish()
                }
            }

            3 -> {
                val event = value as Event<*>
                fragment.handleLoadingEvent(event)
            }

            else -> {
                val event = value as Event<*>
                if (event.contentIfNotHandled == true) {
                    // A true event posts the import-sheet setup one second later on the
                    // main-thread handler, which onDestroyView clears.
                    fragment.handler?.postDelayed(DelayedInvoke(fragment.setUpImportSheetAction, 1), 1000)
                }
            }
        }
    }
}
