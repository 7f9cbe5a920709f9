/*
 * Wraps the owner's more-options composable, drawn at the given size, as a plain (Composer, Int)
 * function.
 */
package com.fsn.nds.app.modules.pdp.dialogs.topsheetdialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class ComposableWrapper(private val owner: ShareTopSheetDialogFragment, private val size: Float, private val flags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // with(owner) resolves addMoreOptions on the fragment; changed is ignored, and the lambda
        // gets flags with bit 1 set.
        val content: @Composable () -> Unit = { with(owner) { addMoreOptions(size) } }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, flags or 1)
    }

}
