/*
 * Moves the shared zoom state to dismissing, then clears the fragment's stored dismiss state so
 * the dismiss effect has nothing to apply.
 */
package com.fsn.nds.app.modules.plp.dialogs

import com.fsn.nds.app.modules.plp.dialogs.PLPZoomViewBlurredDialogFragment.PlpDialogState.PlpZoomStateDismissing

private suspend fun resetPlpState(dialog: PLPZoomViewBlurredDialogFragment) {
    dialog.plpAndZoomViewSharedViewModel.updateState(PlpZoomStateDismissing)
    dialog.stateOnDismiss = null
}
