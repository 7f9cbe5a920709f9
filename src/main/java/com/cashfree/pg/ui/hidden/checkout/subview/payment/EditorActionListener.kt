/*
 * Handles keyboard editor actions for several screens, picked by kind, and returns whether the
 * action was consumed. Kind 0 consumes only the Done action. Kinds 6 and the fallback return
 * whatever their delegate returns, and every other kind returns true for any action. Kind 0 checks
 * the typed UPI id before triggering the pay button's click. Kinds 7 and 8 start a manual search
 * from the typed text when the search bar is not empty.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.cashfree.pg.core.hidden.utils.ValidationUtil
import com.fsn.nds.AppUtils
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.GoogleAnalyticsEvents
import com.fsn.nds.app.analytics.SearchAnalyticsData
import com.fsn.nds.app.modules.authentication.MobileModule.EnterMobileNumberFragment
import com.fsn.nds.app.modules.authentication.MobileModule.OtpVerificationFragment
import com.fsn.nds.app.modules.filters.v2.fragments.FiltersFragment
import com.fsn.nds.app.modules.filters.v3.fragments.FiltersBottomSheetFragment
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionFragment
import com.fsn.nds.app.modules.search.SearchHistoryManager
import com.fsn.nds.app.modules.search.view.activities.SearchActivity
import com.fsn.nds.app.modules.search.view.v2.activities.SearchActivity as SearchActivityV2
import com.fsn.nds.app.objects.SearchSuggestion
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.widgets.VerifyNumberView
import com.fsn.payments.infrastructure.util.extension.handleDoneAction

/**
 * As with the other listeners, target is cast to the type its kind expects, so a mismatch fails
 * only when an editor action arrives.
 */
class EditorActionListener(val target: Any, val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (kind) {
            0 -> {
                val view = target as UpiPaymentView
                // Returning false for any other action lets the TextView apply its default
                // handling.
                val handled = actionId == EditorInfo.IME_ACTION_DONE
                if (handled) {
                    val vpaString = view.vpaInput.text.toString()

                    // A blank or invalid id shows an error on the input layout. A valid one reuses
                    // the view's click listener with upiPayButton, so the same payment path runs
                    // as for a tap on the button.
                    if (vpaString.isBlank() || !ValidationUtil.isUpiVpaValid(vpaString)) {
                        val vpaLayout = view.vpaLayout
                        vpaLayout.error = "Please enter a valid upi id."
                        vpaLayout.isErrorEnabled = true
                    } else {
                        view.clickListener.onClick(view.upiPayButton)
                    }
                }
                handled
            }

            // Submits on any action id or key event, not only Done.
            1 -> {
                (target as EnterMobileNumberFragment).onSubmitClick()
                true
            }

            2 -> {
                val fragment = target as OtpVerificationFragment
                run {
                    val responseToken = fragment.responseToken
                    // Without a response token no OTP is submitted, yet the action is still
                    // reported as handled.
                    if (responseToken != null) {
                        val enteredOtp: String = fragment.getOtp()
                        // The OTP is submitted only when it is exactly six characters. toInt
                        // throws NumberFormatException on non-digits and drops leading zeros, so
                        // "012345" is sent as 12345.
                        if (enteredOtp.length == 6) {
                            fragment.submitOtp(enteredOtp.toInt(), responseToken)
                        }
                    }
                }
                true
            }

            // Kinds 3 and 4 differ only in the fragment type; both just hide the keyboard through
            // the host activity.
            3 -> {
                val fragment1 = target as FiltersFragment
                run {
                    AppUtils.hideSoftInput(fragment1.activity)
                }
                true
            }

            4 -> {
                val fragment2 = target as FiltersBottomSheetFragment
                run {
                    AppUtils.hideSoftInput(fragment2.activity)
                }
                true
            }

            // kind 5: no caller builds it; it only called members that exist nowhere (SelectSizeBottomSheet.binding.emailInput, adapter.selectedOption)

            6 -> {
                // The result of onPinCodeEditorAction is returned unchanged as the handled flag.
                ProductDescriptionFragment.onPinCodeEditorAction(target as ProductDescriptionFragment, actionId)
            }

            7 -> {
                val searchActivity = target as SearchActivity
                if (!searchActivity.isSearchBarEmpty()) {
                    // The trim removes leading and trailing characters with codes at or below a
                    // space, including control characters, so "  serum\n" becomes "serum".
                    val query = v.text.toString().trim { it <= ' ' }
                    val event7 = searchActivity.createPageEvent()
                    event7.searchMethod = SearchAnalyticsData.SearchMethod.ManualSearch
                    val pageType = EventTracker.PageType.Search
                    if (pageType != null) {
                        GoogleAnalyticsEvents.sendEvent(
                            GoogleAnalyticsEvents.GaCategory.Search.getCategoryName(),
                            query,
                            pageType.pageName
                        )
                    }
                    // The query is saved to history before the results screen opens. finish then
                    // removes the search screen, so pressing back from the results does not return
                    // to it.
                    SearchHistoryManager.addToHistory(searchActivity, SearchSuggestion(query))
                    searchActivity.startActivity(ScreenRouter.createManualSearchResultsIntent(searchActivity, query, event7, null, pageType))
                    searchActivity.finish()
                }
                true
            }

            8 -> {
                val searchActivity1 = target as SearchActivityV2
                if (!searchActivity1.isSearchBarEmpty()) {
                    // The trimmed text is handed to performManualSearch, which runs the search for
                    // this version of the search screen.
                    searchActivity1.performManualSearch(v.text.toString().trim { it <= ' ' })
                }
                true
            }

            9 -> {
                val verifyNumberView = target as VerifyNumberView
                run {
                    // getOtp is called only when an OTP token is present, and the action is
                    // reported as handled either way.
                    if (verifyNumberView.otpToken != null) {
                        verifyNumberView.getOtp()
                    }
                }
                true
            }

            else -> (target as () -> Unit).handleDoneAction(v, actionId, event)
        }
    }
}
