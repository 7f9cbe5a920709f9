package com.fsn.nds.app.modules.plp.view

import androidx.compose.ui.unit.Density

/**
 * Position in the layout to snap items to: half of the layout size
 * minus two thirds of the item size.
 */
val SnapOffsetLambda: Density.(Float, Float) -> Float = { layoutSize, itemSize ->
    layoutSize / 2f - itemSize / 1.5f
}
