package com.fsn.nds.app.analytics.CleverTap;

import com.fsn.nds.app.objects.ApiError;

/**
 * Loading, error and empty-state hooks of a tracked screen.
 */
public interface ScreenCallbacks {
    void showLoading();

    void showError(ApiError apiError);

    void onEmptyState();
}
