/*
 * Declares the FontStyle2 enum of text style names, grouped into title, subtitle, body, button,
 * label and compact families by size; DefaultFontStyleProvider maps each one to a style resource.
 */
package com.fsn.nykaa.swatch.infrastructure

interface FontStyleProvider {
    enum class FontStyle2 {
        Title2xLarge, TitleXLarge, TitleLarge, TitleMedium, TitleSmall, TitleXSmall,
        Subtitle4xLarge, Subtitle3xLarge, Subtitle2xLarge, SubtitleXLarge, SubtitleLarge, SubtitleMedium, SubtitleSmall, SubtitleXSmall,
        Body4xLarge, Body3xLarge, Body2xLarge, BodyXLarge, BodyLarge, BodyMedium, BodySmall, BodyXSmall,
        ButtonLarge, ButtonMedium, ButtonSmall,
        LabelMedium, LabelSmall,
        CompactXSmall, CompactSmall, CompactMedium
    }
}
