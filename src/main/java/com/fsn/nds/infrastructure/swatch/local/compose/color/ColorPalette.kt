/*
 * Holds the design system's colors in one value and passes it to composables through LocalColors.
 * The constructor parameters are the base colors. The other properties are getters, and all of
 * them except scrim return one of those bases. Because of that, a palette built with named
 * arguments or copy moves each alias along with its base. @Immutable lets Compose treat an equal
 * palette as unchanged and skip recomposing its readers. defaultSwatchColors builds the palette
 * from the parameter defaults, and LocalColors returns it wherever no provider has supplied
 * another.
 */
package com.fsn.nds.infrastructure.swatch.local.compose.color

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The design system's colors, the same values as the app's XML colors.
 */
@Immutable
data class ColorPalette(
    val primary: Color = Color(0xFFE80071),
    val textPrimary: Color = Color(0xFF212121),
    val textSecondary: Color = Color(0xFF757575),
    val divider: Color = Color(0xFFE0E0E0),
    val outline: Color = Color(0xFFBDBDBD),
    val cardBackground: Color = Color(0xFFFFFFFF),
    val textTertiary: Color = Color(0xFF9E9E9E),
    val textDisabled: Color = Color(0xFFBDBDBD),
    val textError: Color = Color(0xFFD32F2F),
    val textOnColor: Color = Color(0xFFFFFFFF),
    val surfaceSubtle: Color = Color(0xFFF5F5F5),
    val surfaceSelected: Color = Color(0xFFFCE4EC),
    val surfaceError: Color = Color(0xFFFDECEA),
    val offerBackground: Color = Color(0xFFE8F5E9),
    val discount: Color = Color(0xFF008945),
    val gradientStart: Color = Color(0xFFE80071),
    val gradientEnd: Color = Color(0xFFFF5C8D),
    val onGradientSecondary: Color = Color(0xB3FFFFFF),
) {
    // The names the screens read, each one of the colors above.
    val primaryColor: Color get() = primary
    /**
     * These aliases have no backing field; each one reads its base on every call. For example,
     * copy(primary = x) makes accent, indicator, linkColor and the button colors all return x.
     * Since they sit outside the constructor, the aliases take no part in equals, hashCode,
     * toString or copy.
     */
    val accent: Color get() = primary
    val indicator: Color get() = primary
    val indicatorActive: Color get() = primary
    val timerText: Color get() = primary
    val secondaryButtonText: Color get() = primary
    val dialogButtonText: Color get() = primary
    val buttonColor: Color get() = primary
    val buttonBackground: Color get() = primary
    val buttonBorder: Color get() = primary
    /**
     * The icon tints and secondaryColor below also resolve to textPrimary rather than to a base of
     * their own. Changing textPrimary therefore recolors icons as well as text, and secondaryColor
     * does not follow textSecondary.
     */
    val textColor: Color get() = textPrimary
    val titleText: Color get() = textPrimary
    val bodyText: Color get() = textPrimary
    val titleColor: Color get() = textPrimary
    val primaryText: Color get() = textPrimary
    val primaryTextColor: Color get() = textPrimary
    val textLabel: Color get() = textPrimary
    val label: Color get() = textPrimary
    val iconTint: Color get() = textPrimary
    val enabledIconColor: Color get() = textPrimary
    val secondaryColor: Color get() = textPrimary
    val subtitleText: Color get() = textSecondary
    val secondaryTextColor: Color get() = textSecondary
    val secondaryText: Color get() = textSecondary
    val subtitleColor: Color get() = textSecondary
    val subtitle: Color get() = textSecondary
    val neutralSecondary: Color get() = textSecondary
    /**
     * strikePriceColor and placeholder share textTertiary. The disabled group below shares
     * textDisabled, which by default holds the same value as outline but is a separate parameter,
     * so a palette can set the two apart.
     */
    val strikePriceColor: Color get() = textTertiary
    val placeholder: Color get() = textTertiary
    val disabledText: Color get() = textDisabled
    val disabledIconColor: Color get() = textDisabled
    val disabledContentColor: Color get() = textDisabled
    val indicatorInactive: Color get() = textDisabled
    val dashedBorder: Color get() = outline
    val primaryOnColor: Color get() = textOnColor
    val onGradientPrimary: Color get() = textOnColor
    val contentInverse: Color get() = textOnColor
    val primaryButtonText: Color get() = textOnColor
    val buttonText: Color get() = textOnColor
    /**
     * errorCursor and expiredColor both read textError, while errorContainer reads the separate
     * surfaceError base. An error palette therefore has to set both textError and surfaceError.
     */
    val errorCursor: Color get() = textError
    val errorContainer: Color get() = surfaceError
    val timerBackground: Color get() = surfaceSelected
    val surfaceVariant: Color get() = surfaceSubtle
    val sectionBackground: Color get() = surfaceSubtle
    val labelBackground: Color get() = surfaceSubtle
    val surface: Color get() = cardBackground
    val surfaceDefault: Color get() = cardBackground
    val backgroundColor: Color get() = cardBackground
    val dividerColor: Color get() = divider
    val border: Color get() = divider
    val borderDefault: Color get() = divider
    val discountColor: Color get() = discount
    val appliedColor: Color get() = discount
    val couponColor: Color get() = discount
    val expiredColor: Color get() = textError
    val highlightColor: Color get() = primary
    val linkColor: Color get() = primary
    val linkText: Color get() = primary
    val labelText: Color get() = textSecondary
    val valueText: Color get() = textPrimary
    val borderColor: Color get() = divider
    val dragHandle: Color get() = outline
    val surfaceColor: Color get() = cardBackground
    val barBackground: Color get() = cardBackground
    val imageBackground: Color get() = surfaceSubtle
    val tableBackground: Color get() = surfaceSubtle
    val stripedRowBackground: Color get() = surfaceSubtle
    /**
     * This is the one color here that is not drawn from a parameter, so no palette can change it.
     * In Color(Long) the top byte is alpha: 0x99 gives black that is partly see-through, unlike
     * the bases written with 0xFF. onGradientSecondary uses the same scheme with 0xB3.
     */
    val scrim: Color get() = Color(0x99000000)
}

/**
 * Each call builds a new palette from the parameter defaults. Two such palettes are equal, since
 * data-class equality compares only the constructor values.
 */
fun defaultSwatchColors(): ColorPalette = ColorPalette()

/**
 * The factory runs only when a composable reads this value with no CompositionLocalProvider above
 * it supplying a palette. Because the local is static, providing a new palette recomposes the
 * whole subtree under the provider, not only the composables that read it.
 */
val LocalColors = staticCompositionLocalOf { defaultSwatchColors() }
