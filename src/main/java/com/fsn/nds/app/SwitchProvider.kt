/*
 * Builds one object per get() call, chosen by caseIndex from fourteen cases, 0 to 13; any other
 * index throws AssertionError. It caches nothing itself: AppComponent wraps each instance so a
 * case runs once per component. Cases needing another object fetch it through the component's
 * provider fields, so shared objects come from that cache. Two chains result: index 3 pulls 4, and
 * index 6 pulls 7, which pulls 8, which pulls 5. Index 0 also writes process-wide state into
 * NetworkSdkSingleton.
 */
package com.fsn.nds.app

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import android.content.SharedPreferences
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.fsn.networking.expose.ApiServiceFactory
import com.fsn.networking.expose.NetworkSdkContext
import com.fsn.networking.gsonprovider.GsonProvider
import com.fsn.networking.model.NetworkSdkParams
import com.fsn.networking.retrofit.NetworkSdkSingleton
import com.fsn.nds.app.explore.notification.data.NotificationLocalDataSource
import com.fsn.nds.app.modules.address.importaddress.di.AddressImportModule
import com.fsn.nds.app.modules.cart.v3.free_sample.di.FreeSampleModule
import com.fsn.nds.app.modules.imageSearch.di.ImageSearchModule
import com.fsn.nds.app.modules.orders.v3.di.OrdersHiltModule
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.payments.di.payment.PaymentDiModule
import com.fsn.payments.edd.data.EddDataRepository
import com.fsn.payments.edd.data.EddDataSource
import com.fsn.payments.edd.di.EddDiModule
import com.fsn.payments.edd.domain.EddDomainUseCase
import com.fsn.payments.payment_failure.RetrofitProvider
import `in`.pellalor.pgwrapper.data.datasource.CardApiClient
import `in`.pellalor.pgwrapper.data.datasource.CashFreeApiClient
import `in`.pellalor.pgwrapper.data.repository.CashFreeRepositoryImpl
import `in`.pellalor.pgwrapper.di.PgDiModule
import `in`.pellalor.pgwrapper.network.HttpClientConfig
import `in`.pellalor.pgwrapper.network.NetworkConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * Provider that builds the binding selected by [caseIndex] for [component].
 */
