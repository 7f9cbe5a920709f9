/*
 * A dismiss callback for the brand-book dialog. A flag of 0 only dismisses, while any other flag
 * first launches the step-6 preference write.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import androidx.lifecycle.lifecycleScope

class DismissAction(private val dialog: BrandBookUserEducationDialog, private val defaultFlag: Int) : () -> Unit {
    override fun invoke() {
        when (defaultFlag) {
            0 -> dialog.dismiss()
            else -> {
                // The launched block runs only while the dialog's lifecycle is at least STARTED
                // and is cancelled when that lifecycle is destroyed.
                dialog.lifecycleScope.launchWhenStarted {
                    brandbookPreferencesCoroutine(dialog)
                }
                dialog.dismiss()
            }
        }
    }
}
