/*
 * Shows an API error in the host's snackbar and suspends until it is dismissed. It does nothing
 * when no host state is set.
 */
package com.fsn.nds.app.ui.utils

import com.fsn.nds.app.objects.ApiError

internal suspend fun showApiErrorSnackbar(holder: SnackbarHolder, apiError: ApiError) {
    holder.snackbarHostState?.showSnackbar(
        ErrorSnackbarVisuals(
            errorMsg = apiError.state?.getShortMessage() ?: apiError.getMessage()
        )
    )
}
