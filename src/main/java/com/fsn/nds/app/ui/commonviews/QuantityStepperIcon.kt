/*
 * Draws one part of a quantity stepper. The icon tints use the same bounds as QuantityStepAction:
 * minus is enabled above zero, and plus is enabled below maxQuantity. Drawables and colors come
 * from app resources and the Swatch theme.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fsn.nds.R
import com.fsn.nds.app.widgets.gamification.getOrderText
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

// State 0 draws the minus icon, 1 the plus icon, anything else the order text.
@Composable
fun QuantityStepperIcon(iconState: Int, quantity: Int, maxQuantity: Int) {
    when (iconState) {

        0 -> {
            // At quantity 0 this uses the disabled color, matching QuantityStepAction, which
            // ignores decrements there; the null contentDescription gives no label for
            // accessibility services.
            Icon(
                painter = painterResource(id = R.drawable.ic_minus_small_black),
                tint = if (quantity > 0) SwatchTheme.colors.enabledIconColor else SwatchTheme.colors.disabledIconColor,
                contentDescription = null
            )
        }

        1 -> {
            // For example, quantity 3 with maxQuantity 3 gets the disabled color.
            Icon(
                painter = painterResource(id = R.drawable.ic_plus_bold),
                tint = if (quantity < maxQuantity) SwatchTheme.colors.enabledIconColor else SwatchTheme.colors.disabledIconColor,
                contentDescription = null
            )
        }

        else -> getOrderText(quantity)
    }
}
