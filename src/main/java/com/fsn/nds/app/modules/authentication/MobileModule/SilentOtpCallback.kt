/*
 * Passes the activity to LoadingCallback and overrides onSuccess to do nothing with the result.
 */
package com.fsn.nds.app.modules.authentication.MobileModule

import androidx.fragment.app.FragmentActivity
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback

public class SilentOtpCallback(activity: FragmentActivity) :
    LoadingCallback<Any>(activity, "") {

    override fun onSuccess(tObject: Any?) {
    }
}
