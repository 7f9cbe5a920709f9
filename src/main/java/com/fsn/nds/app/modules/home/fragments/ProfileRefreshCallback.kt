/*
 * After an app-config refresh succeeds, refreshes the fragment's profile. It reloads the profile
 * view model only when that model exists, MyProfileConfig is present and enabled, and no user
 * value has been loaded yet. Errors are ignored.
 */
package com.fsn.nds.app.modules.home.fragments

import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.RemoteConfig.MyProfileConfig
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.AppConfigResponse

class ProfileRefreshCallback(val fragment: AccountFragment) :
    ApiCallback<AppConfigResponse>() {
    override fun onSuccess(result: AppConfigResponse) {
        fragment.refreshProfile()
        if (fragment.profileViewModel != null) {
            val profileConfig: MyProfileConfig? = MyProfileConfig.get()
            // Checking for a missing user value keeps an already loaded profile from being fetched
            // again.
            if ((profileConfig != null) && profileConfig.isEnabled()
                && fragment.profileViewModel!!.getUserLiveData().value == null
            ) {
                fragment.profileViewModel!!.reloadProfile()
            }
        }
    }

    override fun onError(apiError: ApiError) {
        // do nothing
    }
}
