/*
 * Handles two API responses for the home activity, selected by actionId. Action 0 decides whether
 * to show the opt-in nudge bottom sheet. Any other value decides whether to show the
 * rate-and-review nudge. Each outcome is reported to CleverTapNudgeTracker as a nudge shown or
 * skipped. The review path also updates the activity's rateReviewNudgeState and reviewProductList.
 */
package com.fsn.nds.app.modules.home;

import com.fsn.nds.app.analytics.CleverTap.CleverTapNudgeTracker;
import com.fsn.nds.app.modules.personalization.fragments.OptInNudgeBottomSheetFragment;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ReviewProductListResponse;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;

public final class HomeApiCallback extends ApiCallback {
    public final int actionId;
    public final HomeActivity activity;

    @Override
    public final void onError(ApiError apiError) {
        // Every failure counts as a skipped nudge. The review path also moves the prompt state to
        // Disabled.
        switch (this.actionId) {
            case 0:
                CleverTapNudgeTracker.INSTANCE.getClass();
                CleverTapNudgeTracker.nudgeEvents.onNudgeSkipped();
                return;
            default:
                CleverTapNudgeTracker.INSTANCE.getClass();
                CleverTapNudgeTracker.nudgeEvents.onNudgeSkipped();
                this.activity.rateReviewNudgeState = ReviewPromptState.Disabled;
                return;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        int actionId = this.actionId;
        HomeActivity homeActivity = this.activity;
        switch (actionId) {
            case 0: {
                JsonElement jsonElement = (JsonElement) value;
                // A null body does nothing: no event is sent and no preference is written.
                if (jsonElement != null) {
                    // Only an empty JSON array or object shows the sheet. [] or {} shows it, while
                    // [1], {"a":1} or a primitive falls through to skipped.
                    if (jsonElement instanceof JsonArray && jsonElement.getAsJsonArray().size() == 0 || jsonElement instanceof JsonObject && jsonElement.getAsJsonObject().size() == 0) {
                        new OptInNudgeBottomSheetFragment().show(homeActivity.getSupportFragmentManager(), "optInNudge");
                        CleverTapNudgeTracker.INSTANCE.getClass();
                        CleverTapNudgeTracker.nudgeEvents.onNudgeShown();
                        return;
                    }
                    CleverTapNudgeTracker.INSTANCE.getClass();
                    CleverTapNudgeTracker.nudgeEvents.onNudgeSkipped();
                    // Sets the displayed-count key to -1 in the private (mode 0) preferences file.
                    // apply() writes asynchronously.
                    homeActivity.getSharedPreferences("COM.FSN.NDSOPT_IN_NUDGE", 0).edit().putInt("COM.FSN.NDSOPT_IN_NUDGE_DISPLAYED_COUNT_KEY", -1).apply();
                    return;
                }
                return;
            }
            default: {
                ReviewProductListResponse reviewProductListResponse = (ReviewProductListResponse) value;
                // A null response, null list or empty list goes to the skipped branch with the
                // state unchanged.
                if (reviewProductListResponse != null && reviewProductListResponse.getProducts() != null && reviewProductListResponse.getProducts().size() != 0) {
                    CleverTapNudgeTracker.INSTANCE.getClass();
                    CleverTapNudgeTracker.nudgeEvents.onNudgeShown();
                    // The state and a copy of the product list are stored before
                    // showRateReviewNudge runs.
                    homeActivity.rateReviewNudgeState = ReviewPromptState.OnHold;
                    homeActivity.reviewProductList = new ArrayList<>(reviewProductListResponse.getProducts());
                    homeActivity.showRateReviewNudge();
                    return;
                }
                CleverTapNudgeTracker.INSTANCE.getClass();
                CleverTapNudgeTracker.nudgeEvents.onNudgeSkipped();
                return;
            }
        }
    }

    public HomeApiCallback(HomeActivity homeActivity, int actionId) {
        this.actionId = actionId;
        this.activity = homeActivity;
    }
}
