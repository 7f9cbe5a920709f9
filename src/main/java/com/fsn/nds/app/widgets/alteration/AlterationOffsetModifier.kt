/*
 * Modifier transform that offsets content by the y of an animated State and ignores its x. The
 * State is read inside the offset lambda during placement, so value changes move the content
 * without recomposing it.
 */
package com.fsn.nds.app.widgets.alteration

import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

internal class AlterationOffsetModifier(
    private val isAnimated: State<IntOffset>, private val direction: Int
) : (Modifier) -> Modifier {

    override fun invoke(base: Modifier): Modifier {
        return base.applyOffset(this.isAnimated)
    }

    // Shifts the content down by the animated vertical offset, in pixels
    private fun Modifier.applyOffset(
        isAnimated: State<IntOffset>
    ): Modifier {
        return this.offset { IntOffset(x = 0, y = isAnimated.value.y) }
    }


}
