package in.pellalor.pgwrapper.model;

import androidx.activity.result.ActivityResultLauncher;

/** Callbacks a card layout makes to its host screen. */
public interface LayoutCallbackInterface extends ErrorCallbackInterface {
    void hideProgressBar();

    ActivityResultLauncher<?> getActivityResultLauncher();

    CardConfigData getCardConfigData();

    void showTokenizationInfoBottomSheet();
}
