/*
 * A bottom sheet that asks for an email for a notify-me request and returns the answer to its
 * target fragment through onActivityResult. onCreateView inflates the layout and keeps the
 * binding. onViewCreated then sets up the input, prefills it from a saved temporary email,
 * attaches the submit and clear listeners and expands the sheet. Submit, clear and cancel from the
 * custom dialog all end in sendResult, which reports the result and then dismisses the sheet.
 */
package com.fsn.nds.app.modules.pdp.dialogs.v2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fsn.nds.R
import com.fsn.nds.app.modules.authentication.profile.ProfileDialogListener
import com.fsn.nds.app.objects.User
import com.fsn.nds.databinding.InputActionBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NotifyMeDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; onViewCreated reads it, so it must not be used earlier.
     */
    lateinit var binding: InputActionBinding

    /**
     * Read by the submit listener, which saves it and reports it as the result; it starts as null.
     */
    var resultValue: String? = null

    /**
     * The Intent carries value under "Result" and a copy of all of this fragment's arguments, or
     * an empty bundle if there are none. With no target fragment, nothing is reported, but the
     * sheet still dismisses.
     */
    fun sendResult(resultCode: Int, value: String?) {
        val targetFrg = targetFragment
        if (targetFrg != null) {
            targetFrg.onActivityResult(targetRequestCode, resultCode, Intent().putExtra("Result", value).putExtras(arguments ?: Bundle()))
        }
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is stored in the field so onViewCreated can set up its input field and
        // buttons.
        val binding = DataBindingUtil.inflate<InputActionBinding>(inflater, R.layout.dialog_notify_me, container, true)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The input takes plain text with an empty filter array, so no length or character filters
        // apply; the action listener is a ProfileDialogListener on this fragment.
        binding.inputField.setInputType(InputType.TYPE_CLASS_TEXT)
        binding.inputField.setFilters(arrayOf<InputFilter>())
        binding.inputField.setActionType(2)
        binding.inputField.setHintEnabled(true)
        binding.inputField.setHint1("Email")
        binding.inputField.setHint2("Email")
        binding.inputField.setActionListener(ProfileDialogListener(this, 2))

        // Prefill only from the saved temporary email, and only when the user has no email
        val userEmail = User.getInstance(context).email
        var email = ""
        // Example: a user with a non-blank email gets an empty field; a user with no email and a
        // saved temp email gets that email; if the saved value is missing, the default "" leaves
        // the field empty.
        if (userEmail.isNullOrBlank()) {
            // context!! throws if the fragment is not attached when this runs.
            val tempEmail = context!!.getSharedPreferences("COM.FSN.NDSUSER", Context.MODE_PRIVATE).getString("COM.FSN.NDSUSER_TEMP_EMAIL", "")
            if (!tempEmail.isNullOrBlank()) {
                email = tempEmail
            }
        }
        // takeIf passes null instead of a blank string when no email was found.
        binding.inputField.setText(email.takeIf { it.isNotBlank() })

        binding.submitButton.setOnClickListener(ButtonClickListener(this, 0))

        // The clear icon uses mode 1, so it reports RESULT_CANCELED and closes the sheet, the same
        // as a cancel.
        binding.clearIcon.setOnClickListener(ButtonClickListener(this, 1))

        (dialog as? BottomSheetDialog)?.behavior?.state = 3
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returning the custom dialog sends a back press or an outside tap through sendResult with
        // RESULT_CANCELED.
        return NotifyMeBottomSheetDialog(this, requireContext())
    }

    companion object
}
