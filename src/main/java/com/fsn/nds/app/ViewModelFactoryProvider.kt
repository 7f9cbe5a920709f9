/*
 * Acts as a javax.inject Provider whose get() constructs one of twenty view models, picked by the
 * switchIndex fixed at construction. Dependencies come from three places: providers on
 * singletonComponent whose results are cast to the needed type, Retrofit.create on the Retrofit
 * from singletonComponent.retrofitProvider, and the express-checkout module reached through
 * activityComponent. No state is kept between calls, so one provider instance can serve repeated
 * get() calls.
 */
package com.fsn.nds.app

import com.fsn.nds.app.explore.notification.data.NotificationLocalDataSource
import com.fsn.nds.app.explore.notification.domain.repo.ExploreNotificationLocalRepositoryImpl
import com.fsn.nds.app.explore.notification.domain.repo.ExploreNotificationRepoImpl
import com.fsn.nds.app.explore.notification.domain.usecase.ExploreNotificationFetchUseCase
import com.fsn.nds.app.explore.notification.domain.usecase.ExploreNotificationLocalSessionUseCaseHandler
import com.fsn.nds.app.explore.notification.domain.usecase.NotificationFetchSessionUseCase
import com.fsn.nds.app.explore.notification.domain.usecase.NotificationUpdateSessionUseCase
import com.fsn.nds.app.explore.notification.presentation.ExploreNotificationViewModel
import com.fsn.nds.app.modules.address.importaddress.data.AddressImportRepositoryImpl
import com.fsn.nds.app.modules.address.importaddress.domain.usecase.AddressImportUseCase
import com.fsn.nds.app.modules.address.importaddress.domain.usecase.ImportUserAddressUseCase
import com.fsn.nds.app.modules.address.importaddress.domain.usecase.GetAddressToImportUseCase
import com.fsn.nds.infrastructure.api.modules.GeneralApi
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressListViewModel
import com.fsn.nds.app.modules.cart.v3.free_sample.di.CoroutineDispatcherFactory
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.usecase.AddRemoveFreeSampleItemUseCase
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.usecase.GetFreeSampleItemUseCase
import com.fsn.nds.app.modules.cart.v3.free_sample.presentation.CartFreeSampleViewModel
import com.fsn.nds.app.modules.cart.v3.free_sample.repository.CartFreeSampleRepositoryImpl
import com.fsn.nds.app.modules.imageSearch.repository.ImageSearchRepository
import com.fsn.nds.app.modules.imageSearch.viewmodel.ImageSearchViewModel
import com.fsn.nds.app.modules.orders.v3.presentation.OrderConfirmationViewModel
import com.fsn.nds.app.modules.orders.v3.repository.OrderConfirmationRepositoryImpl
import com.fsn.nds.app.modules.orders.v3.usecase.GetOrderDetailsUseCase
import com.fsn.nds.infrastructure.api.ApiService
import com.fsn.nds.infrastructure.api.modules.FreeSampleApi
import com.fsn.nds.infrastructure.api.modules.ItemsApi
import com.fsn.nds.infrastructure.api.modules.MainApi
import com.fsn.nds.infrastructure.api.modules.RequestApi
import com.fsn.payments.api.CardApi
import com.fsn.payments.api.CashFreeApi
import com.fsn.payments.api.CheckoutApi
import com.fsn.payments.api.GiftCardApi
import com.fsn.payments.api.UpiApi
import com.fsn.payments.bnpl.api.SimplPaymentApi
import com.fsn.payments.bnpl.repository.BnplRepositoryImpl
import com.fsn.payments.bnpl.usecase.BnplUseCases
import com.fsn.payments.bnpl.viewmodel.SimplViewModel
import com.fsn.payments.credpay.di.CredModule
import com.fsn.payments.credpay.viewmodel.CredPayViewModel
import com.fsn.payments.edd.domain.EddDomainUseCase
import com.fsn.payments.edd.presentation.EddSavedPaymentViewModel
import com.fsn.payments.expressCheckout.ECCallbackSharedViewModel
import com.fsn.payments.expressCheckout.cvv.EnterCvvViewModel
import com.fsn.payments.expressCheckout.quickPay.domain.model.ExpressCheckoutApiClient
import com.fsn.payments.expressCheckout.di.ExpressCheckoutModule_GetExpressCheckoutRepoFactory
import com.fsn.payments.expressCheckout.di.ExpressCheckoutModule_GetExpressCheckoutUseCaseFactory
import com.fsn.payments.expressCheckout.quickPay.domain.usecase.ExpressCheckoutUseCaseHandler
import com.fsn.payments.expressCheckout.quickPay.presentation.QuickPayViewModel
import com.fsn.payments.payment_failure.PaymentFailureViewModel
import com.fsn.payments.payment_failure.repository.OfferRollbackRepositoryImpl
import com.fsn.payments.payment_failure.repository.PaymentFailureRepositoryImpl
import com.fsn.payments.payment_failure.usercase.OfferRollbackUseCase
import com.fsn.payments.payment_failure.usercase.PaymentFailureUseCase
import com.fsn.payments.repository.CashFreeRepositoryImpl
import com.fsn.payments.repository.GiftCardBalanceRepositoryImpl
import com.fsn.payments.repository.PaymentRepositoryImpl
import com.fsn.payments.repository.UpiVpaRepositoryImpl
import com.fsn.payments.usecase.CashFreeUseCase
import com.fsn.payments.utils.DefaultDispatcherProvider
import com.fsn.payments.viewmodel.PaymentRetryViewModel
import com.fsn.payments.viewmodel.UpiVerifyVpaViewModel
import com.fsn.payments.viewmodel.provider.GiftCardViewModel
import com.fsn.payments.viewmodel_v2.PaymentCardViewModel
import com.fsn.payments.viewmodel_v2.PaymentCashFreeViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.Preconditions
import `in`.pellalor.pgwrapper.CardOtpViewModel
import `in`.pellalor.pgwrapper.CardViewModel
import `in`.pellalor.pgwrapper.CashFreeViewModel
import `in`.pellalor.pgwrapper.domain.repo.ApiRepository
import `in`.pellalor.pgwrapper.domain.usecase.CardResendDeps
import `in`.pellalor.pgwrapper.domain.usecase.CardSubmitDeps
import `in`.pellalor.pgwrapper.domain.usecase.CashFreeDeps
import `in`.pellalor.pgwrapper.domain.usecase.FingerprintUseCaseDependencies
import `in`.pellalor.pgwrapper.domain.usecase.InitiatePaymentUseCaseDependencies
import javax.inject.Provider
import retrofit2.Retrofit

