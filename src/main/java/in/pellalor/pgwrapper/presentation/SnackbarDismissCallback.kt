/*
 * Forwards every dismissal of the snackbar, whatever its cause, to the CustomSnackbar's current
 * listener, if one is set.
 */
package `in`.pellalor.pgwrapper.presentation

import com.google.android.material.snackbar.Snackbar

class SnackbarDismissCallback(private val customSnackbar: CustomSnackbar) : Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        customSnackbar.listener?.onDismissed()
    }
}
