/*
 * Decorates a Retrofit CallAdapter so that failures from RxJava return types become
 * RetrofitException before subscribers see them. Retrofit reads the body type from responseType,
 * which the wrapped adapter supplies unchanged. adapt then lets the wrapped adapter build the
 * reactive object and attaches an error-resume step to it.
 */
package com.fsn.rateandreview.remote

import com.fsn.rateandreview.models.RetrofitException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Wraps another adapter, and retrofit is handed to RetrofitException.Factory.fromThrowable for every
 * error that gets mapped.
 */
class ErrorHandlingCallAdapter(val retrofit: Retrofit, private val wrapped: CallAdapter<Any?, Any?>) : CallAdapter<Any?,
        Any?> {
    override fun responseType(): Type {
        return wrapped.responseType()
    }

    // Errors of Rx results are turned into RetrofitException; other results pass through.
    override fun adapt(call: Call<Any?>): Any? {
        // The wrapped adapter must run first, because the when below switches on the type of
        // object it returns.
        val adaptedCall = wrapped.adapt(call)
        // Only Single, Observable and Completable are matched; any other adapted type goes to
        // else, and its errors reach callers unmapped.
        val resultObservable = when (adaptedCall) {
            is Single<*> -> adaptedCall.onErrorResumeNext { throwable: Throwable ->
                Single.error(RetrofitException.Factory.fromThrowable(throwable, retrofit))
            }
            is Observable<*> -> adaptedCall.onErrorResumeNext { throwable: Throwable ->
                Observable.error(RetrofitException.Factory.fromThrowable(throwable, retrofit))
            }
            is Completable -> adaptedCall.onErrorResumeNext { throwable: Throwable ->
                Completable.error(RetrofitException.Factory.fromThrowable(throwable, retrofit))
            }
            else -> adaptedCall
        }
        return resultObservable
    }
}
