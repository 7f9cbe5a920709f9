/*
 * Host hooks for the saved card layout: a valid CVV entered, the result launcher, card config,
 * hiding progress, and error reporting.
 */
package in.pellalor.pgwrapper.model;

import androidx.activity.result.ActivityResultLauncher;

/** Callbacks of the saved card layout. */
public interface SavedCardCallbackInterface extends ErrorCallbackInterface {
    void onValidCvvEntered(String cvv);

    ActivityResultLauncher<?> getActivityResultLauncher();

    CardConfigData getCardConfigData();

    void hideProgressBar();
}
