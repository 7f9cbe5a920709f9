/*
 * Sends OTP requests and checks user input before a request is made. sendOtp builds the request
 * parameters from an identifier type (1 for mobile, 2 for email), records the WhatsApp choice,
 * sets loadingState to LOADING and hands a TaggedCallback to the Retrofit provider. The returned
 * Disposable goes into a CompositeDisposable, which is disposed in onCleared. validateInput
 * reports a failure through errorMessage, and the companion reads a WhatsApp switch from remote
 * config.
 */
package com.fsn.nds.app.modules.authentication.v2.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fsn.nds.app.explore.TaggedCallback
import com.fsn.nds.app.modules.authentication.v2.view.fragments.GetUserIdentifierFragment
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.infrastructure.api.ApiClientFactory
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import io.reactivex.disposables.CompositeDisposable

class AuthenticationViewModel(application: Application) :
    LifeCycleOwnerViewModel(application) {
    @JvmField val apiService: RetrofitApiProvider =
        ApiClientFactory.createProvider()
    @JvmField val disposables = CompositeDisposable()
    @JvmField var isWhatsapp: Boolean? = null
    @JvmField val otpResult = MutableLiveData<Any>()
    @JvmField val loadingState = MutableLiveData<LoadingState>()
    @JvmField val errorMessage = MutableLiveData<String?>()

    /**
     * Type 1 sends value as customer_mobile and type 2 as customer_email; any other type sends no
     * identifier at all.
     */
    fun sendOtp(type: Int, value: String?, isWhatsapp: Boolean?) {
        val params = HashMap<String?, Any?>()

        // Add the appropriate parameter based on type
        when (type) {
            1 -> params["customer_mobile"] = value
            2 -> params["customer_email"] = value
            else -> {}
        }
        // Stored even when null, which overwrites the choice from an earlier call.
        this.isWhatsapp = isWhatsapp
        if (isWhatsapp != null) {
            // The key is added only when a choice was given, so a null choice leaves it out of the
            // request.
            params["isWhatsapp"] = isWhatsapp
        }
        loadingState.setValue(LoadingState.LOADING)
        // The callback receives this view model and the tag 3; the response is handled inside
        // TaggedCallback.
        val callback = TaggedCallback(this, 3)
        val disposable = apiService.generateOtp(callback, params)
        // Kept so onCleared can dispose of a request that is still running.
        disposables.add(disposable)
    }

    /**
     * A mobile number must be exactly 10 characters and match mobilePattern, so type 1 with
     * "12345" fails on length, posts the mobile message and returns false. Email only has to match
     * emailPattern.
     */
    fun validateInput(type: Int, value: String): Boolean {
        val valid = when (type) {
            1 -> value.length == 10 && GetUserIdentifierFragment.mobilePattern.matcher(
                value
            ).matches()

            2 -> GetUserIdentifierFragment.emailPattern.matcher(value)
                .matches()

            else -> false
        }

        if (!valid) {
            // An unknown type is invalid but posts no message.
            when (type) {
                1 -> errorMessage.setValue("Please enter a valid mobile no.")
                2 -> errorMessage.setValue("Kindly enter a valid email address")
                else -> {}
            }
            return false
        }
        return true
    }

    override fun onCleared() {
        // Disposing cancels pending OTP calls before the ViewModel goes away; a disposed
        // CompositeDisposable also disposes anything added to it later.
        disposables.dispose()
        super.onCleared()
    }

    companion object {
        @JvmStatic
        fun isWhatsAppOtpEnabled(): Boolean {
            val appConfig = AppConfig.get()
            return appConfig != null && appConfig.shouldEnableWhatsAppOTP()
        }
    }
}
