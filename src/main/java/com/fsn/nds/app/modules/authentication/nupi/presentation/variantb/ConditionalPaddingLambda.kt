/*
 * Pads a modifier below by the stored Float read as dp, with zero start and end padding; for
 * example, 12f yields 12 dp below only.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ConditionalPaddingLambda(
    private val bottomPadding: Float
) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        return modifier.padding(
            start = 0.dp,
            end = 0.dp,
            bottom = bottomPadding.dp
        )
    }
}
