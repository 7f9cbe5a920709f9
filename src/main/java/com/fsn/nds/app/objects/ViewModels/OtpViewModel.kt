/*
 * Drives the OTP screens. Each public method builds a parameter map, sets a loading state to
 * LOADING and hands an ApiCallback to api. On success the callback stores the body in a response
 * LiveData and sets LOADING_COMPLETE; on error it sets LOADING_FAILED with the ApiError. Three
 * loading channels keep the flows apart: generateOtp uses the inherited loadingState, resendOtp
 * uses resendLoadingState, and link, login, merge and verifyOtp share verifyLoadingState. Because
 * those four share one state, an observer tells them apart by which response LiveData changed. The
 * response from generateOtp is kept, and resendOtp's success handler reads it later.
 */
package com.fsn.nds.app.objects.ViewModels

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fsn.nds.AppUtils
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.OtpResponse
import com.fsn.nds.infrastructure.api.response.UserAuthResponse
import java.util.HashMap

class OtpViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Holds the first OTP response. clearLiveDataValue leaves it set, so resendOtp can still copy
     * its resendInterval afterwards.
     */
    var otpResponse: MutableLiveData<OtpResponse?> = MutableLiveData()
    var resendOtpResponse: MutableLiveData<OtpResponse?> = MutableLiveData()
    var verifyOtpResponse: MutableLiveData<OtpResponse?> = MutableLiveData()
    /**
     * Shared by link, login, merge and verifyOtp, so a new verify call overwrites the state of the
     * previous one.
     */
    var verifyLoadingState: MutableLiveData<LoadingState?> = MutableLiveData()
    var linkResponse: MutableLiveData<User?> = MutableLiveData()
    var mergeResponse: MutableLiveData<User?> = MutableLiveData()
    var loginResponse: MutableLiveData<UserAuthResponse?> = MutableLiveData()
    var resendLoadingState: MutableLiveData<LoadingState?> = MutableLiveData()

    init {
        resendLoadingState = MutableLiveData()
        verifyLoadingState = MutableLiveData()
    }

    /**
     * Sets states and responses to null so a returning observer does not act on a stale result;
     * otpResponse, verifyOtpResponse and mergeResponse keep their values.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun clearLiveDataValue() {
        resendLoadingState.setValue(null)
        verifyLoadingState.setValue(null)
        resendOtpResponse.setValue(null)
        loginResponse.setValue(null)
        linkResponse.setValue(null)
    }

    fun generateOtp(params: HashMap<String, Any>) {
        val callback: ApiCallback<OtpResponse?> = object : ApiCallback<OtpResponse?>() {
            @SuppressLint("NullSafeMutableLiveData")
            override fun onSuccess(response: OtpResponse?) {
                otpResponse.setValue(response)
                loadingState.setValue(LoadingState.LOADING_COMPLETE)
            }

            override fun onError(apiError: ApiError?) {
                loadingState.setValue(LoadingState.LOADING_FAILED.withError(apiError))
            }
        }
        // LOADING is set before the request goes out, so progress shows before the callback can
        // set a final state.
        loadingState.setValue(LoadingState.LOADING)
        api.generateOtp(callback, params)
    }

    fun link(otpId: String, otp: Int, authToken: String) {
        val params = HashMap<String?, Any?>()
        params["otpId"] = otpId
        params["otpNum"] = otp
        params["authToken"] = authToken
        // Only a guest session adds guestQuoteMaskId, carrying the user's access token; other
        // users send just the three OTP fields.
        if (User.getInstance(getApplication()).getUserStatus() === User.UserLoginStatus.LoggedInAsGuest) {
            params["guestQuoteMaskId"] =
                User.getInstance(getApplication()).getAcessToken()
        }
        val callback: ApiCallback<User?> = object : ApiCallback<User?>() {
            @SuppressLint("NullSafeMutableLiveData")
            override fun onSuccess(response: User?) {
                linkResponse.setValue(response)
                verifyLoadingState.setValue(LoadingState.LOADING_COMPLETE)
            }

            override fun onError(apiError: ApiError?) {
                verifyLoadingState.setValue(LoadingState.LOADING_FAILED.withError(apiError))
            }
        }
        verifyLoadingState.setValue(LoadingState.LOADING)
        api.linkAccount(callback, params)
    }

    fun login(otpId: String, otp: Int) {
        val params = HashMap<String?, Any?>()
        params["otpId"] = otpId
        params["otpNum"] = otp
        var isdeviceIdEnabledConfig = false
        // A missing app config or a missing deviceIdEnabledConfig leaves the flag false, so device
        // fields are sent only when newLoginSignup is true.
        val config = RemoteConfigs.getAppConfig()?.deviceIdEnabledConfig
        if (config != null) {
            isdeviceIdEnabledConfig = config.newLoginSignup
        }
        if (isdeviceIdEnabledConfig) {
            // The Android ID is read from the application context and sent together with a fixed
            // domain value.
            val deviceId = AppUtils.getAndroidId(NDSApplication.getAppContext())
            params["device_id"] = deviceId
            params["domain"] = "NYKAA_FASHION"
        }
        // Same guest rule as in link.
        if (User.getInstance(getApplication()).getUserStatus() === User.UserLoginStatus.LoggedInAsGuest) {
            params["guestQuoteMaskId"] =
                User.getInstance(getApplication()).getAcessToken()

        }
        val callback: ApiCallback<UserAuthResponse?> = object : ApiCallback<UserAuthResponse?>() {
            @SuppressLint("NullSafeMutableLiveData")
            override fun onSuccess(response: UserAuthResponse?) {
                loginResponse.setValue(response)
                verifyLoadingState.setValue(LoadingState.LOADING_COMPLETE)
            }

            override fun onError(apiError: ApiError?) {
                verifyLoadingState.setValue(LoadingState.LOADING_FAILED.withError(apiError))
            }
        }
        verifyLoadingState.setValue(LoadingState.LOADING)
        api.otpLogin(callback, params)
    }

    /**
     * Sends only the OTP id and number, with no guest or device fields, and reports the merged
     * User through mergeResponse.
     */
    fun merge(otpId: String, otp: Int) {
        val params = HashMap<String?, Any?>()
        params["otpId"] = otpId
        params["otpNum"] = otp
        val callback: ApiCallback<User?> = object : ApiCallback<User?>() {
            @SuppressLint("NullSafeMutableLiveData")
            override fun onSuccess(response: User?) {
                mergeResponse.setValue(response)
                verifyLoadingState.setValue(LoadingState.LOADING_COMPLETE)
            }

            override fun onError(apiError: ApiError?) {
                verifyLoadingState.setValue(LoadingState.LOADING_FAILED.withError(apiError))
            }
        }
        verifyLoadingState.setValue(LoadingState.LOADING)
        api.mergeAccount(callback, params)
    }

    fun resendOtp(otpId: String?, optForWhatsApp: Boolean?) {
        // A null otpId sends nothing and leaves resendLoadingState unchanged, so no progress or
        // error appears.
        if (otpId != null) {
            val params = hashMapOf<String, Any?>("otpId" to otpId)
            // isWhatsapp is added only when the caller passed a value; null omits the key
            // entirely.
            if (optForWhatsApp != null) {
                params["isWhatsapp"] = optForWhatsApp
            }

            val callback: ApiCallback<OtpResponse?> = object : ApiCallback<OtpResponse?>() {
                @SuppressLint("NullSafeMutableLiveData")
                override fun onSuccess(response: OtpResponse?) {
                    // When generateOtp has stored a response, the resend response takes that
                    // earlier resendInterval and sets resendAllowed from its own resendLeft. For
                    // example, resendLeft 2 gives resendAllowed 2. With no earlier response, it is
                    // posted unchanged.
                    val value = otpResponse.getValue()
                    if (value != null) {
                        response!!.resendInterval = value.resendInterval
                        response.resendAllowed = response.resendLeft
                    }
                    resendOtpResponse.setValue(response)
                    resendLoadingState.setValue(LoadingState.LOADING_COMPLETE)
                }

                override fun onError(apiError: ApiError?) {
                    resendLoadingState.setValue(LoadingState.LOADING_FAILED.withError(apiError))
                }
            }
            resendLoadingState.setValue(LoadingState.LOADING)
            api.resendOtp(callback, params)
        }
    }

    /**
     * The OTP check goes through api.linkMobileToAccount, and its result lands in
     * verifyOtpResponse rather than linkResponse.
     */
    fun verifyOtp(otpId: String, otp: Int) {
        val params = HashMap<String?, Any?>()
        params["otpId"] = otpId
        params["otpNum"] = otp
        val callback: ApiCallback<OtpResponse?> = object : ApiCallback<OtpResponse?>() {
            @SuppressLint("NullSafeMutableLiveData")
            override fun onSuccess(response: OtpResponse?) {
                verifyOtpResponse.setValue(response)
                verifyLoadingState.setValue(LoadingState.LOADING_COMPLETE)
            }

            override fun onError(apiError: ApiError?) {
                verifyLoadingState.setValue(LoadingState.LOADING_FAILED.withError(apiError))
            }
        }
        verifyLoadingState.setValue(LoadingState.LOADING)
        api.linkMobileToAccount(callback, params)
    }


}
