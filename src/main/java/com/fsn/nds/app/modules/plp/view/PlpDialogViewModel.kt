/*
 * Holds the zoom dialog's state in a public mutable flow that starts at Initial and can be
 * replaced through updateState.
 */
package com.fsn.nds.app.modules.plp.view

import androidx.lifecycle.ViewModel
import com.fsn.nds.app.modules.plp.dialogs.PLPZoomViewBlurredDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow

open class PlpDialogViewModel : ViewModel() {

    val state = MutableStateFlow<PLPZoomViewBlurredDialogFragment.PlpDialogState>(
        PLPZoomViewBlurredDialogFragment.PlpDialogState.Initial
    )

    fun updateState(state: PLPZoomViewBlurredDialogFragment.PlpDialogState){
        // Setting a value equal to the current one does not notify collectors, because StateFlow
        // skips equal values.
        this.state.value = state
    }
}
