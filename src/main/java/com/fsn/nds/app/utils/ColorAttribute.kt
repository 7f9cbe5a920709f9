package com.fsn.nds.app.utils

import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

/**
 * The colour the current Android theme sets for [attr] (the theme's colorPrimary unless told),
 * for Compose text such as "read more" links; the Swatch primary where the theme sets none.
 */
@Composable
fun colorAttribute(@AttrRes attr: Int = android.R.attr.colorPrimary): Color {
    val value = TypedValue()
    return if (LocalContext.current.theme.resolveAttribute(attr, value, true)) {
        Color(value.data)
    } else {
        SwatchTheme.colors.primary
    }
}
