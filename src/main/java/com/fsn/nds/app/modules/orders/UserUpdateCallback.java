/*
 * Handles the app-configuration response of a user refresh made for an order web view fragment. On
 * success, it updates the User from User.getInstance with the new config. It then pushes the
 * profile to CleverTap, sets the Crashlytics user id and gives the fragment login result code 2.
 * Each step needs a context, so a detached fragment makes the success path a no-op. On error, it
 * shows an indefinite snackbar with a Retry action on the fragment's view, with the text restyled
 * from the swatch styles and the action text in white.
 */
package com.fsn.nds.app.modules.orders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents;
import com.fsn.nds.app.modules.home.adapters.ActionClickListener;
import com.fsn.nds.app.modules.pdp.adapter.ClickActionListener;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.infrastructure.CrashlyticsLog;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.AppConfigResponse;
import com.fsn.nds.infrastructure.swatch.SwatchStyle;
import com.fsn.nds.infrastructure.swatch.provider.TextStyleProvider;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class UserUpdateCallback extends ApiCallback {

    public final OrderWebViewFragment fragment;

    public UserUpdateCallback(OrderWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object response) {
        // Throws ClassCastException if the request was wired to return any other response type.
        AppConfigResponse appConfig = (AppConfigResponse) response;
        // Nothing to update if the fragment was detached before the response arrived.
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        User user = User.getInstance(context);
        // Details are updated first, so the profile push and the log identifier below read the new
        // values.
        user.updateUserDetails(context, appConfig);
        CleverTapEvents.pushUserProfile(context);
        CrashlyticsLog.setUserId(user.getIdentifierForLogs());
        fragment.setLoginResultCode(2);
    }

    @Override
    public final void onError(ApiError error) {
        // Without a view there is nothing to anchor the snackbar to, so the error is silently
        // dropped.
        if (fragment.getView() != null) {
            View view = fragment.getView();
            String message = fragment.getString(R.string.something_went_grong);
            // The retry action is built from this callback and selector 7. What it runs is decided
            // inside ActionClickListener.
            ActionClickListener retryAction = new ActionClickListener(this, 7);
            if (view != null) {
                // LENGTH_INDEFINITE keeps the message up until it is dismissed or its action is
                // tapped.
                Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
                ViewGroup snackbarLayout = (ViewGroup) snackbar.getView();
                // snackbar_text and snackbar_action are the Material library's own ids inside the
                // snackbar layout.
                TextView messageView = snackbarLayout.findViewById(R.id.snackbar_text);
                TextView actionView = snackbarLayout.findViewById(R.id.snackbar_action);
                TextStyleProvider.applyTextStyle(view.getContext(), messageView,
                        SwatchStyle.TextStyle2.BodyMedium);
                TextStyleProvider.applyTextStyle(view.getContext(), actionView,
                        SwatchStyle.TextStyle2.SubtitleMedium);
                ((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getActionView().setTextColor(Color.WHITE);
                // Ties the retry action to this snackbar, with selector 19 choosing
                // ClickActionListener's behaviour.
                ClickActionListener retryListener = new ClickActionListener(19, retryAction, snackbar);
                snackbar.setAction(snackbar.getContext().getText(R.string.retry), retryListener);
                snackbar.show();
            }
        }
    }
}
