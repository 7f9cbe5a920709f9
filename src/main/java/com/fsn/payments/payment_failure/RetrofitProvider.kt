/*
 * Builds a Retrofit client for payment calls from values stored in
 * NetworkParametersSharedPreference, namely the base URL and one timeout in seconds. Each call
 * registers the ApiBaseResponseDeserializer with GsonProvider and gathers the header interceptor
 * plus any client interceptors from NetworkParametersSingleton. The result uses Gson conversion
 * with GsonProvider's Gson and RxJava2 call adapters.
 */
package com.fsn.payments.payment_failure

import android.content.Context
import android.content.pm.ApplicationInfo
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.fsn.networking.gsonprovider.GsonProvider
import com.fsn.payments.infrastructure.api.deserializer.ApiBaseResponseDeserializer
import com.fsn.payments.infrastructure.api.provider.retrofit.HeaderInterceptor
import com.fsn.payments.infrastructure.api.response.DeserializerApiBaseResponse
import com.fsn.payments.infrastructure.util.storage.NetworkParametersSharedPreference
import com.fsn.payments.infrastructure.util.storage.NetworkParametersSingleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitProvider {
    var retrofit: Retrofit? = null

    fun createRetrofit(context: Context): Retrofit? {
        val preference = NetworkParametersSharedPreference(context)
        val fieldMap = HashMap<Class<*>, Any>()
        fieldMap[DeserializerApiBaseResponse::class.java] = ApiBaseResponseDeserializer()
        // The map is created on first use and then shared; putAll replaces any adapter already
        // registered for DeserializerApiBaseResponse.
        if (GsonProvider.typeAdapters == null) {
            GsonProvider.typeAdapters = HashMap()
        }
        GsonProvider.typeAdapters!!.putAll(fieldMap)
        val interceptorList = ArrayList<Interceptor>()
        interceptorList.add(HeaderInterceptor(context))
        // The list is checked for null and emptiness before adding, so a missing list adds
        // nothing.
        if (NetworkParametersSingleton.getInstance().getClientInterceptorsList() != null && NetworkParametersSingleton.getInstance()
                .getClientInterceptorsList().size > 0
        ) {
            interceptorList.addAll(NetworkParametersSingleton.getInstance()
                .getClientInterceptorsList())
        }
        val baseUrl = preference.baseUrl
        val readTimeOut = preference.timeOut

        // The stored instance is only read here; a new client is built while it is unset
        var retrofitInstance = retrofit
        if (retrofitInstance == null) {
            val interceptor = HttpLoggingInterceptor()
            // Full bodies are logged only when the app is built debuggable; otherwise the logging
            // interceptor is still added but logs nothing.
            interceptor.level = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            val client = OkHttpClient()
            val builder = client.newBuilder()
            // OkHttp runs application interceptors in the order added: headers first, then client
            // interceptors, then logging and Chucker, so the later ones see the request as changed
            // by the earlier ones.
            if (!interceptorList.isEmpty()) {
                val m = interceptorList.size
                for (i in 0..m - 1) {
                    builder.addInterceptor(interceptorList.get(i))
                }
            }
            builder.addInterceptor(interceptor)
            val chuckerBuilder = ChuckerInterceptor.Builder(context)
            builder.addInterceptor(chuckerBuilder.build())
            // The same timeout value applies to connect, read and write; for example, a stored 30
            // gives 30 seconds for each.
            builder.connectTimeout(readTimeOut.toLong(), TimeUnit.SECONDS)
            builder.readTimeout(readTimeOut.toLong(), TimeUnit.SECONDS)
            builder.writeTimeout(readTimeOut.toLong(), TimeUnit.SECONDS)
            val client1 = builder.build()
            retrofitInstance = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client1)
                .build()
        }
        return retrofitInstance
    }
}
