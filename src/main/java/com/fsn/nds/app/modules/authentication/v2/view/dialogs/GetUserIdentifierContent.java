/*
 * Identifier-entry screen used inside the login bottom sheet. onCreate reads the login path and
 * attribute value from the arguments the container builds. View setup turns the secondary action
 * text into privacy-policy and terms links. State updates replace the message with the remote
 * popup subtitle for type 1 and relabel the main button. The login path also serves as the login
 * token.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents;
import com.fsn.nds.app.analytics.pages.LoginLocation;
import com.fsn.nds.app.analytics.pages.LoginLocationStore;
import com.fsn.nds.app.LoginPopupHelper;
import com.fsn.nds.app.modules.authentication.v2.model.AuthState;
import com.fsn.nds.app.modules.authentication.v2.model.VerificationType.VerificationTypeHelper;
import com.fsn.nds.app.modules.authentication.v2.view.fragments.GetUserIdentifierFragment;
import com.fsn.nds.app.objects.RemoteConfig.LoginPopupData;
import com.fsn.nds.app.utils.TextSpanUtils;

import java.util.ArrayList;
import java.util.List;

public class GetUserIdentifierContent extends GetUserIdentifierFragment {

    public String loginPath = "account page";
    public String attributeValue;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // These keys match the ones buildNavArguments writes in the container; with no
            // arguments the field keeps its "account page" default.
            loginPath = getArguments().getString("GetUserIdentifierContent.loginPath", "account page");
            attributeValue = getArguments().getString("GetUserIdentifierContent.attributeValue", null);
        }
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drops any click listener the parent set on this view, so a tap on the text no longer
        // runs the secondary action; the two spans added below carry the clicks.
        btnSecondaryAction.setOnClickListener(null);
        ArrayList<Pair<String, ClickableSpan>> span = new ArrayList<>();
        span.add(new Pair<>(getString(R.string.title_privacy_policy), new PrivacyPolicySpan(this)));
        span.add(new Pair<>(getString(R.string.title_terms_n_conditions), new TermsConditionsSpan(this)));
        // Each pair names a phrase inside the agreement text and the span attached to that phrase.
        TextSpanUtils.applyClickableSpans(btnSecondaryAction, getString(R.string.agree_to_terms_privacy), span, Color.parseColor("#3D001325"));
        btnSecondaryAction.setVisibility(View.VISIBLE);
    }

    @Override
    public final String getLoginToken() {
        return loginPath;
    }

    /**
     * Hook for an identifier passed in the arguments; the value is only checked here.
     */
    public final void checkAttributeValue() {
        TextUtils.isEmpty(attributeValue);
    }

    @Override
    public final void trackPageView() {
        String obj = VerificationTypeHelper.toTypeName(this.userIdentifierType);
        // The container resets this static field to null whenever the sheet closes, so a page view
        // after a close reports no location.
        LoginLocation lastLocation = LoginLocationStore.lastLocation;
        MixpanelEvents.trackLoginSignupStart(obj, lastLocation, "bottom_screen");
    }

    @Override
    public final void applyIdentifierState(final AuthState state) {
        super.applyIdentifierState(state);

        // Type 1 is what the container passes when it opens straight at this screen; only then is
        // the message replaced by the subtitle configured for the login path.
        if (userIdentifierType == 1) {
            final LoginPopupData loginPopupData = LoginPopupHelper.getLoginPopupData(loginPath);
            this.txtMessage.setText(loginPopupData.getSubTitle());
        }
        // Set after the parent's update, so this label replaces whatever the parent chose.
        btnAction.setText("Verify Now");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.auth_fragment_get_user_identifier;
    }
}
