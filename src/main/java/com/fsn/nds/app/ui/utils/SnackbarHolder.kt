/*
 * Pairs an optional snackbar host state with a coroutine scope. The no-argument form leaves both
 * null.
 */
package com.fsn.nds.app.ui.utils

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class SnackbarHolder(
    val snackbarHostState: SnackbarHostState?,
    val scope: CoroutineScope?
) {
    constructor() : this(null, null)
}
