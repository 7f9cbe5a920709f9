/*
 * Supplies the AnimatedVisibility body whose pixel padding values are converted to dp with the
 * current density before they size the spacer.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity

// AnimatedVisibility content of ImeCoveringSpacer: a white, full-width spacer as
// tall as both paddings together, where a negative extra padding counts as zero.
class ImeCoveringSpacerContent(
    private val startBottomPadding: Int,
    private val imeExtraPadding: Int
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Both values convert with one density. At density 2, for example, 40 px and 60 px give
        // 20.dp + 30.dp = 50.dp.
        val density = LocalDensity.current
        Spacer(
            Modifier
                .fillMaxWidth()
                .background(Color.White)
                .height(with(density) {
                    // An extra padding of zero or less adds 0.dp, so −12 px leaves the height at
                    // startBottomPadding alone.
                    startBottomPadding.toDp()
                } + with(density) {
                    (if (imeExtraPadding > 0) imeExtraPadding else 0)
                        .toDp()
                }
                )
        )
    }
}
