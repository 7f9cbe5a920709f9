package com.fsn.rateandreview.remote

import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type

/**
 * Adapts calls to RxJava 2 types and wraps each adapter in ErrorHandlingCallAdapter, so request
 * errors reach subscribers as RetrofitException. Types RxJava 2 does not adapt are left to the
 * next factory.
 */
class CallAdapterFactory(private val kind: Int) : CallAdapter.Factory() {
    private val rxFactory: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

    @Suppress("UNCHECKED_CAST")
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val wrapped = rxFactory.get(returnType, annotations, retrofit) as CallAdapter<Any?, Any?>? ?: return null
        return ErrorHandlingCallAdapter(retrofit, wrapped)
    }
}
