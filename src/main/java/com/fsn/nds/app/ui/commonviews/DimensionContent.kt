/*
 * Draws a spacer of the stored size in dp: variant 0 makes it horizontal, and any other variant
 * makes it vertical.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

class DimensionContent(
    private val size: Float,
    private val changedFlags: Int,
    private val variant: Int
) {

    @Composable
    operator fun invoke() {
        when(variant){

            0 -> HorizontalSpacer(size.dp)

            else ->  VerticalSpacer(size.dp)


        }
    }
}
