/*
 * Declares an empty interface that DefaultColorPalette implements as its palette type.
 */
package com.fsn.nykaa.swatch.infrastructure

interface ColorPalette
