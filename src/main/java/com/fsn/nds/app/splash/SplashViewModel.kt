package com.fsn.nds.app.splash

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.UserMetaDataStore
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.BaseViewModel

class SplashViewModel(application: Application) : BaseViewModel(application) {

    val countryLiveData = MutableLiveData<String?>()
    val errorLiveData = MutableLiveData<ApiError>()
    val welcomeLiveData = MutableLiveData<Boolean>()
    val ipAddressLiveData = MutableLiveData<String>()
    val repositories = UserMetaDataStore(application)

    @JvmField
    var versionCode: Int = 0

    /**
     * Stays empty until InitSplashAction reads the device time zone.
     */
    var timeZone:String =""
    val userLiveData = MutableLiveData<Event<State<Any>>>()

    /**
     * Static access to the base class's API client and disposables for the splash actions.
     */
    companion object {
        // Exposes the base class's API client to the splash actions, which live outside this
        // class.
        @JvmStatic
        fun apiOf(viewModel: SplashViewModel) = viewModel.api

        @JvmStatic
        fun compositeDisposableOf(viewModel: SplashViewModel) = viewModel.compositeDisposable
    }

    /**
     * We check if user is authenticated or not.
     * If not authenticated AND if the welcome screen is disabled via remote config, fetch user details from server.
     * @return true if the fetch was started, false otherwise.
     */
    fun tryAutoLogin(): Boolean {
        // A null remote config counts as "welcome screen not disabled", so no fetch starts.
        val fetchUser = !User.getInstance(getApplication<Application>()).isAuthenticatedUser &&
                AppConfig.get()?.shouldDisableWelcomeScreen() == true
        if (fetchUser) {
            // Loading is posted before the request, so observers see it ahead of the callback's
            // result; setValue must be called on the main thread.
            userLiveData.setValue(Event(State.Loading()))
            compositeDisposable.add(api.fetchUser(UserFetchCallback(this)))
            return true
        }
        return false
    }

}
