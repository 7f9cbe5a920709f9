/*
 * Shows the onboarding container's OTP step as a dialog configured from its arguments. onAttach
 * reads the response, identifier type and identifier before onCreate uses them to seed savedEmail,
 * cap attempts at 3 and replay the response. On an error message, the target fragment gets
 * RESULT_CANCELED with an error_msg extra, then the dialog dismisses.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.container

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fsn.nds.app.analytics.pages.LoginLocationStore
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.OnboardingRevampContainerFragment
import com.fsn.nds.infrastructure.api.response.OtpResponse

class OtpVerificationDialog :
    OnboardingRevampContainerFragment() {
    private var otpResponse: OtpResponse? = null
    private lateinit var identifier : String
    override fun onMessageReceived(message: String) {
        val _activity = activity
        if (_activity != null) {
            LoginLocationStore.lastLocation = null
        }
        val fragment = getTargetFragment()
        fragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED,
            Intent().putExtra("error_msg", message))
        dismiss()
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            otpResponse = it.getParcelable("otpResponse")
            this.identifierType = it.getInt("identifierType")
            // A missing identifier string becomes empty rather than null.
            identifier = it.getString("identifier")?: ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 2: email identifier
        if(identifierType == 2) {
            this.savedEmail = identifier
        }
        this.maxOtpAttempts = 3
        // Replays the OTP response read in onAttach, which may be null if the argument was absent.
        onOtpEvent(Event(otpResponse))
    }

    override fun resetToStartState() {
        handleMergeOrDismiss()
    }

    companion object
}
