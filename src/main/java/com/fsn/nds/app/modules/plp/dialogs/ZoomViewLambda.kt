package com.fsn.nds.app.modules.plp.dialogs


import com.fsn.nds.app.modules.plp.view.PlpAndZoomViewSharedViewModel.PlpAndZoomViewEvent
import com.fsn.nds.app.objects.Product

/**
 * Handler chosen by kind. 0 handles a product click from a position and a product argument.
 */
internal class ZoomViewLambda(
    private val dialog: PLPZoomViewBlurredDialogFragment,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val position = p1 as Int
                val product = p2 as Product
                if (product != null) {
                    dialog.plpAndZoomViewSharedViewModel
                        .sendEvent(PlpAndZoomViewEvent.ProductClickEvent(position, product, true))
                }
                // The dialog is dismissed whether or not an event was sent.
                dialog.dismiss()
            }
            else -> {
                // kind 1: compose-compiled copy of the zoom row's content (ProductComponent exists nowhere); no caller builds it
            }
        }
    }
}
