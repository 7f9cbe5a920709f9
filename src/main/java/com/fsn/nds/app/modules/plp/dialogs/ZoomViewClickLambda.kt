/*
 * Handles taps in the zoom dialog, with kind picking the action. Kinds 0 and 1 send a click or
 * remove event for the dialog's product and position right away and then dismiss. Kinds 2 and 3
 * store a compare or add event in pendingEvent and move the shared view model to PlpZoomStateShown
 * instead of dismissing. Any other kind only changes that state.
 */
package com.fsn.nds.app.modules.plp.dialogs

import com.fsn.nds.app.modules.plp.dialogs.PLPZoomViewBlurredDialogFragment.PlpDialogState
import com.fsn.nds.app.modules.plp.view.PlpAndZoomViewSharedViewModel.PlpAndZoomViewEvent

internal class ZoomViewClickLambda(
    private val dialog: PLPZoomViewBlurredDialogFragment,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val product = dialog.product
                if (product != null) {
                    dialog.plpAndZoomViewSharedViewModel
                        .sendEvent(PlpAndZoomViewEvent.ProductClickEvent(dialog.position, product, false))
                }
                // The dialog is dismissed even when product is null, so it closes without sending
                // an event.
                dialog.dismiss()
            }
            1 -> {
                val product = dialog.product
                if (product != null) {
                    dialog.plpAndZoomViewSharedViewModel
                        .sendEvent(PlpAndZoomViewEvent.ProductRemoveEvent(dialog.position, product))
                }
                dialog.dismiss()
            }
            2 -> {
                val product = dialog.product
                // With no product, pendingEvent becomes null, which also drops any event stored
                // earlier.
                dialog.pendingEvent =
                    product?.let { PlpAndZoomViewEvent.ProductCompareEvent(dialog.position, it) }
                dialog.plpAndZoomViewSharedViewModel.updateState(PlpDialogState.PlpZoomStateShown)
            }
            3 -> {
                val product = dialog.product
                dialog.pendingEvent =
                    product?.let { PlpAndZoomViewEvent.ProductAddEvent(dialog.position, it) }
                dialog.plpAndZoomViewSharedViewModel.updateState(PlpDialogState.PlpZoomStateShown)
            }
            else -> {
                dialog.plpAndZoomViewSharedViewModel.updateState(PlpDialogState.PlpZoomStateShown)
            }
        }
    }
}
