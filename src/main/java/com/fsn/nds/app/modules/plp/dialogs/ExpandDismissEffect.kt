package com.fsn.nds.app.modules.plp.dialogs

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import com.fsn.nds.app.modules.plp.dialogs.PLPZoomViewBlurredDialogFragment.PlpDialogState
import com.fsn.nds.app.modules.plp.dialogs.PLPZoomViewBlurredDialogFragment.PlpDialogState.PlpZoomStateShown

/**
 * Cleanup run when the surrounding DisposableEffect leaves composition.
 * Updates [dismissedState] from the current offset and, while the dialog is shown,
 * dismisses it once the offset falls below about half of [maxHeight].
 *
 * @param maxHeight The maximum height the offset is compared against.
 * @param sheetState Current state of the PLP dialog.
 * @param popupWindow The current instance of the dialog fragment.
 * @param offsetState State object tracking the current sheet offset.
 * @param dismissedState Flag set once the offset passes 99% of [maxHeight].
 */
class ExpandDismissEffect(
    private val maxHeight: Dp,
    private val sheetState: PlpDialogState,
    private val popupWindow: PLPZoomViewBlurredDialogFragment,
    private val offsetState: State<Dp>,
    private val dismissedState: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        // Example: a maxHeight of 600dp gives a threshold of 594dp, and dismissal happens below
        // 301.2dp.
        val dismissThreshold = maxHeight * 0.99f

        // Sets the flag before the shown-state check, so that branch sees the updated value.
        if (PLPZoomViewBlurredDialogFragment.currentOffset(offsetState) > dismissThreshold &&
            !PLPZoomViewBlurredDialogFragment.isDismissed(dismissedState)
        ) dismissedState.value =
            true
        if (sheetState == PlpZoomStateShown) {
            if (PLPZoomViewBlurredDialogFragment.currentOffset(offsetState) < maxHeight * 0.502f) {
                // Dismisses first, then restores the saved state if there is one. The return skips
                // the flag reset below.
                popupWindow.dismiss()
                popupWindow.stateOnDismiss?.let { popupWindow.plpAndZoomViewSharedViewModel.updateState(it) }
                return
            } else if (PLPZoomViewBlurredDialogFragment.currentOffset(offsetState) < dismissThreshold &&
                PLPZoomViewBlurredDialogFragment.isDismissed(dismissedState)
            ) {
                dismissedState.value = false
            }
        }
    }
}
