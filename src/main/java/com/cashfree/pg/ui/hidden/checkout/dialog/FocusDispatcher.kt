/*
 * Routes focus changes from many unrelated input views through one listener class. The constructor
 * fixes a target object and an integer kind, and each onFocusChange call casts target to the type
 * that kind expects. It then adjusts that object's hint, message text, keyboard, button or sheet
 * state. Kind and target type must agree: a mismatch throws ClassCastException at the first focus
 * event, not at construction. Several branches forward the event to listeners the target holds,
 * and kinds with no branch go to OtpView.onPinFocusChange, which needs target to be an EditText.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.cashfree.pg.ui.hidden.checkout.subview.payment.UpiPaymentView
import com.fsn.nds.R
import com.fsn.nds.AppUtils
import com.fsn.nds.app.modules.address.v3.view.widget.NFEdittext
import com.fsn.nds.app.modules.authentication.MobileModule.OtpVerificationFragment
import com.fsn.nds.app.modules.authentication.MobileModule.widget.DigitView
import com.fsn.nds.app.modules.authentication.profile.view.fragment.OptionsFragment
import com.fsn.nds.app.modules.giftcard.adapters.GiftCardRecipientAdapter
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionFragment
import com.fsn.nds.app.widgets.VerifyNumberView
import com.fsn.payments.otp_section.OtpView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textview.MaterialTextView

/** Shared focus listener; [kind] selects how the focus change is handled for [target]. */
class FocusDispatcher(val target: Any, val kind: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, focus: Boolean) {
        // Kinds are matched exactly, so 6, 8, negatives and anything above 12 all reach the else
        // branch.
        when (kind) {
            0 -> {
                val dialog: AppCompatDialog = target as NetBankingBottomSheet
                val initialIndex = NetBankingBottomSheet.INITIAL_INDEX
                // Only a focus gain expands the sheet, and losing focus leaves its state as is.
                // The container is found by the design_bottom_sheet id and asserted non-null, so a
                // dialog without it throws here.
                if (focus) {
                    BottomSheetBehavior
                        .from(dialog.findViewById<FrameLayout>(com.fsn.nds.R.id.design_bottom_sheet)!!)
                        .setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
            1 -> {
                val upiPaymentView = target as UpiPaymentView
                // Losing focus hides the soft keyboard for this view's window, while gaining it
                // calls clearSelection with "vpa".
                if (!focus) {
                    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
                } else {
                    upiPaymentView.clearSelection("vpa")
                }
                // Runs after either branch, so an empty VPA field disables the pay button on every
                // focus change. A non-empty field leaves the button's state untouched.
                if (upiPaymentView.vpaInput.text.toString().isEmpty()) {
                    upiPaymentView.upiPayButton.isEnabled = false
                }
            }
            2 -> {
                val nfEditText = target as NFEdittext
                // The floating hint stays enabled while focused or while the field holds text. It
                // is turned off only when focus leaves an empty or null field.
                if (focus) {
                    nfEditText.binding.inputLayout.isHintEnabled = true
                } else {
                    if (nfEditText.binding.inputField.text != null && nfEditText.binding.inputField.text!!.length > 0) {
                        nfEditText.binding.inputLayout.isHintEnabled = true
                    } else {
                        nfEditText.binding.inputLayout.isHintEnabled = false
                    }
                }
                val v: MaterialTextView = nfEditText.binding.errorText
                // Error text shows only while focused and non-empty: focus true with text
                // "Invalid" gives VISIBLE, and focus false gives GONE whatever the text.
                v.visibility = if (focus && v.text.length > 0) View.VISIBLE else View.GONE
                // The target's own listener runs first, then each listener in states in list
                // order. A null list skips the loop.
                nfEditText.focusListener?.onFocusChange(view, focus)
                if (nfEditText.states != null) {
                    for (listener in nfEditText.states!!) {
                        listener.onFocusChange(view, focus)
                    }
                }
            }
            3 -> {
                val otpVerificationFragment = target as OtpVerificationFragment
                val defaultIndex = OtpVerificationFragment.DEFAULT_INDEX
                // A focus gain resets the inputs only while an error is flagged, then passes null
                // to showError.
                if (focus && otpVerificationFragment.hasError) {
                    otpVerificationFragment.clearOtpInputs()
                    otpVerificationFragment.showError(null as String?)
                }
            }
            4 -> {
                val otpInputView = target as DigitView
                // Pure forwarding, so a null focusListener makes the event a no-op.
                otpInputView.focusListener?.onFocusChange(view, focus)
            }
            5 -> {
                val optionsFragment = target as OptionsFragment
                // Hides the keyboard on both gain and loss, because the focus value is never read.
                AppUtils.hideSoftInput(optionsFragment.requireActivity())
            }
            // kind 6: no caller builds it; it only called members that exist nowhere (VerifyUserIdentifierFragment.onInputFocusChanged)
            7 -> {
                val adapter = target as GiftCardRecipientAdapter
                // The editing flag makes this one-shot: only a focus gain while not editing
                // notifies onRecipientsChanged. Later gains do nothing until editing is reset
                // elsewhere.
                if (focus && !adapter.editing) {
                    adapter.editing = true
                    adapter.listener?.onRecipientsChanged()
                }
            }
            // kind 8: no caller builds it; it only called members that exist nowhere (EddBottomSheet.binding.scrollView)
            9 -> {
                val productDescriptionFragment = target as ProductDescriptionFragment
                ProductDescriptionFragment.onPinCodeFocusChanged(productDescriptionFragment, focus)
            }
            10 -> {
                val verifyNumberView = target as VerifyNumberView
                // Same reset pattern as kind 3, but showError also receives true as its second
                // argument.
                if (focus && verifyNumberView.hasError) {
                    verifyNumberView.clearOtp()
                    verifyNumberView.showError(null, true)
                }
            }
            11 -> {
                val nfEditText = target as com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext
                if (focus) {
                    nfEditText.binding.inputLayout.isHintEnabled = true
                } else {
                    if (nfEditText.binding.editText.text != null && nfEditText.binding.editText.text!!.length > 0) {
                        nfEditText.binding.inputLayout.isHintEnabled = true
                        // Text is already known non-empty inside this block, so the bold bottom
                        // background is the one assigned. showMessage(null) then follows.
                        nfEditText.backgroundRes = if (nfEditText.binding.editText.text!!.length > 0) {
                            R.drawable.app_nf_edittext_dark_navy_blue_background_bottom_bold
                        } else {
                            R.drawable.app_nf_edittext_dark_navy_blue_background
                        }
                        nfEditText.showMessage(null)
                    } else {
                        nfEditText.binding.inputLayout.isHintEnabled = false
                    }
                }
                val v1: TextView = nfEditText.binding.txtMessage
                v1.visibility = if (focus && v1.text.length > 0) View.VISIBLE else View.GONE
                // Runs after the visibility line above. On focus loss with a validation set and
                // error false, errorMessage is passed to showMessage.
                if (nfEditText.validation != null && !nfEditText.error && !focus) {
                    nfEditText.showMessage(nfEditText.errorMessage)
                }
                nfEditText.focusListener?.onFocusChange(view, focus)
            }
            12 -> {
                val nfEditText = target as com.fsn.nds.app.widgets.widget.input.view.NFEdittext
                // The early returns give the same hint rule as kind 2. Unlike kind 2, this branch
                // shows no error text and forwards nothing to other listeners.
                if (focus) {
                    nfEditText.binding.textInputLayout.isHintEnabled = true
                    return
                }
                if (nfEditText.binding.edittext.text != null && nfEditText.binding.edittext.text!!.length > 0) {
                    nfEditText.binding.textInputLayout.isHintEnabled = true
                    return
                }
                nfEditText.binding.textInputLayout.isHintEnabled = false
            }
            else -> OtpView.onPinFocusChange(target as EditText, view, focus)
        }
    }
}
