/*
 * Declares an internal singleton object with no members or behavior.
 */
package com.fsn.nykaa.swatch

internal object NKSizeConstants
