/*
 * Takes a Composer and an Int and, by kind, forwards the four stored slots to one of several
 * composables, cast to the types each expects. Kinds 0 and 1, and any kind above 2, pass the
 * stored flags with the lowest bit set. Kind 2 handles skipping and tracing itself, then calls
 * ScrollbarIndicator. Callers must fill the slots in the order each kind casts them.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.component

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressSelectionState
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookViewModel
import com.fsn.nds.app.modules.pdp.brandbook.display
import com.fsn.nds.app.objects.Designer
import com.fsn.nds.app.ui.composeScrollbar.ScrollbarIndicator

class ScrollbarComposable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val changedFlags: Int,
) : (Any?, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Int) {
        val composer = p1 as Composer
        // The lowest bit is always set: 6 becomes 7, and 7 stays 7.
        val changed = changedFlags or 1
        when (kind) {
            // The slots are not in parameter order here: fourth is the modifier and third is the
            // last callback.
            0 -> AddressListContent(
                first as ImportAddressSelectionState,
                second as (Any?) -> Unit,
                fourth as Modifier,
                third as (Any?) -> Unit,
                composer,
                changed,
            )
            1 -> display(
                first as Designer,
                second as List<*>,
                third as BrandBookViewModel,
                fourth as (Any?, Int) -> Unit,
                composer,
                changed,
            )
            // The test holds only when bit 1 of p2 is set and bits 0 and 3 are clear: p2 = 2 or 6
            // passes, 3 or 10 fails. When it holds and the composer is skipping, the whole group
            // is skipped.
            2 -> if ((p2 and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The start and end trace calls check the same condition, so they stay paired.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1114986218,
                        p2,
                        -1,
                        "com.fsn.nds.app.ui.composeScrollbar.DecorativeScrollbar.<anonymous> (SCROLLBAR_INACTIVE_TO_DORMANT_TIME_IN_MS.kt:92)",
                    )
                }
                // The flags are shifted right 3 bits, two bit ranges are kept and 0x38 is set. For
                // example, changedFlags 0x2000 shifts to 0x400, which the 0x1c00 mask keeps,
                // giving 0x438.
                val shifted = changedFlags shr 3
                ScrollbarIndicator(
                    first as ScrollableState,
                    second as MutableInteractionSource,
                    third as Orientation,
                    fourth as Color,
                    composer,
                    (shifted and 0x380) or 0x38 or (shifted and 0x1c00),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> ScrollbarIndicator(
                first as ScrollableState,
                second as InteractionSource,
                third as Orientation,
                fourth as Color,
                composer,
                changed,
            )
        }
    }
}
