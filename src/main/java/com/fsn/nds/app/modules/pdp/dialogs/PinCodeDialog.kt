/*
 * Bottom sheet where the user enters a six-digit pin code and applies it. onActivityCreated
 * prefills the field with the saved pin code, but only when the stored response is serviceable. It
 * also wires the field's right-side action and the keyboard action to listeners that hold this
 * dialog. validateAndFetchPinCode asks the view model for the details of a valid entry, and
 * setLoadingState lets an observer show progress and lock the sheet while the request runs.
 * viewModel starts null and is not assigned here; while it is null, validation sends no request.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.internal.StabilityInferred
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.authentication.profile.ProfileDialogListener
import com.fsn.nds.app.modules.cart.v3.coupon.view.adapter.EditorActionHandler
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.PinCodeViewModel
import com.fsn.nds.app.widgets.widget.input.view.NFEdittext
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@StabilityInferred(parameters = 0)
class PinCodeDialog : BottomSheetDialogFragment() {
    var viewModel: PinCodeViewModel? = null
    /**
     * The pin code shown when the sheet opens; PinCodeObserver compares failed responses against
     * it.
     */
    var currentPinCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SoftInputAwareBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.layout_dialog_pincode, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing or non-serviceable saved response leaves the field empty.
        currentPinCode =
            User.getInstance(context)?.pinCodeResponse?.let {
                if (it.isServicable) it.pinCode
                else ""
            } ?: ""
        view?.findViewById<NFEdittext>(ResourceIds.ViewIds.edPinCode)?.let {
            it.setText(currentPinCode)
            // The apply action starts active only when a code was prefilled.
            it.setRightTextActive(currentPinCode.isNotBlank())
            it.setInputType(InputType.TYPE_CLASS_NUMBER)
            it.binding.edittext.requestFocus()
            it.setHint2(getString(R.string.enter_pincode))
            it.setRightText(getString(R.string.apply))
            it.notifyTextChanges = true
            // Caps input at six characters, the length that validateAndFetchPinCode requires.
            it.setFilters(arrayOf(InputFilter.LengthFilter(6)))

            it.actionListener = ProfileDialogListener(this, 1)
            it.setOnEditorActionListener(
                EditorActionHandler(2, this, it)
            )
        }
    }

    fun setLoadingState(
        progressBarVisibility: Int, dialogCancel: Boolean,
        alpha: Float, applyText: String
    ) {
        // Every lookup goes through view, so a call after the view is destroyed does nothing.
        view?.findViewById<ProgressBar>(ResourceIds.ViewIds.progressBar)?.setVisibility(
            progressBarVisibility
        )
        // false stops a back press or an outside tap from closing the sheet while loading.
        isCancelable = dialogCancel
        view?.findViewById<NFEdittext>(ResourceIds
            .ViewIds.edPinCode)?.setAlpha(alpha)
        view?.findViewById<NFEdittext>(ResourceIds
            .ViewIds.edPinCode)?.setRightText(applyText)
    }

    fun validateAndFetchPinCode(text: String?) {
        // Only a six-character code that does not start with 0 passes; for example "560001" is
        // requested, while "056000" or "56000" shows the error. The request sends the field's
        // current text rather than the argument.
        if (text != null && text.length == 6 && !text.startsWith("0")) {
            viewModel?.getPinCodeDetails(
                view?.findViewById<NFEdittext>(ResourceIds.ViewIds.edPinCode)?.text
                        ?: ""
            )
        } else view?.findViewById<NFEdittext>(ResourceIds.ViewIds.edPinCode)?.showError(
            "Enter valid PinCode"
        )
    }

    companion object {
        const val DEFAULT_KEY: Int = 0
    }
}
