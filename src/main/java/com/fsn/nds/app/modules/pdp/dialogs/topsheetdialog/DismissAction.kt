/*
 * A no-argument callback that closes the share sheet and, for most action codes, then starts a
 * share through handleShareClick with a mapped option number.
 */
package com.fsn.nds.app.modules.pdp.dialogs.topsheetdialog

class DismissAction(private val owner: ShareTopSheetDialogFragment, private val action: Int) : Function0<Unit> {
    override fun invoke() {
        invokeAction()
    }

    // Dismisses the sheet; every action except 0 then shares with its mapped option
    private fun invokeAction() {
        // Action 1 maps to option 2, 2 to 3, and 3 to 4; any other value, such as 7 or -1, maps to
        // option 1.
        when (action) {
            0 -> {
                owner.dismiss()
            }

            1 -> {
                owner.dismiss()
                // dismiss is requested before handleShareClick in every sharing case.
                ShareTopSheetDialogFragment.handleShareClick(owner, 2)
            }

            2 -> {
                owner.dismiss()
                ShareTopSheetDialogFragment.handleShareClick(owner, 3)
            }

            3 -> {
                owner.dismiss()
                ShareTopSheetDialogFragment.handleShareClick(owner, 4)
            }

            else -> {
                owner.dismiss()
                ShareTopSheetDialogFragment.handleShareClick(owner, 1)
            }
        }
    }
}
