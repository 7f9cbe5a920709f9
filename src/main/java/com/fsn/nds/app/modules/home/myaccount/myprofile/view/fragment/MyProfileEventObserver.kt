/*
 * Routes LiveData events from the profile screen's authentication view models back into
 * MyProfileFragment, choosing one of two handlers by the flag it was built with. With flag 0 the
 * event carries an OTP response. A verification dialog is then shown targeting the fragment, with
 * a request code picked from the fragment's identifierType, so the outcome returns through the
 * fragment's onActivityResult. Any other flag treats the content as a string and hands it to
 * updateComponentValue. Every event is marked handled before its content is read, and null content
 * does nothing further.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.view.fragment

import android.os.Bundle

import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.container.OtpVerificationDialog
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.container.PopupVerificationFragment
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.OnboardingRevampContainerFragment
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.infrastructure.api.response.OtpResponse

class MyProfileEventObserver(val fragment: MyProfileFragment, val flag: Int) :
    Event.Observer<Event<*>> {
    override fun onNewEvent(event: Event<*>) {
        when (flag) {
            0 -> {
                event.handled = true
                val t = event.content
                if (t != null) {
                    var requestCode = 0
                    // identifierType 1 gives 915 and 2 gives 920, the two codes the fragment's
                    // onActivityResult acts on; any other type leaves the code at 0.
                    when (fragment.identifierType) {
                        1 -> requestCode = 915
                        2 -> requestCode = 920
                        else -> {

                        }
                    }

                    // Both remote-config flags must be on to use OtpVerificationDialog with the
                    // revamp arguments. Otherwise the older PopupVerificationFragment receives its
                    // arguments under keys prefixed with UserIdentityVerificationActivity.
                    if (RemoteConfigs.getAppConfig()!!.isRevampLoginBottomSheet && RemoteConfigs.getAppConfig()!!.isEnableNewEmailFlow) {
                        event.handled = true
                        // The cast throws if the content is not an OtpResponse.
                        val otpResponse = t as OtpResponse
                        val pendingIdentifier = fragment.pendingIdentifier
                        val identifierType = fragment.identifierType
                        val dialog =
                            OtpVerificationDialog()
                        val args = OnboardingRevampContainerFragment.Arguments.buildArgs("account page", null)
                        args.putParcelable("otpResponse", otpResponse)
                        args.putString("identifier", pendingIdentifier)
                        args.putInt("identifierType", identifierType)
                        dialog.arguments = args
                        dialog.setTargetFragment(fragment, requestCode)
                        dialog.show(fragment.parentFragmentManager, "")
                    } else {
                        val identifierType = fragment.identifierType
                        val pendingIdentifier = fragment.pendingIdentifier
                        event.handled = true
                        val otpResponse = t as OtpResponse

                        val popup = PopupVerificationFragment()
                        val args = Bundle()

                        args.putInt("UserIdentityVerificationActivity.idType", identifierType)
                        args.putString("UserIdentityVerificationActivity.path", "account page")
                        args.putBoolean("UserIdentityVerificationActivity.otpFlow", true)
                        args.putString("UserIdentityVerificationActivity.identifier", pendingIdentifier)
                        // Only the OTP id is copied from the response in this branch, whereas the
                        // dialog branch passes the whole parcelable.
                        args.putString("UserIdentityVerificationActivity.otpId", otpResponse.otpId)
                        popup.arguments = args
                        popup.setTargetFragment(fragment, requestCode)
                        popup.show(fragment.parentFragmentManager, "")
                    }
                }
            }
            else -> {
                event.handled = true
                val t = event.content as String?
                if (t != null) {
                    fragment.updateComponentValue(t)
                }
            }
        }
    }
}
