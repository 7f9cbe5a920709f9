package com.fsn.nds.infrastructure.swatch.local.compose.typography

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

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
    )
