/*
 * Declares an internal singleton object in this package that has no members.
 */
package com.fsn.nykaa.swatch.widget.tooltip

internal object ToolTipUtilsConstants
