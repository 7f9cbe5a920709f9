package com.fsn.nds.app.objects

import android.os.Parcel
import android.os.Parcelable
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.objects.RemoteConfig.ErrorStateConfig
import com.fsn.nds.infrastructure.api.ApiException
import com.fsn.nds.infrastructure.api.EmptyResponseException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.evleno.ndn_sdk.server_connection.VPException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * This class represent an error that might occur from API response or local implementation.
 * This error class then defines that error response in a generic manner to be used on upper layers.
 */
class ApiError : Parcelable {

    /**
     * Code to identify the error
     *
     * Local error codes are sent as static error codes which are not sent by API responses and
     * used for errors like- no internet connection, invalid JSON response, force update screen
     *
     * API error responses contain their own error code.
     */
    @get:JvmName("code") var code: Int = 0
        @JvmName("assignCode") set

    // additional message of why the error happened.
    @get:JvmName("title") var title: String? = null
        @JvmName("assignTitle") set

    // descriptive error message shown to the user to identify the fault and for debugging purpose of the application
    @get:JvmName("message") var message: String? = null
        get() = if (!field.isNullOrEmpty()) field else "Something Went Wrong. Please try again."
        @JvmName("assignMessage") set

    // place where the failure is happening, this data is generated from the application for debugging
    @get:JvmName("source") var source: String? = null
        @JvmName("assignSource") set

    // An id for tracing the event request across the logs
    var id = ""

    // Kind of state this error is shown as
    @get:JvmName("type") var type: ErrorType? = null
        @JvmName("assignType") set

    // Actual throwable of the error that occurred
    var cause: Throwable? = null
        private set

    // Code of the request that produced the error
    var requestCode = -1

    // Tells how many retries are left for the failed service while retry functionality is available
    @get:JvmName("retryLeft") var retryLeft = 0
        @JvmName("assignRetryLeft") set

    var imageUrl: String? = null
    var webUrl: String? = null

    // Error state resolved from the remote error state config
    var errorState: ErrorState? = null

    // Tells if the error Message should be shown over the existing content or full screen view
    private var showOverContent: Boolean = false

    /**
     * Default ApiError to be used by application for all cases where application doesn't know
     * the source of error
     */
    constructor() {
        // The id starts as a millisecond timestamp, so two errors built in the same millisecond
        // share an id.
        generateRandomId()
        this.code = ERROR_UNKNOWN
        this.type = ErrorType.FailureState
    }

