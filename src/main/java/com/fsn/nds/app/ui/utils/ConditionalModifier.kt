package com.fsn.nds.app.ui.utils

import androidx.compose.ui.Modifier

/**
 * Applies [modifier] on top of this chain only when [condition] holds; otherwise the chain is
 * returned unchanged.
 */
fun Modifier.conditional(condition: Boolean, modifier: (Modifier) -> Modifier): Modifier =
    if (condition) modifier(this) else this
