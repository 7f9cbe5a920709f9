/*
 * A loading callback bound to an activity, with a null second argument, whose success handler does
 * nothing; LogoutApiCallback calls its onComplete.
 */
package com.fsn.nds.app.modules.home.fragments

import androidx.fragment.app.FragmentActivity
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback
import com.fsn.nds.infrastructure.api.response.SimpleMessageResponse

class LogoutCallback(activity: FragmentActivity) :
    LoadingCallback<SimpleMessageResponse?>(activity, null) {
    override fun onSuccess(result: SimpleMessageResponse?) {
        // Do nothing
    }
}
