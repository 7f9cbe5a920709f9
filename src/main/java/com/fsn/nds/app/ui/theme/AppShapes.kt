package com.fsn.nds.app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object AppShapes {
    /**
     * Only the top corners are rounded; the bottom corners stay square.
     */
    val cardShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

    val smallShape = RoundedCornerShape(2.dp)

    /** Corners of the full-width action buttons (as the push opt-in sheet's filled button). */
    val buttonShape = RoundedCornerShape(8.dp)
}
