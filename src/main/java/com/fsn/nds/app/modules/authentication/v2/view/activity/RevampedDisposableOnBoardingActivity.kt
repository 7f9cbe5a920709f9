/*
 * Onboarding variant that returns to its caller instead of moving on. It reads a login path from
 * its launch extras and finishes with RESULT_OK. Whether the current user is a guest decides both
 * its skip behavior and whether it reports back as handled.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity

import android.app.Activity
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.objects.User

class RevampedDisposableOnBoardingActivity : RevampedOnBoardingActivity() {

    override fun initViews() {
        if (intent.extras != null) {
            // A missing key gives an empty path; with no extras at all, loginPath keeps its
            // inherited value.
            loginPath = intent.extras?.getString(INITIAL_FLAG) ?: ""
        }
    }

    override fun initObservers() {
        EventTracker.trackWelcomeScreen()
    }

    override fun onSkipClicked(skipType: Int) {
        // Guests leave as if back was pressed; other users get the parent skip handling.
        if (shouldUseFilledSkipButton()) {
            onBackPressed()
        } else {
            super.onSkipClicked(skipType)
        }
    }

    override fun navigateToNext() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun isBackHandled(): Boolean {
        // Reports back as handled only for non-guest users.
        return shouldUseFilledSkipButton().not()
    }

    override fun shouldUseFilledSkipButton(): Boolean {
        return User.getInstance(this).isGuestUser()
    }

    companion object {
        /**
         * Extra key for the login path read in initViews.
         */
        private const val INITIAL_FLAG = "RevampedDisposableOnBoardingActivity.loginPath"
    }
}
