/*
 * Clips a modifier to a shape rounded only at its two bottom corners, 8 dp each; top corners stay
 * square.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

object ConditionalClipLambda : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier =
        modifier.clip(RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp))
}
