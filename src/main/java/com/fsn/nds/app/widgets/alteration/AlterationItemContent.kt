/*
 * Renders the trailing contact row, shifted by the shared animated offset when showOffset is true,
 * and passes it a click action that calls onDismiss.
 */
package com.fsn.nds.app.widgets.alteration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import com.fsn.nds.app.ui.utils.conditional

@Composable
internal fun LazyItemScope.AlterationItemContent(
    showOffset: Boolean, popupOffset: State<IntOffset>, callbacks: AlterationCallbacks
) {
            // Remembered with the offset State as the key, so recompositions reuse one modifier
            // until a different State is passed in.
            val offsetModifier = remember(popupOffset){
                AlterationOffsetModifier(
                    popupOffset, 1
                )
            }

            // Id 1 sends the action's click to onDismiss.
            WhatsAppContactView(modifier = Modifier
                .conditional(showOffset, offsetModifier)
                .fillMaxWidth(),
                AlterationClickAction(callbacks, 1))
}
