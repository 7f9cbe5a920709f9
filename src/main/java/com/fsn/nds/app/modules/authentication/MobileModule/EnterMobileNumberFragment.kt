/*
 * Screen where the user enters a mobile number, offered first through the platform phone-number
 * hint picker. onCreateContent launches the picker, and onActivityResult fills and focuses the
 * field with the picked number. onViewCreated wires text changes to clear any error and attaches
 * the editor-action and submit handlers. onSubmitClick validates the number, then asks the API
 * whether the user exists through MobileLinkCallback. That callback may open OTP verification with
 * request code 916, and this fragment handles its result.
 */
package com.fsn.nds.app.modules.authentication.MobileModule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.ResourceIds.ViewIds
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.utils.SearchTextWatcher
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.material.textview.MaterialTextView
import java.util.regex.Pattern

class EnterMobileNumberFragment : BaseNdsFragment() {
    override fun forwardsActivityResult(): Boolean {
        return true
    }

    override fun getTitleResId(): Int {
        return 0
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onMenuItemClicked(item: MenuItem) {}

    override fun isHomeAsUpEnabled(): Boolean {
        return true
    }

    override fun getCurrentPage(): Any {
        return EventTracker.PageType.EnterMobile
    }

    /**
     * Request code that ties the hint picker's result to the first branch of onActivityResult.
     */
    private val hintRequestCode = 198

    /**
     * The whole string must match: a first digit 6–9, then exactly nine digits. "9876543210"
     * passes, while "5876543210" and "987654321" fail.
     */
    private val mobilePattern: Pattern = Pattern.compile("^([6789])([0-9]{9})")

    /**
     * The picker opens as soon as content is created, before the user types, and its result is
     * expected back under hintRequestCode.
     */
    override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) {
        val hintRequest = HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build()
        val intent = Credentials.getClient(requireContext()).getHintPickerIntent(hintRequest)
        requireActivity().startIntentSenderForResult(
            intent.intentSender,
            hintRequestCode,
            null,
            0,
            0,
            0,
        )
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == hintRequestCode) {
            // On cancel or missing data the field keeps its text, but the focus steps below still
            // run.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val credential: Credential? =
                    data.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")
                val etMobileNumber: EditText = requireView().findViewById(ViewIds.etMobileNumber)
                // Drop the country code from the picked number
                etMobileNumber.setText(credential?.id?.replaceFirst("+91", ""))
            }
            // Focus, caret and keyboard follow every hint result, including a cancelled one.
            requireView().findViewById<EditText>(ViewIds.etMobileNumber).requestFocus()
            // Places the caret after the last character, so a filled "9876543210" leaves it at
            // index 10.
            requireView().findViewById<EditText>(ViewIds.etMobileNumber)
                .setSelection(requireView().findViewById<EditText>(ViewIds.etMobileNumber).text.length)
            // Posting defers showing the keyboard until the view has handled the focus change.
            requireView().findViewById<EditText>(ViewIds.etMobileNumber)
                .post { AppUtils.showSoftInput(requireView().findViewById<EditText>(ViewIds.etMobileNumber)) }
        } else if (requestCode == 916) {
            // Results from the OTP screen that MobileLinkCallback starts with request code 916.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.let {
                        var message: String? = it.getStringExtra("message")
                        // An empty or absent "message" extra falls back to the generic
                        // R.string.Uh_ho text.
                        if (message == null || message.isEmpty()) {
                            message = getString(R.string.Uh_ho)
                        }
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                }
                // Result code 1234 finishes the host activity with RESULT_OK and an empty Intent;
                // any other code does nothing.
                1234 -> {
                    val activity = activity
                    activity?.let {
                        it.setResult(Activity.RESULT_OK, Intent())
                        it.finish()
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val searchTextWatcher = SearchTextWatcher()
        requireView().findViewById<EditText>(ViewIds.etMobileNumber).addTextChangedListener(searchTextWatcher)
        // Kept in disposables alongside the API calls, so the subscription shares their lifetime.
        disposables.add(searchTextWatcher.subscribeWith(ClearErrorObserver(this)))
        // The editor action and submit button each get a handler built with this fragment and an
        // integer argument.
        requireView().findViewById<EditText>(ViewIds.etMobileNumber)
            .setOnEditorActionListener(com.cashfree.pg.ui.hidden.checkout.subview.payment.EditorActionListener(this, 1))
        requireView().findViewById<Button>(ViewIds.btnSubmit)
            .setOnClickListener(com.cashfree.pg.ui.hidden.checkout.dialog.ClickHandler(this, 11))
    }

    fun onSubmitClick() {
        val mobileNo: String = requireView().findViewById<EditText>(ViewIds.etMobileNumber).text.toString()
        // Both checks must pass; "98765 43210" is 11 characters but fails the pattern and shows
        // the error.
        if (mobileNo.length >= 10 && mobilePattern.matcher(mobileNo).matches()) {
            AppUtils.hideSoftInput(activity)
            activity?.let { activity ->
                val params =
                    hashMapOf("customerMobile" to mobileNo)
                val apiProvider = RetrofitApiProvider(
                    activity,
                )
                activity.supportFragmentManager
                // MobileLinkCallback turns the response into a toast or an OTP screen; the
                // returned disposable joins disposables.
                disposables.add(
                    apiProvider.checkUserExists(
                        MobileLinkCallback(
                            activity,
                            this,
                            mobileNo,
                        ),
                        params,
                    ),
                )
            }
        } else {
            showError(getString(R.string.mobile_no_error_message))
        }
    }

    /**
     * A non-null message shows the error background and visible text. Null restores the gray
     * background and hides the text view; "valid" is true when an error exists.
     */
    fun showError(message: String?) {
        val valid: Boolean = message != null
        requireView()
            .findViewById<LinearLayout>(ViewIds.layoutEt)
            .setBackgroundResource(if (valid) R.drawable.error_background_with_margin else R.drawable.selector_edittext_gray_background)
        requireView().findViewById<MaterialTextView>(ViewIds.txtErrorMessage).text = message
        requireView().findViewById<MaterialTextView>(ViewIds.txtErrorMessage).visibility =
            if (valid) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_enter_mobile_number
    }
}
