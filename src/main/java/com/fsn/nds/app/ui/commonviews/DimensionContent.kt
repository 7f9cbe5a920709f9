package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.Composer
import kotlin.Unit
import kotlin.jvm.functions.Function2

class DimensionContent(
    private val size: Float,
    private val changedFlags: Int,
    private val variant: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // Only variant 0 gives a horizontal spacer. Any other value, including negatives, gives a
        // vertical one.
        when(variant){

            0 -> HorizontalSpacer(
                size,
                p1,
                changedFlags or 0b0001
            )

            else ->  VerticalSpacer(
                size,
                p1,
                changedFlags or 0b0001
            )


        }
    }
}
