/*
 * Declares TextTokens as a class with no members or behaviour.
 */
package com.fsn.nds.infrastructure.swatch.local.compose.ui.text

class TextTokens
