/*
 * Declares an empty interface that ColorPaletteProvider implements without adding members.
 */
package com.fsn.nykaa.swatch.infrastructure

interface ColorProvider
