/*
 * Observer for EditAddressCartFragment in which observerType decides how each value is read. Type
 * 0 treats the value as a Triple whose second element is a CartResponse2 and finishes the activity
 * once it holds an address. Any other type treats it as an Event of LoadingState and drives the
 * fragment's progress and error display.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment

import androidx.lifecycle.Observer
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.objects.ViewModels.LoadingState

internal class LoadingObserver(private val myAddressFragment: EditAddressCartFragment, private val observerType: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (observerType) {
            0 -> {
                val resource = o as Triple<*, *, *>?
                val data = resource!!.second as CartResponse2?
                // Finishes the activity once the received data carries an address.
                if (data?.address != null) {
                    myAddressFragment.requireActivity().finish()
                }
            }
            else -> {
                val event = o as Event<LoadingState>?
                val state = event!!.contentIfNotHandled
                // A null state from the event is ignored.
                if (state != null) {
                    when (state) {
                        LoadingState.LOADING -> myAddressFragment.onStart2()
                        // Progress is ended first. Errors marked showOverContent go to
                        // showFallbackError, and all others, including a null error, go to
                        // showError.
                        LoadingState.LOADING_FAILED -> {
                            myAddressFragment.onComplete()
                            val apiError = state.error
                            if (apiError != null && apiError.showOverContent()) {
                                myAddressFragment.onComplete()
                                myAddressFragment.showFallbackError(apiError)
                            } else {
                                myAddressFragment.showError(apiError)
                            }
                        }
                        LoadingState.LOADING_COMPLETE -> myAddressFragment.onComplete()
                        else -> {}
                    }
                }
            }
        }
    }
}
