package com.fsn.nds.app.modules.authentication.v2.view;

public interface LoginView
{
    /**
     * In LoginActivity, true means the flow starts at the identifier entry screen.
     */
    boolean isDirectToMobile();

    void setDisposableFlag(boolean isDisposable);

    /** Told when the login sheet closes (AuthResultHandler.onClose); no screen acts on it yet. */
    default void onAuthSheetDismissed() {}
}
