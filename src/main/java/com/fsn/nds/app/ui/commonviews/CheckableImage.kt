package com.fsn.nds.app.ui.commonviews

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * An image that shows one drawable per state (disabled, checked, unchecked). A click on an enabled
 * image reports the opposite of [checked]; the caller keeps the state.
 */
@Composable
fun CheckableImage(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    @DrawableRes checkedResId: Int,
    @DrawableRes uncheckedResId: Int,
    @DrawableRes disabledResId: Int,
    enabled: Boolean = true,
) {
    val res = when {
        !enabled -> disabledResId
        checked -> checkedResId
        else -> uncheckedResId
    }
    Image(
        painter = painterResource(res),
        contentDescription = null,
        modifier = modifier.clickable(enabled = enabled) { onCheckedChange(!checked) }
    )
}
