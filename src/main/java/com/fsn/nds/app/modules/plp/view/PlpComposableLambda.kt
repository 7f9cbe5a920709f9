package com.fsn.nds.app.modules.plp.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fsn.nds.app.ui.commonviews.TopView
import com.fsn.nds.app.widgets.alteration.AlterationInfoView

/**
 * Content that shows one of three clickable views, chosen by [variant],
 * with the given modifier and click callback.
 */
fun PlpComposableLambda(
    modifier: Modifier,
    onClick: () -> Unit,
    variant: Int
): @Composable () -> Unit = {
    when (variant) {
        // Any variant other than 0 or 1, including negative values, falls through to
        // AlterationInfoView.
        0 -> PlpClickableView(modifier, onClick)
        1 -> TopView(modifier, onClick)
        else -> AlterationInfoView(modifier, onClick)
    }
}
