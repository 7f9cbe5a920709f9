package com.fsn.nds.app.modules.pdp.dialogs.topsheetdialog

import androidx.compose.runtime.Composer

class ComposableActionContent(private val owner: ShareTopSheetDialogFragment, private val flags: Int, private val mode: Int) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored. Only the captured flags, with bit 1 set, reach the
     * content.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                owner.BottomSheetDialogContent(composer, flags or 1)
            }
            else -> {
                owner.ShareIconsContent(composer, flags or 1)
            }
        }
    }
}
