/*
 * Routes input actions from a profile form field by kind. The name kind forwards text changes to
 * the view model, and any other kind opens a date picker over the fragment.
 */
package com.fsn.nds.app.modules.authentication.profile

import com.fsn.nds.app.modules.home.myaccount.DatePickerFragment
import com.fsn.nds.app.widgets.widget.input.InputActionListener

class DateFieldListener(private val fragment: OnBoardingSingleFormProfileFragment, private val kind: Int) :
    InputActionListener {
    override fun notifyAction(actionId: Int, value: String?) {
        when (kind) {
            NAME -> {
                when (actionId) {
                    // The name kind reacts only to action id 2, and a null value is passed on as
                    // an empty string.
                    2 -> {
                        fragment.profileViewModel.onInputChanged(value ?: "")
                    }
                }
            }
            else -> {
                val datePickerFragment = DatePickerFragment()
                datePickerFragment.show(fragment.childFragmentManager, "")
            }
        }
    }

    companion object {
        private const val NAME = 0
    }

}
