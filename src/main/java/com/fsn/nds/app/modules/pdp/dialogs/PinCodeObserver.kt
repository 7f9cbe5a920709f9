/*
 * Observer for PinCodeDialog that serves two streams, chosen by kind: 0 handles
 * ServiceabilityResponse results, and any other kind handles LoadingState changes. A serviceable
 * result is saved on the User and closes the dialog. A non-serviceable result shows its message on
 * the field, and it is stored only if it matches the pin code the dialog opened with. Loading
 * states map to setLoadingState calls that dim and lock the sheet while loading and restore it
 * afterwards.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.widgets.widget.input.view.NFEdittext
import com.fsn.nds.infrastructure.api.response.ServiceabilityResponse

class PinCodeObserver(val owner: PinCodeDialog, val kind: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if a kind-0 observer receives any other
                // non-null type.
                val it = o as ServiceabilityResponse?
                val DEFAULT_KEY = PinCodeDialog.DEFAULT_KEY
                // Skips the result when the dialog has no context, meaning it is detached, or when
                // the result is null.
                if (owner.context != null && null != it) {
                    if (!it.isServicable) {
                        owner.view?.findViewById<NFEdittext>(ResourceIds.ViewIds.edPinCode)?.showError(it.msg)
                        // Only a failure for the pin code shown at open overwrites the stored
                        // response and marks the view model non-serviceable; a newly typed code
                        // that fails leaves the stored one in place.
                        if (owner.currentPinCode == it.pinCode) {
                            User.getInstance(owner.context)
                                ?.setPinCodeResponse(owner.context, it)
                            owner.viewModel?.setNonServiceablePinCodeState()
                        }
                        // Returns early so the dialog stays open for another try.
                        return
                    }
                    User.getInstance(owner.context)?.setPinCodeResponse(owner.context, it)
                    owner.dismiss()
                }
            }
            else -> {
                val state = o as LoadingState?
                val DEFAULT_KEY = PinCodeDialog.DEFAULT_KEY
                when (state) {
                    LoadingState.LOADING -> {
                        // Turns the spinner on, makes the sheet non-cancelable, dims the field to
                        // 0.6 and clears its apply text.
                        owner.setLoadingState(
                            View.VISIBLE,
                            false,
                            0.6f,
                            ""
                        )
                    }

                    LoadingState.LOADING_FAILED -> {
                        // Shows the failure message and then restores the idle look.
                        Toast.makeText(owner.context, state.error.message, Toast.LENGTH_SHORT)
                            .show()
                        owner.setLoadingState(
                            View.GONE,
                            true,
                            1.0f,
                            "Apply"
                        )
                    }

                    else -> {
                        // Any other state, including null, restores the idle look with the "Apply"
                        // text.
                        owner.setLoadingState(
                            View.GONE,
                            true,
                            1.0f,
                            "Apply"
                        )
                    }
                }
            }
        }
    }
}
