/*
 * Static helpers, each marked @JvmStatic so Java callers can reach them without the object
 * instance. Each one does a single bridging step. It can attach an observer and hand back the
 * shared OTP view model, or hash the wrapper's post data. It can also log a JSON error, null-check
 * a value before returning it, or build or throw an exception.
 */
package com.payu.custombrowser.wrapper

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.payu.custombrowser.util.CustomBrowserUtil
import com.payu.otpassist.LiveDataObserver
import com.payu.otpassist.OtpAssistFragment
import com.payu.otpassist.viewmodel.OtpAssistViewModel
import io.reactivex.internal.util.c
import io.reactivex.internal.util.l
import java.nio.file.Path
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.e0
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.b
import org.json.JSONException

object WrapperUtils {

    @JvmStatic
    fun observeViewModel(target: OtpAssistFragment, index: Int, data: MutableLiveData<Any>, owner: OtpAssistFragment): OtpAssistViewModel {
        // The observer's lifetime is tied to owner's lifecycle. The returned view model comes from
        // the fragment companion and not from data.
        data.observe(owner, LiveDataObserver(target, index))
        return OtpAssistFragment.Companion.getViewModel()
    }

    @JvmStatic
    fun getHashedPostData(wrapper: CustomBrowserWrapper, util: CustomBrowserUtil, value: String): String {
        // The hash input is the config's payuPostData, with value passed as the second argument.
        return util.hash(CustomBrowserWrapper.getConfig(wrapper).payuPostData, value)
    }

    @JvmStatic
    fun createUnsupportedException(target: e0, value: Int): UnsupportedOperationException {
        target.a(value)
        return UnsupportedOperationException()
    }

    @JvmStatic
    fun emitError(source: c, errors: c, subscriber: org.reactivestreams.d) {
        subscriber.onError(l.b(errors))
    }

    @JvmStatic
    fun logJsonError(e: JSONException, builder: StringBuilder, tag: String) {
        // Appends to the caller's builder, so the message stays in it after logging. A null
        // message is appended as the text "null".
        builder.append(e.message)
        Log.d(tag, builder.toString())
    }

    @JvmStatic
    fun getNonNullBoolean(source: b.a_2, index: Int, message: String): Boolean {
        val value = source.c(index)
        // Throws NullPointerException carrying message when the value is null, so the function
        // never returns a null.
        Intrinsics.checkNotNullExpressionValue(value, message)
        return value
    }

    @JvmStatic
    fun throwOnPath(path: Path) {
        throw NullPointerException()
    }
}
