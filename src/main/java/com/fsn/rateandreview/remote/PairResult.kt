package com.fsn.rateandreview.remote

import com.fsn.rateandreview.utils.SingletonHolder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class PairResult(pr: Pair<String, OkHttpClient>) {
    /**
     * lazyResult is built on first read, not when PairResult is made; baseUrl comes from pr.first
     * and client from pr.second. Its services return RxJava types and parse JSON with Moshi, as the
     * module's own Retrofit (RetrofitFactory) does.
     */
    val lazyResult: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(pr.first)
            .client(pr.second)
            .addCallAdapterFactory(CallAdapterFactory(0))
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
    }

    companion object : SingletonHolder<PairResult, Pair<String, OkHttpClient>>(::PairResult)
}
