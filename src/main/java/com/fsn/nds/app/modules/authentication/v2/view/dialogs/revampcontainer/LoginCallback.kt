/*
 * Wraps an activity in a LoadingCallback for a nullable User result, passing an empty string as
 * the second constructor argument, for calls whose result needs no handling of its own.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.fragment.app.FragmentActivity
import com.fsn.nds.app.objects.User
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback

class LoginCallback(activity: FragmentActivity) : LoadingCallback<User?>(activity, "") {

    override fun onSuccess(result: User?) {
        // The returned user is not used here
    }
}
