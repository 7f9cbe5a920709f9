/*
 * A fixed modifier transform that adds padding to whatever modifier it is given.
 */
package com.fsn.nds.app.ui.utils

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PaddingModifier : (Modifier) -> Modifier {
    override fun invoke(it: Modifier): Modifier {
        // Start and end follow the layout direction, so the 12dp side swaps places in
        // right-to-left layouts.
        return it.padding(
            start = 12.dp,
            end = 10.dp, top = 8.dp, bottom = 8.dp
        )
    }
}
