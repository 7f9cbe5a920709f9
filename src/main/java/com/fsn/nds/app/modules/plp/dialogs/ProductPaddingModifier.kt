/*
 * Adds 12 dp of padding at the top and end of the given modifier, with none at start or bottom.
 */
package com.fsn.nds.app.modules.plp.dialogs

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ProductPaddingModifier : Function1<Modifier, Modifier> {
    override fun invoke(p1: Modifier): Modifier {
        return p1.padding(start = 0.dp, top = 12.dp, end = 12.dp, bottom = 0.dp)
    }
}
