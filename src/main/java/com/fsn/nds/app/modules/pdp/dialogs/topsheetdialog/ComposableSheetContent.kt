/*
 * Wraps one of three share-icon composables as a plain (Composer, Int) function. The icon is
 * picked by mode and drawn with the captured context and sizes. invoke switches on mode and runs
 * the matching owner method through invokeContent.
 */
package com.fsn.nds.app.modules.pdp.dialogs.topsheetdialog

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp

class ComposableSheetContent(private val owner: ShareTopSheetDialogFragment, private val context: Context, private val width: Float, private val height: Float, private val flags: Int, private val mode: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Mode 0 draws the Gmail icon and mode 1 the message icon; any other value, such as 2 or
        // -1, draws the WhatsApp icon.
        when (mode) {
            0 -> {
                // Only height is converted to Dp here; width is passed on as a raw Float, so each
                // add method receives the two sizes in different forms.
                invokeContent(composer) { owner.addGmailIcon(context, width, height.dp) }
            }
            1 -> {
                invokeContent(composer) { owner.addMessageIcon(context, width, height.dp) }
            }
            else -> {
                invokeContent(composer) { owner.addWhatsappIcon(context, width, height.dp) }
            }
        }
    }

    // A composable lambda compiles to a (Composer, Int) function; it is called with the
    // captured flags, bit 1 set.
    @Suppress("UNCHECKED_CAST")
    private fun invokeContent(composer: Composer, content: @Composable () -> Unit) {
        (content as Function2<Composer, Int, Unit>).invoke(composer, flags or 1)
    }
}
