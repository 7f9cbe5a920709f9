/*
 * Snackbar visuals for error messages, shown for a short duration with no action button and no
 * dismiss icon.
 */
package com.fsn.nds.app.ui.utils

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

class ErrorSnackbarVisuals(errorMsg: String) : SnackbarVisuals {

    override val message: String = errorMsg

    override val actionLabel: String? = null

    override val withDismissAction: Boolean = false

    override val duration: SnackbarDuration = SnackbarDuration.Short
}
