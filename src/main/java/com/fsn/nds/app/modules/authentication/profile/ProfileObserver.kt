/*
 * Observes the onboarding profile activity's view model, with kind choosing the handler. The
 * proceed kind enables the continue button, and the attribute kind updates the header for the page
 * number it receives. The loading and brand kinds, and any other code, share one flow on the nav
 * controller. LOADING opens the loader destination, and completion pops it, then advances and logs
 * progress or opens the progressive profile on the last page. Failure pops it and shows the API
 * error if one is present.
 */
package com.fsn.nds.app.modules.authentication.profile

import android.view.View
import androidx.lifecycle.Observer
import com.fsn.nds.R
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.ViewModels.LoadingState

internal class ProfileObserver(private val activity: OnBoardingProfileActivity, private val kind: Int) :
    Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            CAN_PROCEED -> {
                // A null result from getContentIfNotHandled disables the button.
                val canProceed = (data as Event<Boolean>).getContentIfNotHandled() ?: false
                activity.binding.btnContinue.isEnabled = canProceed
            }
            ATTRIBUTE -> {
                // The value is a page number counted from 1; 0 means there are no steps left.
                val nextItem = data as Int?
                if (nextItem != 0) {
                    // The back arrow is hidden on the first page and shown on every later page.
                    activity.binding.imgBack.visibility = if (nextItem == 1) View.INVISIBLE else View.VISIBLE
                    // Page n reads profileData[n - 1], so page 2 shows the second step's title and
                    // subtitle, and the step counter shows 2.
                    val attribute = activity.profileData[nextItem!! - 1]
                    val attrTitle = attribute.title
                    val attrSubTitle = attribute.subTitle
                    activity.binding.txtTitle.text = attrTitle
                    activity.binding.txtSubTitle.text = attrSubTitle
                    activity.binding.txtCurrentStep.text = "$nextItem"
                } else {
                    activity.openProgressiveProfile()
                }
            }
            LOADING_STATE -> {
                val event = data as Event<LoadingState>?
                when (event?.getContentIfNotHandled()) {
                    LoadingState.LOADING_COMPLETE -> {
                        // The loader destination is popped first, before the next page is chosen.
                        activity.navController?.navigateUp()
                        val currentItem = activity.profileViewModel.currentPage().value as Int?
                        if (currentItem == activity.profileData.size) {
                            activity.openProgressiveProfile()
                        } else {
                            activity.goToNextPage()
                            activity.logProfileProgress()
                        }
                    }
                    LoadingState.LOADING -> {
                        activity.navController?.navigate(R.id.action_show_loader)
                    }
                    LoadingState.LOADING_FAILED -> {
                        activity.navController?.navigateUp()
                        event!!.handled = true
                        val apiError = event.content?.error
                        // A failure with no error object only pops the loader and shows nothing.
                        apiError?.let {
                            activity.showPageLoadedError(it)
                        }
                    }
                    else -> Unit
                }
            }
            BRAND -> {
                val event = data as Event<LoadingState>?
                when (event?.getContentIfNotHandled()) {
                    LoadingState.LOADING_COMPLETE -> {
                        activity.navController?.navigateUp()
                        val currentItem = activity.profileViewModel.currentPage().value as Int?
                        if (currentItem == activity.profileData.size) {
                            activity.openProgressiveProfile()
                        } else {
                            activity.goToNextPage()
                            activity.logProfileProgress()
                        }
                    }
                    LoadingState.LOADING -> {
                        // Unlike the loading kind, the brand kind catches exceptions from opening
                        // the loader, so a failed navigation leaves the screen as it is.
                        try {
                            activity.navController?.navigate(R.id.action_show_loader)
                        } catch (e: Exception) {
                            // navigation failures are ignored
                        }
                    }
                    LoadingState.LOADING_FAILED -> {
                        activity.navController?.navigateUp()
                        event!!.handled = true
                        val apiError = event.content?.error
                        apiError?.let {
                            activity.showPageLoadedError(it)
                        }
                    }
                    else -> Unit
                }
            }
            else -> {
                // Codes other than the four named ones repeat the brand flow, including the
                // guarded loader navigation.
                val event = data as Event<LoadingState>?
                when (event?.getContentIfNotHandled()) {
                    LoadingState.LOADING_COMPLETE -> {
                        activity.navController?.navigateUp()
                        val currentItem = activity.profileViewModel.currentPage().value as Int?
                        if (currentItem == activity.profileData.size) {
                            activity.openProgressiveProfile()
                        } else {
                            activity.goToNextPage()
                            activity.logProfileProgress()
                        }
                    }
                    LoadingState.LOADING -> {
                        try {
                            activity.navController?.navigate(R.id.action_show_loader)
                        } catch (e: Exception) {
                            // navigation failures are ignored
                        }
                    }
                    LoadingState.LOADING_FAILED -> {
                        activity.navController?.navigateUp()
                        event!!.handled = true
                        val apiError = event.content?.error
                        apiError?.let {
                            activity.showPageLoadedError(it)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    companion object {
        private const val CAN_PROCEED = 0
        private const val LOADING_STATE = 1
        private const val ATTRIBUTE = 2
        private const val BRAND = 3
    }
}
