/*
 * Runs the send-OTP and verify-OTP requests through the repo and exposes each one's progress as
 * its own StateFlow of OtpState. Each request clears its state to Empty and launches in
 * viewModelScope. It shows Loading(true) when the flow starts, then Loading(false) and Success for
 * each emitted value. On failure, a 400 error body is parsed with Gson and emitted down the same
 * flow, so it also arrives as Success; any other failure sets Error. The launched jobs are kept so
 * cancelAllIfNotCancelled can stop them, and onOtpReceived pulls a six-digit code from incoming
 * text.
 */
package com.fsn.payments.otp_section

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import java.io.Reader
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import retrofit2.HttpException

class OtpViewModel(private val repo: OtpRepo): ViewModel() {

    /**
     * Each private MutableStateFlow is exposed read-only below; send and verify keep separate
     * states so one request never overwrites the other's UI state.
     */
    private val _sendOtpUiState: MutableStateFlow<OtpState> = MutableStateFlow(OtpState.Empty)
    val sendOtpUiState: StateFlow<OtpState> = _sendOtpUiState

    private val _verifyOtpUiState: MutableStateFlow<OtpState> = MutableStateFlow(OtpState.Empty)
    val verifyOtpUiState: StateFlow<OtpState> = _verifyOtpUiState

    /**
     * Starts as a plain active Job so the cancel helpers work before any request has been
     * launched.
     */
    private var sendOtpJob: Job = Job()
    private var verifyOtpJob: Job = Job()

    private fun cancelSendOtpJob() {
        if (sendOtpJob.isActive) sendOtpJob.cancel()
    }

    private fun cancelVerifyOtpJob() {
        if (verifyOtpJob.isActive) verifyOtpJob.cancel()
    }

    fun cancelAllIfNotCancelled() {
        cancelSendOtpJob()
        cancelVerifyOtpJob()
    }


    /**
     * Gives the callback the last six characters only if they are all digits, otherwise null. For
     * example, "Your code is 123456" yields "123456", and "code 12345x" yields null.
     */
    fun onOtpReceived(pin: CharSequence?, onOtpReceived: (String?) -> Unit) {
        try {
            // Text shorter than six characters cannot hold a code, and the length check also keeps
            // subSequence in range.
            if (pin.isNullOrEmpty() || pin.length < 6) {
                onOtpReceived.invoke(null)
            } else {
                // the code is taken from the last six characters
                val code: CharSequence = pin.subSequence(pin.length - 6, pin.length)
                if (TextUtils.isEmpty(code)) {
                    onOtpReceived.invoke(null)
                } else if (!"[0-9]+".toRegex().matches(code.toString())) {
                    onOtpReceived.invoke(null)
                } else {
                    onOtpReceived.invoke(code.toString())

                }

            }
        } catch (e: Exception) {
        }
    }

    fun <Request : Any, ResponseType : Any> sendOtp(request: Request, response: ResponseType,url: String){
        // Clears the previous outcome so collectors don't see an old Success or Error while the
        // new request starts.
        _sendOtpUiState.value = OtpState.Empty
        sendOtpJob = viewModelScope.launch {
            // The runtime class of the sample response object tells the repo what type to
            // deserialize into.
            repo.sentOtpApi(url, request, response::class.java).onStart {
                _sendOtpUiState.value = OtpState.Loading(true)
            }.catch {
                _sendOtpUiState.value = OtpState.Loading(false)
                val responseFromService = OtpResponse<ResponseType>()
                // Inside catch, emit sends the parsed error body downstream to collect, so a 400
                // reply is reported as Success carrying the server's error payload.
                getResponseFromError(OtpResponse::class.java as Class<OtpResponse<ResponseType?>>,it){
                    emit(it)
                }

            }.collect {
                // StateFlow keeps only the latest value, so a slow collector may skip
                // Loading(false) and see Success directly.
                _sendOtpUiState.value = OtpState.Loading(false)
                _sendOtpUiState.value = OtpState.Success(it) as OtpState
            }
        }
    }

    fun <Request : Any, ResponseType : Any> verifyOtp(request: Request, response: ResponseType,url: String){
        _verifyOtpUiState.value = OtpState.Empty
        verifyOtpJob = viewModelScope.launch {
            repo.verifyOtpApi(url, request, response::class.java).onStart {
                _verifyOtpUiState.value = OtpState.Loading(true)
            }.catch {
                _verifyOtpUiState.value = OtpState.Loading(false)
                val responseFromService = OtpResponse<ResponseType>()
                getResponseFromError(OtpResponse::class.java as Class<OtpResponse<ResponseType?>>,it,true){
                    emit(it)
                }
            }.collect {
                _verifyOtpUiState.value = OtpState.Loading(false)
                _verifyOtpUiState.value = OtpState.Success(it) as OtpState
            }
        }
    }


    /**
     * Only an HTTP 400 with a body that parses is handed to block. Other HTTP codes and non-HTTP
     * throwables set Error on the state that isForVerify selects. If a 400 body is missing or
     * parses to null, no state is set here.
     */
    suspend fun <ResponseType> getResponseFromError(classType: Class<out OtpResponse<ResponseType>>,
                                                    cause: Throwable,
                                                    isForVerify: Boolean = false,
                                                    block : suspend (OtpResponse<ResponseType>) -> Unit){

        if (cause is HttpException) {

            val response = cause.response()

            if (response != null && response.code() == 400) {

                println("fetching error Response")
                val charReader = response.errorBody()?.charStream()
                val responseFromService : OtpResponse<ResponseType>? = charReader?.asResponseType(classType)
                if (responseFromService != null) {
                    block(responseFromService)
                }

            } else {
                println("someOther exception")
                if(isForVerify){
                    _verifyOtpUiState.value = OtpState.Error(cause)
                }else{
                    _sendOtpUiState.value = OtpState.Error(cause)
                }

            }

        } else {
            if(isForVerify){
                _verifyOtpUiState.value = OtpState.Error(cause)
            }else{
                _sendOtpUiState.value = OtpState.Error(cause)
            }
        }
    }

    private fun <T> Reader?.asResponseType(classType: Class<T>): T?{
        val gson = com.google.gson.GsonBuilder().create()
        // The body is read into a generic string-keyed map first, and the map is then converted
        // into classType.
        val t : LinkedTreeMap<String,Any>? = this?.asResponseTypeJsonToObject(gson)
        return t?.let {
            it.mapToObject(gson, classType)
        }
    }

    private fun Reader.asResponseTypeJsonToObject(gson: Gson): LinkedTreeMap<String,Any>?{
        val mapType = object : TypeToken<LinkedTreeMap<String,Any>>() {}.type
        val t: LinkedTreeMap<String,Any>? = gson.fromJson(this,mapType)
        return t
    }

    private fun <T> asResponseTypeMapToObject(gson:Gson, map: Map<String,Any> , c: Class<T>): T?{
        val responseFromMap = gson.toJsonTree(map)
        return gson.fromJson(responseFromMap,c)
    }

}