/** Builds the view model selected by [switchIndex]. */
class ViewModelFactoryProvider(
    @JvmField val singletonComponent: AppComponent,
    @JvmField val activityComponent: ViewModelFactoriesImpl,
    @JvmField val switchIndex: Int,
) : Provider<Any> {

    /**
     * Returns the new view model as Any, so callers cast it themselves. Each `as` cast on a
     * provider's get() result throws ClassCastException if that provider yields another type, and
     * that failure shows up here, when the view model is created. Because the repository and
     * use-case wrappers are created inline, repeated get() calls yield distinct view models and
     * distinct wrappers.
     */
    override fun get(): Any {
        // Cases are numbered by the view models' simple names in alphabetical order, from
        // CardOtpViewModel at 0 to UpiVerifyVpaViewModel at 19. Whoever creates this provider must
        // pass the matching index. For example, switchIndex 13 builds PaymentCardViewModel over
        // PaymentRepositoryImpl over a new CardApi proxy. Any index outside 0..19 reaches the else
        // branch and throws AssertionError carrying that index.
        return when (this.switchIndex) {
            // createCardRepository() is called once per dependency, so resend and submit each
            // receive their own call's result; whether those are the same object is up to
            // AppComponent. Both use Dispatchers.IO rather than the CoroutineDispatcherFactory
            // dispatcher that cases 2, 10, 11 and 12 use.
            0 -> CardOtpViewModel(
                CardResendDeps(
                    this.singletonComponent.createCardRepository(), kotlinx.coroutines.Dispatchers.IO),
                CardSubmitDeps(
                    this.singletonComponent.createCardRepository(), kotlinx.coroutines.Dispatchers.IO))
            // Same pattern as case 0: fingerprinting and payment initiation each get a separate
            // createCardRepository() result and Dispatchers.IO.
            1 -> CardViewModel(
                FingerprintUseCaseDependencies(
                    this.singletonComponent.createCardRepository(), kotlinx.coroutines.Dispatchers.IO),
                InitiatePaymentUseCaseDependencies(
                    this.singletonComponent.createCardRepository(), kotlinx.coroutines.Dispatchers.IO))
            // Fetching and adding or removing free samples each wrap their own
            // CartFreeSampleRepositoryImpl, built from a separate freeSampleProvider.get() call.
            // The Application comes from singletonComponent.hiltModule through the Hilt
            // application-context factory.
            2 -> CartFreeSampleViewModel(
                GetFreeSampleItemUseCase(
                    CartFreeSampleRepositoryImpl(
                        this.singletonComponent.freeSampleProvider.get() as FreeSampleApi)),
                AddRemoveFreeSampleItemUseCase(
                    CartFreeSampleRepositoryImpl(
                        this.singletonComponent.freeSampleProvider.get() as FreeSampleApi)),
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.singletonComponent.hiltModule),
                CoroutineDispatcherFactory.provideDispatcher())
            // Takes its repository from cashFreeRepoProvider, unlike case 14, which builds its
            // CashFree client from a Retrofit proxy, so the two cases do not share a repository.
            3 -> CashFreeViewModel(
                CashFreeDeps(
                    this.singletonComponent.cashFreeRepoProvider.get() as ApiRepository,
                    kotlinx.coroutines.Dispatchers.IO))
            // The chain is built from the inside out: the Retrofit yields the Cred API service,
            // which CredModule wraps into a repository and then into the use case the view model
            // receives.
            4 -> CredPayViewModel(
                CredModule.provideCredPayUseCase(
                    CredModule.provideCredPayRepository(
                        CredModule.provideCredPayApiService(
                            this.singletonComponent.retrofitProvider.get() as Retrofit))))
            // Takes no constructor arguments, so this case touches neither component.
            5 -> ECCallbackSharedViewModel()
            // The only dependency is whatever eddDomainProvider returns, cast to EddDomainUseCase;
            // no repository is created here.
            6 -> EddSavedPaymentViewModel(this.singletonComponent.eddDomainProvider.get() as EddDomainUseCase)
            // The repository factory receives the express-checkout module plus a new
            // ExpressCheckoutApiClient proxy. The use-case factory then receives the same module
            // plus that repository, and ExpressCheckoutUseCaseHandler wraps the result. Case 17
            // repeats this chain, so the EnterCvv and QuickPay view models each get their own
            // handler, repository and proxy.
            7 -> EnterCvvViewModel(
                ExpressCheckoutUseCaseHandler(
                    ExpressCheckoutModule_GetExpressCheckoutUseCaseFactory
                        .getExpressCheckoutUseCase(
                            this.activityComponent.applicationContextModule.expressCheckoutModule,
                            ExpressCheckoutModule_GetExpressCheckoutRepoFactory
                                .getExpressCheckoutRepo(
                                    this.activityComponent.applicationContextModule.expressCheckoutModule,
                                    // The payments Retrofit, as the other payment clients here: the network
                                    // SDK's (the module's ApiServiceFactory) is set up only by the card client.
                                    (this.singletonComponent.retrofitProvider.get() as Retrofit)
                                        .create(ExpressCheckoutApiClient::class.java)
                                        .also { Preconditions.checkNotNullFromProvides(it) }))))
            // Remote fetching goes through RequestApi from notificationServiceProvider. The local
            // session read and update use cases each wrap a separate
            // ExploreNotificationLocalRepositoryImpl over its own notificationRepoProvider result,
            // so they hold different repository wrapper instances.
            8 -> ExploreNotificationViewModel(
                ExploreNotificationFetchUseCase(
                    ExploreNotificationRepoImpl(
                        this.singletonComponent.notificationServiceProvider.get() as RequestApi)),
                ExploreNotificationLocalSessionUseCaseHandler(
                    NotificationFetchSessionUseCase(
                        ExploreNotificationLocalRepositoryImpl(
                            this.singletonComponent.notificationRepoProvider.get()
                                as NotificationLocalDataSource)),
                    NotificationUpdateSessionUseCase(
                        ExploreNotificationLocalRepositoryImpl(
                            this.singletonComponent.notificationRepoProvider.get()
                                as NotificationLocalDataSource))),
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.singletonComponent.hiltModule))
            // Retrofit.create runs on every get(), so each view model gets a new GiftCardApi
            // proxy; checkNotNullFromProvides receives it before the repository does.
            9 -> GiftCardViewModel(
                GiftCardBalanceRepositoryImpl(
                    (this.singletonComponent.retrofitProvider.get() as Retrofit)
                        .create(GiftCardApi::class.java)
                        .also { Preconditions.checkNotNullFromProvides(it) }),
                DefaultDispatcherProvider())
            // Argument order differs between these constructors. Here the Application comes first
            // and the dispatcher last, whereas case 11 passes the dispatcher before the
            // Application.
            10 -> ImageSearchViewModel(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.singletonComponent.hiltModule),
                ImageSearchRepository(this.singletonComponent.imageSearchProvider.get() as ApiService),
                CoroutineDispatcherFactory.provideDispatcher())
            // Reading importable addresses and importing one each wrap their own
            // AddressImportRepositoryImpl over a separate importAddressProvider.get() result.
            11 -> ImportAddressListViewModel(
                GetAddressToImportUseCase(
                    AddressImportRepositoryImpl(this.singletonComponent.importAddressProvider.get() as GeneralApi)),
                ImportUserAddressUseCase(
                    AddressImportRepositoryImpl(this.singletonComponent.importAddressProvider.get() as GeneralApi)),
                CoroutineDispatcherFactory.provideDispatcher(),
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.singletonComponent.hiltModule))
            // Order details come through a single use case over MainApi from ordersProvider.
            12 -> OrderConfirmationViewModel(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.singletonComponent.hiltModule),
                GetOrderDetailsUseCase(
                    OrderConfirmationRepositoryImpl(this.singletonComponent.ordersProvider.get() as MainApi)),
                CoroutineDispatcherFactory.provideDispatcher())
            // Uses a fresh CardApi proxy from the Retrofit, separate from the
            // createCardRepository() path that cases 0 and 1 use.
            13 -> PaymentCardViewModel(
                PaymentRepositoryImpl(
                    (this.singletonComponent.retrofitProvider.get() as Retrofit)
                        .create(CardApi::class.java)
                        .also { Preconditions.checkNotNullFromProvides(it) }))
            // CashFreeUseCase is handed Dispatchers.IO directly, whereas case 9 gets a
            // DefaultDispatcherProvider instead.
            14 -> PaymentCashFreeViewModel(
                CashFreeUseCase(
                    CashFreeRepositoryImpl(
                        (this.singletonComponent.retrofitProvider.get() as Retrofit)
                            .create(CashFreeApi::class.java)
                            .also { Preconditions.checkNotNullFromProvides(it) }),
                    kotlinx.coroutines.Dispatchers.IO))
            // Retrofit.create runs twice, so the failure repository and the offer-rollback
            // repository each hold their own CheckoutApi proxy. Both proxies come from the same
            // Retrofit only if retrofitProvider returns the same instance each time.
            15 -> PaymentFailureViewModel(
                PaymentFailureUseCase(
                    PaymentFailureRepositoryImpl(
                        (this.singletonComponent.retrofitProvider.get() as Retrofit)
                            .create(CheckoutApi::class.java)
                            .also { Preconditions.checkNotNullFromProvides(it) })),
                OfferRollbackUseCase(
                    OfferRollbackRepositoryImpl(
                        (this.singletonComponent.retrofitProvider.get() as Retrofit)
                            .create(CheckoutApi::class.java)
                            .also { Preconditions.checkNotNullFromProvides(it) })))
            // No-argument constructor, like case 5.
            16 -> PaymentRetryViewModel()
            // Built exactly like case 7, with QuickPayViewModel as the receiver. Changing one
            // chain without the other makes the two cases diverge.
            17 -> QuickPayViewModel(
                ExpressCheckoutUseCaseHandler(
                    ExpressCheckoutModule_GetExpressCheckoutUseCaseFactory
                        .getExpressCheckoutUseCase(
                            this.activityComponent.applicationContextModule.expressCheckoutModule,
                            ExpressCheckoutModule_GetExpressCheckoutRepoFactory
                                .getExpressCheckoutRepo(
                                    this.activityComponent.applicationContextModule.expressCheckoutModule,
                                    // The payments Retrofit, as the other payment clients here: the network
                                    // SDK's (the module's ApiServiceFactory) is set up only by the card client.
                                    (this.singletonComponent.retrofitProvider.get() as Retrofit)
                                        .create(ExpressCheckoutApiClient::class.java)
                                        .also { Preconditions.checkNotNullFromProvides(it) }))))
            // BnplUseCases wraps a repository over a SimplPaymentApi proxy from the Retrofit.
            18 -> SimplViewModel(
                BnplUseCases(
                    BnplRepositoryImpl(
                        (this.singletonComponent.retrofitProvider.get() as Retrofit)
                            .create(SimplPaymentApi::class.java)
                            .also { Preconditions.checkNotNullFromProvides(it) })))
            // The VPA repository is built over a new UpiApi proxy and passed straight to the view
            // model, with no use-case layer.
            19 -> UpiVerifyVpaViewModel(
                UpiVpaRepositoryImpl(
                    (this.singletonComponent.retrofitProvider.get() as Retrofit)
                        .create(UpiApi::class.java)
                        .also { Preconditions.checkNotNullFromProvides(it) }))
            else -> throw AssertionError(this.switchIndex)
        }
    }
}
