/*
 * Each invoke ignores the scope and returns a new ExpandDismissEffect over the captured values.
 * Offset and dismissed flag are State objects read when the effect disposes, but sheetState is a
 * plain value fixed when the factory is built.
 */
package com.fsn.nds.app.modules.plp.dialogs

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import com.fsn.nds.app.modules.plp.dialogs.PLPZoomViewBlurredDialogFragment.PlpDialogState

/**
 * Factory that creates an instance of [ExpandDismissEffect].
 * This is used within a DisposableEffect.
 */
class ExpandDismissEffectFactory(
    private val maxHeight: Dp,
    private val sheetState: PlpDialogState,
    private val popupWindow: PLPZoomViewBlurredDialogFragment,
    private val offsetState: State<Dp>,
    private val dismissedState: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * The narrowed return type still satisfies the declared DisposableEffectResult.
     */
    override fun invoke(p1: DisposableEffectScope): ExpandDismissEffect {
        return ExpandDismissEffect(
            maxHeight,
            sheetState,
            popupWindow,
            offsetState,
            dismissedState
        )
    }

}
