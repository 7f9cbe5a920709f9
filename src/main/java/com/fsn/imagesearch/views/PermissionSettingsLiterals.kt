/*
 * Holds the permission settings view's spacing, size, alpha, line-limit and label values as
 * compile-time constants, inlined wherever they are read.
 */
package com.fsn.imagesearch.views

/**
 * String, dp and numeric literal values of the permission settings view.
 */
internal object PermissionSettingsLiterals {
    const val dialogPadding = 20
    const val iconSpacing = 16
    const val textPadding = 16
    const val iconPadding = 16
    const val headingPadding = 20
    const val buttonPadding = 16
    const val closeIconPadding = 16
    const val mediumSpacing = 20
    const val smallSpacing = 8
    const val dividerWidth = 1
    const val headingSize = 22
    const val titleBottomSpacing = 10
    const val sheetSpacing = 20
    const val sheetCornerRadius = 20
    const val minIconSize = 20
    const val minTouchSize = 48
    const val strokeWidth = 20
    /**
     * Alpha values run from 0 to 1, so the stroke is fully opaque and disabledAlpha keeps 60
     * percent.
     */
    const val strokeAlpha = 1f
    const val closeButtonDescription = "close button"
    const val openSettingsLabel = "Open Settings"
    const val notNowLabel = "Not Now"
    const val dividerStroke = 2
    const val emptyText = ""
    const val emptyMaxLines = 1
    const val disabledAlpha = 0.6f
    /**
     * Read by the "Open Settings" button label, which is limited to one line.
     */
    const val openSettingsMaxLines = 1
    const val titleMaxLines = 1
    const val iconGap = 16
    const val horizontalGap = 16
    const val footerSpacing = 20
    const val bodySpacing = 20
    const val bodyMaxLines = 2
    const val verticalGap = 16
    const val buttonMinHeight = 48
    /**
     * A weight of 1f gives equal shares to Row children that carry the same weight.
     */
    const val buttonWeight = 1f
    const val buttonVerticalPadding = 12
    const val buttonHorizontalPadding = 16
    const val bodyLines = 2
}
