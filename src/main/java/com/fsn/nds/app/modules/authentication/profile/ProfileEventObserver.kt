/*
 * Observes view model events for a single-form profile fragment, with kind choosing the handling.
 * The proceed kind enables the button, and the loading kind shows the loader or finishes before
 * showing a toast or moving on. Any other kind copies the event content into the first input.
 */
package com.fsn.nds.app.modules.authentication.profile

import android.widget.Toast
import androidx.lifecycle.Observer
import com.fsn.nds.R
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.ViewModels.LoadingState

class ProfileEventObserver(private val fragment: OnBoardingSingleFormProfileFragment, private val kind: Int) :
    Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            CAN_PROCEED -> {
                // A null event, an event that was already handled or null content leaves the
                // button disabled.
                val canProceed = (data as Event<Any>?)?.getContentIfNotHandled() as Boolean? ?: false
                fragment.binding.button.isEnabled = canProceed
            }
            LOADING_STATE -> {
                // Any state other than LOADING or DEFERRED completes and moves to the next screen.
                // An event that is null or already handled is ignored.
                when ((data as Event<Any>?)?.getContentIfNotHandled() as LoadingState?) {
                    LoadingState.LOADING -> {
                        fragment.baseView.showLoader()
                    }
                    LoadingState.LOADING_FAILED -> {
                        fragment.onComplete()
                        val context = fragment.context
                        (data as Event<*>).handled = true
                        // The failure message comes from the event content, and a null message
                        // falls back to the generic error string.
                        val text = (data as Event<LoadingState>).content?.message
                            ?: fragment.getString(R.string.something_went_grong)
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                    }
                    null -> {
                    }
                    else -> {
                        fragment.onComplete()
                        fragment.navigateToNextScreen()
                    }
                }
            }
            else -> {
                // This kind skips getContentIfNotHandled, so it writes the content's string form
                // even for an event that was already handled.
                val event = data as Event<Any>
                event.handled = true
                fragment.binding.firstInput.setText(event.content.toString())
            }
        }
    }

    companion object {
        private const val CAN_PROCEED = 0
        private const val LOADING_STATE = 1
    }
}