    /**
     * Builds the error from the throwable that caused it
     */
    constructor(t: Throwable?) {
        // The cause is kept for every branch, including the one that returns early.
        this.generateRandomId()
        this.cause = t
        // Branches are tried top to bottom and the first matching type wins.
        // SocketTimeoutException and both MalformedJsonException types are IOExceptions, so they
        // must stay above the IOException branch or they would be reported as no internet.
        when (t) {
            is VPException -> {
                val json = t.json
                // Defaults are set before parsing so that a missing or mistyped key still leaves a
                // usable code, title and message.
                this.code = ERROR_UNKNOWN
                this.title = "Oops!"
                this.message = "Something Went Wrong. Please try again."
                if (json != null) {
                    // The opt reads keep the default for a missing key, so no key drops the others
                    this.code = json.optInt("error", this.code)
                    this.title = json.optString("title", this.title)
                    this.message = json.optString("message", this.message)
                    this.imageUrl = json.optString("imageUrl", this.imageUrl)
                    this.webUrl = json.optString("webUrl", this.webUrl)
                }
            }
            is SocketTimeoutException -> {
                this.title = "Timeout"
                this.message = "The server took too long to respond."
                this.code = ERROR_TIMEOUT
            }
            is EmptyResponseException -> {
                this.title = "Oops!"
                this.message = t.message
                this.code = t.statusCode
                this.id = t.errorCode ?: ""
                // Returns early so that the FailureState assignment below does not overwrite
                // EmptyState.
                this.type = ErrorType.EmptyState
                return
            }
            is ApiException -> {
                this.title = "Oops!"
                this.message = t.message
                this.code = t.statusCode
                this.id = t.errorCode ?: ""
            }
            is HttpException -> {
                this.title = "Oops!"
                this.message = t.message
                this.code = t.code()
            }
            is retrofit2.HttpException -> {
                this.title = "Oops!"
                this.message = t.message
                this.code = t.code()
            }
            is JsonParseException,
            is MalformedJsonException,
            is android.util.MalformedJsonException -> {
                this.title = "Oops!"
                this.message = "Something Went Wrong. Please try later."
                this.code = ERROR_INVALID_JSON
            }
            is IOException -> {
                this.title = "Oops!"
                this.message = "Internet is down"
                this.code = ERROR_NO_INTERNET
            }
            else -> {
                this.code = ERROR_UNKNOWN
                this.title = "Oops!"
                this.message = "Something Went Wrong. Please try again."
            }
        }
        // Every branch except EmptyResponseException ends here as a FailureState.
        this.type = ErrorType.FailureState
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Type, cause, requestCode,
     * retryLeft, the URLs, errorState and showOverContent are not parcelled, so they come back as
     * defaults (type is null).
     */
    constructor(parcel: Parcel
    ) {
        code = parcel.readInt()
        title = parcel.readString()
        message = parcel.readString()
        source = parcel.readString()
        // A null id is restored as an empty string, keeping id non-null.
        id = parcel.readString() ?: ""
    }

    /**
     * generate an id from the current time which can be used to track the error
     */
    private fun generateRandomId() {
        this.id = System.currentTimeMillis().toString() + ""
    }

    /**
     * Retrieve the [shortMessage] of this [ApiError] from its [state], if it's not null
     */
    val shortMessage: String?
        get() {
            val state = state
            // state.getShortMessage() may itself be null. The fallback getMessage() is never null.
            return if (state != null) state.getShortMessage() else getMessage()
        }

    /**
     * Retrieve the [errorState] of this [ApiError] from a config if it exists
     */
    val state: ErrorState?
        get() {
             // A resolved state is cached. A null result is not cached, so the config is consulted
             // again on the next read.
             errorState?.let { return errorState}

            // Only local codes and HTTP codes 400 to 599 are looked up. Any other code, such as
            // 1003, resolves to null unless setErrorState was called.
            if (this.code == ERROR_UNKNOWN
                || this.code == ERROR_INVALID_JSON
                || this.code == ERROR_NO_INTERNET
                || this.code == ERROR_TIMEOUT
                || this.code in 400 until 600) {

                // With no config available, errorState stays null.
                ErrorStateConfig.get()
                    ?.let { errorConfig ->
                        errorState = when (this.code) {
                            ERROR_INVALID_JSON -> errorConfig.get("invalidJson", "default")
                            ERROR_TIMEOUT -> errorConfig.get("timeout", "default")
                            ERROR_NO_INTERNET -> errorConfig.get("noInternet", "default")
                            else -> errorConfig.get(code.toString(), "default")
                        }
                    }
            }

            return errorState
        }

    /**
     * Converts this error into an [ApiException] carrying its [cause]
     */
    fun toException(): ApiException {
        // Uses getMessage(), so the exception never carries a null or empty message.
        return ApiException(id, code, getMessage(), this.cause)
    }

    /**
     * Static error codes used to identify errors
     */
    companion object {
        const val ERROR_UNKNOWN = -1000
        const val ERROR_NO_INTERNET = 9999
        const val ERROR_TIMEOUT = 8888
        const val ERROR_INVALID_JSON = 8881
        const val ERROR_EMPTY_DATA = 6666
        const val ERROR_VP_API_BLOCK = 6001
        const val ERROR_VP_APP_BLOCK = 6002
        const val ERROR_FORCE_UPDATE = 2222
        const val ERROR_SOFT_UPDATE = 1111
        const val ERROR_EMPTY_CART = 1003
        const val ERROR_EMPTY_WISHLIST = 1006
        const val ERROR_EMPTY_ADDRESS = 1010
        const val ERROR_USER_EXIST_VIA_GOOGLE = 1000
        const val ERROR_USER_NOT_EXISTS = 1001
        const val ERROR_USER_EXIST_SOCIAL_LOGIN = 1002
        const val ERROR_USER_MOBILE_NOT_EXISTS = 1030
        const val ERROR_SERVICE_FAILURE = 1025
        const val ERROR_SET_ADDRESS_TO_CART = 1016
        const val ERROR_INVALID_COUPON = 1008
        const val ERROR_INCORRECT_CREDENTIALS = 1020
        const val ERROR_OTP_TOKEN_INVALID = 1021
        const val ERROR_OTP_INCORRECT = 1022
        const val ERROR_RESEND_OTP_LIMIT_EXCEEDED = 1023
        const val ERROR_UNSERVICEABLE_PINCODE = 1011
        const val ERROR_INVALID_ADDRESS = 404
        const val ERROR_MOBILE_LINKED = 1024
        const val EDD_UNSERVICABLE_ADDRESS = 28

        /**
         * Builds an error from a cart EDD error, or null when there is none.
         */
        @JvmStatic
        fun cartEddError(error: CartResponse2.CartError?): ApiError? {
            return error?.let {
                // Built on the default constructor, so the type stays FailureState and the id is a
                // timestamp.
                ApiError()
                    .apply {
                        code = Integer.valueOf(it.errorCode)
                        message = it.errorMessage
                    }
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ApiError> = object : Parcelable.Creator<ApiError> {
            override fun createFromParcel(parcel: Parcel): ApiError {
                return ApiError(parcel)
            }

            override fun newArray(size: Int): Array<ApiError?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun appBlockError(): ApiError = ApiError().apply {
            code = ERROR_VP_APP_BLOCK
            type = ErrorType.AppBlockState
        }

        @JvmStatic
        fun eddCancellationError(addressId: String?): ApiError = ApiError().apply {
            code = 0
            // An empty message still reads back through getMessage() as the generic fallback text.
            message = ""
            type = ErrorType.EddApiCancellation
        }.also { it.id = addressId ?: "" }

        @JvmStatic
        fun ensureNonNull(apiError: ApiError?): ApiError = apiError ?: unknownError()

        @JvmStatic
        fun unknownError(): ApiError = ApiError().apply {
            code = ERROR_UNKNOWN
            title = "Unknown error"
            // An empty message makes getMessage() return the generic fallback.
            message = ""
        }
    }

    fun ignoreLocalError(): Boolean {
        // Only HTTP 401 counts as ignorable.
        return this.code == 401
    }

    fun showOverContent(): Boolean {
        return this.showOverContent
    }

    fun setShowOverContent(showOverContent: Boolean) {
        this.showOverContent = showOverContent
    }

    fun getCode(): Int = code

    fun setCode(code: Int): ApiError {
        this.code = code
        return this
    }

    fun getTitle(): String? = title

    fun setTitle(title: String?): ApiError {
        this.title = title
        return this
    }

    // Falls back to a generic text when no message is set
    fun getMessage(): String {
        val message = this.message
        return if (!message.isNullOrEmpty()) message else "Something Went Wrong. Please try again."
    }

    fun setMessage(message: String?): ApiError {
        this.message = message
        return this
    }

    fun getSource(): String? = source

    fun setSource(source: String?): ApiError {
        this.source = source
        return this
    }

    fun getType(): ErrorType? = type

    fun setType(type: ErrorType?): ApiError {
        this.type = type
        return this
    }

    fun getRetryLeft(): Int = retryLeft

    fun setRetryLeft(retryLeft: Int): ApiError {
        this.retryLeft = retryLeft
        return this
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(code)
            writeString(title)
            writeString(message)
            writeString(source)
            writeString(id)
        }
    }

    override fun describeContents(): Int = 0
}
