/*
 * Forwards a failed loading state's error to the callbacks, but only when its code is 9999.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.compose.runtime.State
import com.fsn.nds.app.objects.ViewModels.LoadingState

fun ApiErrorObserver(
    loadingState: State<LoadingState?>,
    callbacks: EmailVerificationCallbacks
) {
    // Returns at once while the state holds null.
    val value = loadingState.value ?: return
    if (value == LoadingState.LOADING_FAILED && value.error.code == 9999) {
        callbacks.onApiError(value.error)
    }
}
