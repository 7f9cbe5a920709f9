package com.fsn.nds.infrastructure.swatch

/**
 * The app's text styles; TextStyleProvider maps each to the Swatch design system's style.
 */
interface SwatchStyle {
    enum class TextStyle2 {
        TitleXLarge, TitleLarge, TitleMedium, TitleSmall, TitleXSmall,
        SubtitleLarge, SubtitleMedium, SubtitleSmall,
        BodyLarge, BodyMedium, BodySmall, BodyXSmall,
        ButtonLarge, ButtonMedium, ButtonSmall,
        LabelMedium, LabelSmall
    }
}
