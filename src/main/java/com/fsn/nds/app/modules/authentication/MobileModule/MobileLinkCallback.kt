/*
 * Handles the user-exists check started from EnterMobileNumberFragment. A success shows a "mobile
 * linked" toast and nothing else. Error 1030 opens the OTP verification screen from the fragment,
 * and any other error falls back to the LoadingCallback handling.
 */
package com.fsn.nds.app.modules.authentication.MobileModule

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback
import com.fsn.nds.infrastructure.api.response.UserMessageResponse

class MobileLinkCallback(
    private val hostActivity: FragmentActivity,
    private val fragment: EnterMobileNumberFragment,
    mobileNumber: String?,
) : LoadingCallback<UserMessageResponse>(
    hostActivity,
    "",
) {
    override fun onError(apiError: ApiError) {
        // Error code 1030 sends the user on to OTP verification (request code 916)
        if (apiError.code == 1030) {
            // Started from the fragment, so the result reaches its onActivityResult under request
            // code 916.
            fragment.startActivityForResult(
                AppScreen.OtpVerificationScreen.getIntent(hostActivity)
                    .putExtras(
                        NdsBaseActivity.addPreviousPage(EventTracker.PageType.EnterMobile),
                    ),
                916,
            )
        } else {
            super.onError(apiError)
        }
    }

    override fun onSuccess(t: UserMessageResponse) {
        Toast.makeText(
            fragment.context,
            fragment.getString(R.string.mobile_linked),
            Toast.LENGTH_LONG,
        ).show()
    }
}
