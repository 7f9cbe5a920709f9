/*
 * Holds the app-wide object graph. It keeps the three modules passed in and fourteen provider
 * fields. Each field is a SwitchProvider whose index picks what to build, wrapped by DoubleCheck
 * so the first get() result is cached and reused. Providers reach one another through this
 * component's fields, so one lookup can build a chain of others. The provider fields are
 * initialized before the init block assigns the modules. No get() may run until the constructor
 * returns, because most cases read hiltModule.
 */
package com.fsn.nds.app

import com.fsn.nds.app.explore.notification.di.ExploreNotificationModule
import com.fsn.payments.expressCheckout.di.ExpressCheckoutModule
import com.google.common.collect.ImmutableSet
import `in`.pellalor.pgwrapper.data.datasource.CardApiClient
import `in`.pellalor.pgwrapper.data.repository.CardRepositoryImpl
import `in`.pellalor.pgwrapper.di.PgDiModule
import javax.inject.Provider

class AppComponent(
    hiltModule: dagger.hilt.android.internal.modules.ApplicationContextModule,
    notificationModule: ExploreNotificationModule,
    expressCheckoutModule: ExpressCheckoutModule
) : HiltComponents.SingletonC() {

    /**
     * Alias of this, handed to every retained component builder created below.
     */
    val self: AppComponent = this

    val hiltModule: dagger.hilt.android.internal.modules.ApplicationContextModule
    val notificationModule: ExploreNotificationModule
    val expressCheckoutModule: ExpressCheckoutModule
    /**
     * Field order does not follow the index: prefs is index 1 and the card API client is index 0.
     * Check the number against the matching when branch in SwitchProvider before editing any
     * field.
     */
    var prefsProvider: Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchProvider(this, 1))
    var cardApiProvider: Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchProvider(this, 0))
    var freeSampleProvider: Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchProvider(this, 2))
    var cashFreeApiClientProvider: Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchProvider(this, 4))
    var cashFreeRepoProvider: Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchProvider(this, 3))
    var retrofitProvider: Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchProvider(this, 5))
    var eddServiceProvider: Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchProvider(this, 8))
    var eddRepoProvider: Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchProvider(this, 7))
    var eddDomainProvider: Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchProvider(this, 6))
    var notificationServiceProvider: Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchProvider(this, 9))
    var notificationRepoProvider: Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchProvider(this, 10))
    var imageSearchProvider: Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchProvider(this, 11))
    var importAddressProvider: Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchProvider(this, 12))
    var ordersProvider: Provider<Any> = dagger.internal.DoubleCheck.provider(SwitchProvider(this, 13))

    /**
     * Returns an empty immutable set on every call.
     */
    public override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return ImmutableSet.of()
    }

    /**
     * Not cached: each call wraps the shared CardApiClient in a new repository. The first call
     * anywhere also runs index 0, which writes the NetworkSdkSingleton state.
     */
    fun createCardRepository(): CardRepositoryImpl {
        val cardApiClient = cardApiProvider.get() as CardApiClient
        PgDiModule.javaClass
        return CardRepositoryImpl(cardApiClient)
    }

    fun release() {
    }

    /**
     * The application has no injected members.
     */
    override fun injectNDSApplication(application: NDSApplication) {
    }

    public override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return ActivityRetainedComponentBuilder(self)
    }

    init {
        this.hiltModule = hiltModule
        this.notificationModule = notificationModule
        this.expressCheckoutModule = expressCheckoutModule
    }
}
