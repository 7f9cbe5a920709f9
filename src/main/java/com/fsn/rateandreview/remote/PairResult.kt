package com.fsn.rateandreview.remote

import com.fsn.rateandreview.utils.SingletonHolder
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class PairResult(pr: Pair<String, OkHttpClient>) {
    /**
     * lazyResult is built on first read, not when PairResult is made; baseUrl comes from pr.first
     * and client from pr.second.
     */
    val lazyResult: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(pr.first)
            .client(pr.second)
            .build()
    }

    companion object : SingletonHolder<PairResult, Pair<String, OkHttpClient>>(::PairResult)
}
