package com.fsn.nds.app.modules.pdp.dialogs.topsheetdialog

import android.content.Context
import androidx.compose.runtime.Composer

class ComposableSheetContent(private val owner: ShareTopSheetDialogFragment, private val context: Context, private val width: Float, private val height: Float, private val flags: Int, private val mode: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Mode 0 adds the Gmail icon and mode 1 the message icon. Every other mode adds WhatsApp,
        // so unknown modes never fail.
        when (mode) {
            0 -> {
                with(owner) {
                    addGmailIcon(context, width, height, composer, flags or 1)
                }
            }
            1 -> {
                with(owner) {
                    addMessageIcon(context, width, height, composer, flags or 1)
                }
            }
            else -> {
                with(owner) {
                    addWhatsappIcon(context, width, height, composer, flags or 1)
                }
            }
        }
    }
}
