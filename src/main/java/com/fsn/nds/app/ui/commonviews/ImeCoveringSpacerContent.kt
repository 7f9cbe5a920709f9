package com.fsn.nds.app.ui.commonviews

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import kotlin.Unit
import kotlin.jvm.functions.Function3

// AnimatedVisibility content of ImeCoveringSpacer: a white, full-width spacer as
// tall as both paddings together, where a negative extra padding counts as zero.
class ImeCoveringSpacerContent(
    private val startBottomPadding: Int,
    private val imeExtraPadding: Int
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int
    ) {
        // The density from the composition converts the pixel paddings to dp for the current
        // screen.
        val density = p2.consume(LocalDensity)
        Spacer(
            Modifier
                .fillMaxWidth()
                .background(Color.White)
                .height(with(density) {
                    // Example: paddings of 40 and -10 px give 40 px of height, while 40 and 15
                    // give 55 px. Only the extra padding is clamped at zero.
                    startBottomPadding.toDp()
                } + with(density) {
                    (if (imeExtraPadding > 0) imeExtraPadding else 0)
                        .toDp()
                }
                ),
            p2,
            0
        )
    }
}
