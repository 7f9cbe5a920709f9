/*
 * Extends the OTP verification screen so that it reports through an IdentifierStateViewModel
 * shared via getActivityViewModelOwner instead of finishing with an intent. onViewCreated fetches
 * that view model and then either leaves the prompt text unchanged or appends a tappable "Edit"
 * suffix. Toasts and the final result both read or write the view model.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.authentication.MobileModule.NavigateUpSpan
import com.fsn.nds.app.modules.authentication.MobileModule.OtpVerificationFragment
import com.fsn.nds.app.modules.authentication.v2.viewmodel.IdentifierStateViewModel
import com.fsn.nds.app.utils.text.style.TextAppearanceSpanCompat
import com.google.android.material.textview.MaterialTextView

open class OtpVerificationContent : OtpVerificationFragment() {

    /**
     * lateinit and assigned only in onViewCreated, so showToast or finishWithResult called before
     * it would throw.
     */
    lateinit var viewModel4: IdentifierStateViewModel
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel4 = ViewModelProvider(getActivityViewModelOwner()).get(
            IdentifierStateViewModel::class.java)

        val message = requireView().findViewById<MaterialTextView>(
            ResourceIds.ViewIds.txtEnterOtpMessage).text
        val directMobile =
            directOtpFlow
        if(directMobile)
            requireView().findViewById<MaterialTextView>(
                ResourceIds.ViewIds.txtEnterOtpMessage).text =
                message
        else
        {
            // For a message "Enter OTP" the text becomes "Enter OTP Edit" (14 chars), and both
            // spans below cover 10 to 14, only the word Edit.
            val editOption= "$message Edit"
            val messageSpannable = SpannableString(editOption)
            val textAppearanceSpanCompat = TextAppearanceSpanCompat(
                requireContext(),
                R.style.EditIdentifierTextAppearance)
            // Without a link movement method the text view does not pass taps to clickable spans.
            requireView().findViewById<MaterialTextView>(ResourceIds.ViewIds.txtEnterOtpMessage).movementMethod = LinkMovementMethod.getInstance()
            messageSpannable.setSpan(NavigateUpSpan(this),
                editOption.length - "Edit".length, editOption.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            messageSpannable.setSpan(textAppearanceSpanCompat,
                editOption.length - "Edit".length, editOption.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            requireView().findViewById<MaterialTextView>(
                ResourceIds.ViewIds.txtEnterOtpMessage).setText(messageSpannable)
        }
    }
    final override fun showToast(message: String?) {
        // A non-null pending identifier always replaces the incoming message.
        val message = viewModel4.pendingIdentifier ?: message
        super.showToast(message)
    }

    final override fun finishWithResult(intent: Intent?) {
        // The intent is ignored, and every call posts the same "success" event.
        viewModel4.resultLiveData.setValue(Event("success"))
    }

    final override fun getLayoutId(): Int {
        return R.layout.auth_fragment_otp_verification
    }
}