class SwitchProvider(
    val component: AppComponent,
    val caseIndex: Int
) : Provider<Any> {

    public override fun get(): Any {
        return when (caseIndex) {
            0 -> {
                PgDiModule.javaClass
                // This is the only client interceptor built here. Its list later replaces the
                // interceptors in the SDK params and may grow by one.
                val interceptor = HttpClientConfig()
                PgDiModule.javaClass
                val interceptors = mutableListOf<Interceptor>().apply {
                    add(
                        interceptor
                    )
                }
                // Reads hiltModule, so this case must not run while AppComponent is still being
                // constructed.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.hiltModule)
                // Throws NullPointerException if the context is null, so a null never reaches
                // NetworkSdkContext.
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                // Pulls the cached SharedPreferences from index 1. A missing key yields the empty
                // default, and the elvis also turns a null result into an empty string.
                val baseUrl = (component.prefsProvider.get() as SharedPreferences).getString(
                    "NetworkParametersCardPCIBaseUrl",
                    ""
                ) ?: ""
                val networkSdkContext = NetworkSdkContext(context)
                // Example for the base URL choice below: NetworkConfig.baseUrl null or empty with
                // stored value S gives S. If both are empty the base URL is empty, which
                // Retrofit.Builder.baseUrl rejects when it runs.
                val networkSdkParams: NetworkSdkParams = networkSdkContext.params
                // A non-empty configured URL overrides the stored one
                networkSdkParams.baseUrl =
                    NetworkConfig.baseUrl.takeIf { !it.isNullOrEmpty() } ?: baseUrl
                // Replaces whatever interceptors the params held. The Chucker interceptor below is
                // appended to this same list, after HttpClientConfig.
                networkSdkParams.clientInterceptors = interceptors
                if (networkSdkParams.enableChucker) {
                    networkSdkParams.clientInterceptors.add(
                        ChuckerInterceptor.Builder(networkSdkContext.context).build()
                    )
                }
                // Publishes the params process-wide. The steps below read them back from
                // NetworkSdkSingleton, not from the local variable.
                NetworkSdkSingleton.networkSdkParams = networkSdkParams
                val clientBuilder = OkHttpClient().newBuilder()
                // Application interceptors run in add order: HttpClientConfig, then Chucker if
                // enabled, then the logging interceptor last.
                for (clientInterceptor in NetworkSdkSingleton.networkSdkParams.clientInterceptors) {
                    clientBuilder.addInterceptor(clientInterceptor)
                }
                clientBuilder.addInterceptor(NetworkSdkSingleton.loggingInterceptor)
                // One timeout value, in seconds, applies to connect, read and write; a value of 30
                // gives 30 seconds for each.
                val timeout = NetworkSdkSingleton.networkSdkParams.timeout
                clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS)
                clientBuilder.readTimeout(NetworkSdkSingleton.networkSdkParams.timeout, TimeUnit.SECONDS)
                clientBuilder.writeTimeout(NetworkSdkSingleton.networkSdkParams.timeout, TimeUnit.SECONDS)
                val okHttpClient = clientBuilder.build()
                // Stored in the singleton before createService is called, replacing any Retrofit
                // an earlier run left there.
                NetworkSdkSingleton.retrofit = Retrofit.Builder()
                    .baseUrl(NetworkSdkSingleton.networkSdkParams.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                // Fails with NullPointerException if createService returns null.
                val cardApiClient = ApiServiceFactory.createService(CardApiClient::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(cardApiClient)
                cardApiClient
            }
            1 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.hiltModule)
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                PgDiModule.javaClass
                // Opens the NetworkParametersPreferences file, the same one index 0 reads
                // NetworkParametersCardPCIBaseUrl from.
                val sharedPreferences = context.getSharedPreferences("NetworkParametersPreferences", 0)
                dagger.internal.Preconditions.checkNotNullFromProvides(sharedPreferences)
                sharedPreferences
            }
            2 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.hiltModule)
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                FreeSampleModule.javaClass
                // Indices 2, 9, 11, 12 and 13 each build their own RetrofitApiProvider. The
                // component therefore holds five separate instances, one per provider field.
                RetrofitApiProvider(context)
            }
            3 -> {
                // Fetches the cached client from index 4, so this repository shares one client
                // with any other user of that provider.
                val cashFreeApiClient = component.cashFreeApiClientProvider.get() as CashFreeApiClient
                PgDiModule.javaClass
                CashFreeRepositoryImpl(cashFreeApiClient)
            }
            4 -> {
                PgDiModule.javaClass
                // Fails with NullPointerException if createService returns null.
                val cashFreeApiClient = ApiServiceFactory.createService(CashFreeApiClient::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(cashFreeApiClient)
                cashFreeApiClient
            }
            5 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.hiltModule)
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                PaymentDiModule.javaClass
                // Locking on RetrofitProvider makes the null check and the assignment one step, so
                // concurrent callers create a single Retrofit; later calls return the stored one.
                synchronized(RetrofitProvider) {
                    if (RetrofitProvider.retrofit == null) {
                        RetrofitProvider.retrofit = RetrofitProvider.createRetrofit(context)
                    }
                    RetrofitProvider.retrofit!!
                }
            }
            6 -> {
                // The first lookup of index 6 builds the chain innermost first: Retrofit (5), then
                // EddDataSource (8), then EddDataRepository (7), then this use case.
                val eddDataRepository = component.eddRepoProvider.get() as EddDataRepository
                EddDiModule.javaClass
                EddDomainUseCase(eddDataRepository)
            }
            7 -> {
                // Cached data source from index 8, shared with any other user of
                // eddServiceProvider.
                val eddDataSource = component.eddServiceProvider.get() as EddDataSource
                EddDiModule.javaClass
                EddDataRepository(eddDataSource)
            }
            8 -> {
                // Uses the Retrofit from index 5, not the one index 0 stores in
                // NetworkSdkSingleton.
                val retrofit = component.retrofitProvider.get() as Retrofit
                EddDiModule.javaClass
                val eddDataSource = retrofit.create(EddDataSource::class.java)
                dagger.internal.Preconditions.checkNotNullFromProvides(eddDataSource)
                eddDataSource
            }
            9 -> {
                // The module instance is read, but only its class is accessed; the object built
                // depends on the context alone.
                val exploreNotificationModule = component.notificationModule
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.hiltModule)
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                exploreNotificationModule.javaClass
                RetrofitApiProvider(context)
            }
            10 -> {
                val exploreNotificationModule = component.notificationModule
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.hiltModule)
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                exploreNotificationModule.javaClass
                // Built from the application context and cached once per component, like every
                // other index.
                NotificationLocalDataSource(context)
            }
            11 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.hiltModule)
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                ImageSearchModule.javaClass
                RetrofitApiProvider(context)
            }
            12 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.hiltModule)
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                AddressImportModule.javaClass
                RetrofitApiProvider(context)
            }
            13 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.hiltModule)
                dagger.internal.Preconditions.checkNotNullFromProvides(context)
                OrdersHiltModule.javaClass
                RetrofitApiProvider(context)
            }
            else -> throw AssertionError(caseIndex)
        }
    }
}
