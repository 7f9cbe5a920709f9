/*
 * Wraps one of two composable sections of the share dialog as a plain (Composer, Int) function, so
 * it can be handed to code that expects that form.
 */
package com.fsn.nds.app.modules.pdp.dialogs.topsheetdialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class ComposableActionContent(private val owner: ShareTopSheetDialogFragment, private val flags: Int, private val mode: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Mode 0 draws the bottom sheet content; any other value, such as 1 or 5, draws the share
        // icons.
        when (mode) {
            0 -> {
                invokeContent(composer) { owner.BottomSheetDialogContent() }
            }
            else -> {
                invokeContent(composer) { owner.ShareIconsContent() }
            }
        }
    }

    /**
     * The lambda is cast to its compiled (Composer, Int) form and called with flags plus bit 1;
     * the changed argument of invoke is not passed on.
     */
    @Suppress("UNCHECKED_CAST")
    private fun invokeContent(composer: Composer, content: @Composable () -> Unit) {
        (content as Function2<Composer, Int, Unit>).invoke(composer, flags or 1)
    }
}
