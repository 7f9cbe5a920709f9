/*
 * Reacts to cart LiveData for the owning fragment. The kind-0 path needs each value to be a Pair
 * whose second element is a nullable CartResponse. Other kinds need an Event that wraps a
 * LoadingState. Each branch casts before checking, so a value of another shape throws
 * ClassCastException.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import androidx.lifecycle.Observer

import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.ViewModels.LoadingState

/**
 * Observer for [owner]: [kind] 0 closes the screen once the cart response carries redirect
 * data, any other kind applies loading state events.
 */
class CartObserver(val owner: CartFragment2, val kind: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // Only the second element of the pair is read; the first is ignored.
                val pair = t as Pair<*, *>
                val response = pair.second as CartResponse?
                if (response != null && response.getRedirectData() != null) {
                    owner.requireActivity().finish()
                }
            }
            else -> {
                val event = t as Event<*>
                // A null content skips all handling, whether the event is empty or its content is
                // not given out here.
                val state = event.getContentIfNotHandled() as LoadingState?
                if (state != null) {
                    when (state) {
                        LoadingState.LOADING_COMPLETE -> owner.onComplete()
                        LoadingState.LOADING -> owner.showLoading()
                        LoadingState.LOADING_FAILED -> {
                            // The loading display ends first. In the over-content case onComplete
                            // runs a second time before the error is drawn. In every other case
                            // showError gets the error, which may be null.
                            owner.onComplete()
                            val error: ApiError? = state.error
                            if (error != null && error.showOverContent()) {
                                owner.onComplete()
                                owner.showErrorOverContent(error)
                            } else {
                                owner.showError(error)
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

}
