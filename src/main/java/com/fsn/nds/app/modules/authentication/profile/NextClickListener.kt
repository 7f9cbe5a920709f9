/*
 * Handles the next button of a single-form profile step. For the name kind it moves on only when
 * the view model accepts the input and otherwise shows an input error; any other kind moves on
 * directly.
 */
package com.fsn.nds.app.modules.authentication.profile

import android.view.View

class NextClickListener(private val fragment: OnBoardingSingleFormProfileFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            NAME -> {
                if (fragment.profileViewModel.isInputValid()) {
                    fragment.navigateToNextScreen()
                } else {
                    fragment.profileViewModel.showInputError()
                }
            }
            else -> {
                fragment.navigateToNextScreen()
            }
        }
    }

    companion object {
        private const val NAME = 0
    }
}
