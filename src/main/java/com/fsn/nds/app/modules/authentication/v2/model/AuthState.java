/*
 * Pairs each authentication state with the three string resources shown for it: a title, a message
 * and an action label. A screen can render any state from its constant alone by reading titleRes,
 * messageRes and actionTitleRes.
 */
package com.fsn.nds.app.modules.authentication.v2.model;

import androidx.annotation.StringRes;

import com.fsn.nds.R;

/**
 * Defines Authentication State, with predefined texts
 */
public enum AuthState {

    STATE_LOGIN_WITH_EMAIL(R.string.login_with_email_title, R.string.login_with_email_message, R.string.login_with_email_action_title),

    STATE_LOGIN_WITH_MOBILE(R.string.login_with_mobile_title, R.string.login_with_mobile_message, R.string.login_with_mobile_action_title),

    STATE_VERIFY_EMAIL(R.string.verify_email_title, R.string.verify_email_message, R.string.verify_email_action_title),

    STATE_VERIFY_MOBILE(R.string.verify_mobile_title, R.string.verify_mobile_message, R.string.verify_mobile_action_title),

    STATE_EMAIL_NOT_AVAILABLE_PROCEED_TO_LOGIN_WITH_MOBILE(R.string.no_email_login_with_mobile_title, R.string.no_email_login_with_mobile_message, R.string.no_email_login_with_mobile_action_title);

    @StringRes
    public int titleRes;
    @StringRes
    public int messageRes;
    @StringRes
    public int actionTitleRes;

    /**
     * The arguments are positional in the order title, message, action label, and every constant
     * above follows that order.
     */
    AuthState(@StringRes int titleRes, @StringRes int messageRes, @StringRes int actionTitleRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.actionTitleRes = actionTitleRes;
    }
}
