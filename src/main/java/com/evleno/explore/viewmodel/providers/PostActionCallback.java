package com.evleno.explore.viewmodel.providers;

import android.util.Log;

import com.evleno.explore.infrastructure.api.model.ApiErrorInfo;
import com.evleno.explore.infrastructure.model.PlaceholderModel;
import com.evleno.explore.utils.ResultCallback;

/**
 * Callback handler for post actions (like, unlike, save, unsave)
 * Logs the outcome of the different post operations
 */
public final class PostActionCallback extends ResultCallback {

    // Action type: 0 like, 1 unlike, 2 save, anything else unsave
    public final int action;

    /**
     * Constructor with action type
     *
     * @param action Type of action being performed (0-3)
     */
    public PostActionCallback(int action) {
        super();
        this.action = action;
    }

    /**
     * Handle success response for post action
     */
    @Override
    public final void onSuccess(Object response) {
        // The response must be a PlaceholderModel or the cast throws before logging; the body is
        // not used.
        PlaceholderModel body = (PlaceholderModel) response;
        logSuccess();
    }

    /**
     * Handle error response for post action
     */
    @Override
    public final void onError(ApiErrorInfo error) {
        // This only logs. Any state the caller changed before sending the request stays as it was.
        switch (action) {
            case 0:
                Log.d("api-test", "user liked post fail " + error.cause);
                break;

            case 1:
                Log.d("api-test", "user unliked post fail " + error.cause);
                break;

            case 2:
                Log.d("api-test", "user saved post fail " + error.cause);
                break;

            default:
                Log.d("api-test", "user unsaved post fail " + error.cause);
                break;
        }
    }

    /**
     * Log success message based on action type
     */
    public final void logSuccess() {
        // PostEngagementViewModel passes 0 for like, 1 for unlike, 2 for bookmark and 3 for
        // unbookmark.
        switch (action) {
            case 0:
                Log.d("api-test", "user liked post successfully");
                break;

            case 1:
                Log.d("api-test", "user unliked post successfully");
                break;

            case 2:
                Log.d("api-test", "user saved post successfully");
                break;

            default:
                Log.d("api-test", "user unsaved post successfully");
                break;
        }
    }
}
