/*
 * Serves as both the input action listener and the window insets listener for several fragments
 * and dialogs. The constructor's type code decides which fragment class `target` is cast to. The
 * two handlers read the codes differently: 0 means the date picker in notifyAction, but the EDD
 * bottom sheet in onApplyWindowInsets. In insets handling, every other code goes to
 * ProductDescriptionFragment. In notifyAction, every unmatched code goes to SelectSizeBottomSheet.
 */
package com.fsn.nds.app.modules.authentication.profile

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.home.myaccount.DatePickerFragment
import com.fsn.nds.app.modules.pdp.dialogs.PinCodeDialog
import com.fsn.nds.app.modules.pdp.dialogs.v2.NotifyMeDialogFragment
import com.fsn.nds.app.modules.pdp.dialogs.v2.SelectSizeBottomSheet
import com.fsn.nds.app.modules.pdp.edd.view.EddBottomSheet
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionFragment
import com.fsn.nds.app.widgets.widget.input.InputActionListener
import com.fsn.nds.app.widgets.widget.input.view.NFEdittext

class ProfileDialogListener(
    private val target: Fragment,
    private val type: Int,
) : InputActionListener, OnApplyWindowInsetsListener {

    /**
     * Acts only when the dialog window's soft input mode is exactly ADJUST_PAN. Example: with a
     * 200px minimum-visibility dimension and an 800px keyboard inset, resizedHeight is 1000. A
     * 600px state view then grows to 1000, is laid out again, and turns on scrolling. When the
     * keyboard hides, the height returns to WRAP_CONTENT, and isScrollEnabled stays true here.
     */
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        when (type) {
            EDD_BOTTOM_SHEET -> {
                (target as EddBottomSheet).let { dialog ->
                    (dialog.dialog?.window?.attributes?.softInputMode)?.also {
                        if (it == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) {
                            if (compat.isVisible(WindowInsetsCompat.Type.ime())) {
                                val insetsBottom = compat.getInsets(WindowInsetsCompat.Type.ime()).bottom
                                if (insetsBottom > 0) {
                                    val resizedHeight = dialog.resources.getDimensionPixelSize(R.dimen.edd_dialog_minimum_visibility_above_ime) + insetsBottom
                                    if (dialog.binding.state.height < resizedHeight) {
                                        dialog.binding.state.layoutParams.height = resizedHeight
                                        dialog.binding.state.requestLayout()
                                        dialog.isScrollEnabled = true
                                    }
                                }
                            } else {
                                if (dialog.isScrollEnabled) {
                                    dialog.binding.state.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    dialog.binding.state.requestLayout()
                                }
                            }
                        }
                    }
                }
                // The insets are returned unchanged, whatever was resized.
                return compat
            }

            else -> return ProductDescriptionFragment.onApplyWindowInsets(target as ProductDescriptionFragment, view, compat)

        }
    }

    override fun notifyAction(actionType: Int, text: String?) {
        when (type) {
            DATE_PICKER -> {
                (target as OnBoardingProfileNavigationFragment).let {
                    // A new picker is shown for every action of any type, under an empty tag.
                    DatePickerFragment().show(it.childFragmentManager, "")
                }
            }

            PIN_CODE_DIALOG -> {
                (target as PinCodeDialog).let {
                    when (actionType) {
                        2 -> {
                            // Null before the dialog's view is created or after it is destroyed;
                            // the update is then skipped.
                            val editText = it.view?.findViewById<NFEdittext>(ResourceIds.ViewIds.edPinCode)
                            if (editText != null) {
                                // Active only for exactly 6 characters: "56001" stays inactive,
                                // "560001" turns it on. A null text gives a null length, which is
                                // never 6.
                                editText.setRightTextActive(text?.length == 6)
                                // A shown error is cleared at the next edit and the child views
                                // are set back to their enabled state.
                                if (editText.binding.txtMessage.visibility == View.VISIBLE) {
                                    editText.showError(null)
                                    editText.setChildrenStates(true)
                                }
                            }
                        }


                        3 -> {
                            it.validateAndFetchPinCode(text)
                        }

                        else -> {
                        }
                    }

                }

            }

            NOTIFY_ME_DIALOG -> {
                (target as NotifyMeDialogFragment).let {
                    // Runs for any action type. resultValue changes only on a valid email, so
                    // after an invalid edit it keeps the last valid value while the button is
                    // disabled.
                    val status = AppUtils.isValidEmail(text)
                    if (status) {
                        it.resultValue = text
                    }
                    it.binding.submitButton.setEnabled(status)
                }
            }

            else -> {
                (target as SelectSizeBottomSheet).let {
                    // Only text-change actions (code 2) toggle the button here. Other codes are
                    // ignored.
                    if (actionType == 2) {
                        val status = AppUtils.isValidEmail(text)
                        it.binding.actionButton.setEnabled(status)
                    }
                }
            }
        }
    }


    /**
     * DATE_PICKER and EDD_BOTTOM_SHEET share 0 because each is read by only one of the two
     * handlers.
     */
    companion object {

        const val DATE_PICKER = 0

        const val EDD_BOTTOM_SHEET = 0

        const val PIN_CODE_DIALOG = 1

        const val NOTIFY_ME_DIALOG = 2

        const val SELECT_SIZE_BOTTOM_SHEET = 3
    }

}
