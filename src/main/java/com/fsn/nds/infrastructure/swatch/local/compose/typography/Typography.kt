/*
 * Defines the Compose text styles as a data class whose constructor defaults take a
 * TypographyTokens style and replace only its letter spacing. The alias properties below are
 * getters that read those constructor values at each access. So a Typography built with a
 * different bodyMedium also changes body, link, placeholderStyle and the other bodyMedium aliases.
 * Data class copy, equals and hashCode cover only the constructor values.
 */
package com.fsn.nds.infrastructure.swatch.local.compose.typography

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Not every default pairs a token with its namesake: buttonMedium starts from titleXSmall,
 * buttonLarge from titleSmall, and labelMedium from buttonSmall. Letter spacing often comes from
 * another group, such as bodyLetterSpacing on titleXSmall and titleSmall, or buttonLetterSpacing
 * on bodyXSmall.
 */
@Immutable
data class Typography(
    val titleXSmall: TextStyle = TypographyTokens.titleXSmall.copy(letterSpacing = TypographyTokens.bodyLetterSpacing),
    val titleSmall: TextStyle = TypographyTokens.titleSmall.copy(letterSpacing = TypographyTokens.bodyLetterSpacing),
    val titleMedium: TextStyle = TypographyTokens.titleMedium.copy(letterSpacing = TypographyTokens.subtitleLetterSpacing),
    val titleLarge: TextStyle = TypographyTokens.titleLarge.copy(letterSpacing = TypographyTokens.titleLetterSpacing),
    val titleXLarge: TextStyle = TypographyTokens.titleXLarge.copy(letterSpacing = TypographyTokens.titleLetterSpacing),

    val subtitleSmall: TextStyle = TypographyTokens.subtitleSmall.copy(letterSpacing = TypographyTokens.bodyLetterSpacing),
    val subtitleMedium: TextStyle = TypographyTokens.subtitleMedium.copy(letterSpacing = TypographyTokens.subtitleLetterSpacing),
    val subtitleLarge: TextStyle = TypographyTokens.subtitleLarge.copy(letterSpacing = TypographyTokens.subtitleLetterSpacing),

    val bodyXSmall: TextStyle = TypographyTokens.bodyXSmall.copy(letterSpacing = TypographyTokens.buttonLetterSpacing),
    val bodySmall: TextStyle = TypographyTokens.bodySmall.copy(letterSpacing = TypographyTokens.bodyLetterSpacing),
    val bodyMedium: TextStyle = TypographyTokens.bodyMedium.copy(letterSpacing = TypographyTokens.bodyLetterSpacing),
    val bodyLarge: TextStyle = TypographyTokens.bodyLarge.copy(letterSpacing = TypographyTokens.bodyLetterSpacing),

    val buttonSmall: TextStyle = TypographyTokens.buttonSmall.copy(letterSpacing = TypographyTokens.buttonLetterSpacing),
    val buttonMedium: TextStyle = TypographyTokens.titleXSmall.copy(letterSpacing = TypographyTokens.buttonLetterSpacing),
    val buttonLarge: TextStyle = TypographyTokens.titleSmall.copy(letterSpacing = TypographyTokens.buttonLetterSpacing),

    val labelSmall: TextStyle = TypographyTokens.labelSmall.copy(letterSpacing = TypographyTokens.labelSmallLetterSpacing),
    val labelMedium: TextStyle = TypographyTokens.buttonSmall.copy(letterSpacing = TypographyTokens.labelMediumLetterSpacing),
    ) {
    // The names the screens read, each one of the styles above.
    val body: TextStyle get() = bodyMedium
    val bodyRegular: TextStyle get() = bodyMedium
    val bodyText: TextStyle get() = bodyMedium
    val bodyText1: TextStyle get() = bodyMedium
    val bodyStyle: TextStyle get() = bodyMedium
    val baseTextStyle: TextStyle get() = bodyMedium
    val primaryTextStyle: TextStyle get() = bodyMedium
    val paragraphRegular: TextStyle get() = bodyMedium
    val inputText: TextStyle get() = bodyMedium
    val link: TextStyle get() = bodyMedium
    // Builds a new copy on every read, so two reads are equal but not the same instance; it keeps
    // whatever bodyMedium holds and changes only the weight to Bold.
    val bodyBold: TextStyle get() = bodyMedium.copy(fontWeight = FontWeight.Bold)
    // Reads bodyBold, so it is also a new copy each time.
    val paragraphBold: TextStyle get() = bodyBold
    val bodyText2: TextStyle get() = bodySmall
    val bodyText3: TextStyle get() = bodyXSmall
    val bodyTextXsNrmk: TextStyle get() = bodyXSmall
    val secondaryTextStyle: TextStyle get() = bodySmall
    val separatorStyle: TextStyle get() = bodySmall
    val errorStyle: TextStyle get() = bodySmall
    val caption: TextStyle get() = bodyXSmall
    val captionRegular: TextStyle get() = bodyXSmall
    val captionStyle: TextStyle get() = bodyXSmall
    val helperStyle: TextStyle get() = bodyXSmall
    val footerStyle: TextStyle get() = bodyXSmall
    val expiresStyle: TextStyle get() = bodyXSmall
    val infoStyle: TextStyle get() = bodyXSmall
    val title: TextStyle get() = titleMedium
    val titleStyle: TextStyle get() = titleMedium
    val headerTitle: TextStyle get() = titleMedium
    val sectionTitle: TextStyle get() = titleMedium
    // heading, headline and heading1Bold all read titleLarge unchanged and add no bold weight of
    // their own.
    val heading: TextStyle get() = titleLarge
    val headline: TextStyle get() = titleLarge
    val heading1Bold: TextStyle get() = titleLarge
    // Resolves to titleXLarge, the largest title, despite the Small in its name.
    val displaySmall: TextStyle get() = titleXLarge
    // Reads titleSmall, so with the defaults it matches headingSmall, subheading and timerStyle
    // exactly.
    val heading2Bold: TextStyle get() = titleSmall
    val headingSmall: TextStyle get() = titleSmall
    val headlineSmall: TextStyle get() = titleSmall
    val subheading: TextStyle get() = titleSmall
    val subHeadingMedium: TextStyle get() = titleSmall
    val timerValueStyle: TextStyle get() = titleSmall
    val subtitle: TextStyle get() = subtitleMedium
    val subtitleStyle: TextStyle get() = subtitleMedium
    val priceStyle: TextStyle get() = subtitleMedium
    // Reads buttonMedium rather than labelMedium, so by default its base is the titleXSmall token.
    val label: TextStyle get() = buttonMedium
    val buttonLabel: TextStyle get() = buttonMedium
    val textButtonLabel: TextStyle get() = buttonMedium
    val button: TextStyle get() = buttonMedium
    val buttonText: TextStyle get() = buttonMedium
    // Returns labelMedium itself, so labelLarge and labelMedium are the same style.
    val labelLarge: TextStyle get() = labelMedium
    val timerLabelStyle: TextStyle get() = labelSmall
    val identifierStyle: TextStyle get() = labelSmall
    val buttonStyle: TextStyle get() = buttonMedium
    val labelStyle: TextStyle get() = labelMedium
    val statusStyle: TextStyle get() = labelSmall
    val descriptionStyle: TextStyle get() = bodySmall
    val supportingTextStyle: TextStyle get() = bodySmall
    val placeholderStyle: TextStyle get() = bodyMedium
    val linkStyle: TextStyle get() = bodyMedium
    val tableText: TextStyle get() = bodySmall
    val timerStyle: TextStyle get() = titleSmall
}
