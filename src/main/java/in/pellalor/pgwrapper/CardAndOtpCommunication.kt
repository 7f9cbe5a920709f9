/*
 * Holds one app-wide, reassignable MutableLiveData of Any, shared by every caller.
 */
package `in`.pellalor.pgwrapper

import androidx.lifecycle.MutableLiveData

public object CardAndOtpCommunication {
    public var otpLiveData = MutableLiveData<Any>()
}
