/*
 * Adds 16 dp of end padding and 101 dp of bottom padding to the given modifier, with none at start
 * or top.
 */
package com.fsn.nds.app.modules.plp.dialogs

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ProductPaddingOffsetModifier : Function1<Modifier, Modifier> {
    override fun invoke(p1: Modifier): Modifier {
        return p1.padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 101.dp)
    }
}
