package com.fsn.nds.app;

/**
 * Per-view-model component holding one provider field per view model class. Each provider is
 * created with this component and its own index from 0 to 19.
 */
public final class ViewModelFactoriesImpl extends HiltComponents.ViewModelC {
    public final AppComponent applicationContextModule;
    public ViewModelFactoryProvider cardOtpViewModelProvider;
    public ViewModelFactoryProvider cardViewModelProvider;
    public ViewModelFactoryProvider cartFreeSampleViewModelProvider;
    public ViewModelFactoryProvider cashFreeViewModelProvider;
    public ViewModelFactoryProvider credPayViewModelProvider;
    public ViewModelFactoryProvider eccCallbackSharedViewModelProvider;
    public ViewModelFactoryProvider eddSavedPaymentViewModelProvider;
    public ViewModelFactoryProvider enterCvvViewModelProvider;
    public ViewModelFactoryProvider exploreNotificationViewModelProvider;
    public ViewModelFactoryProvider giftCardViewModelProvider;
    public ViewModelFactoryProvider imageSearchViewModelProvider;
    public ViewModelFactoryProvider importAddressListViewModelProvider;
    public ViewModelFactoryProvider orderConfirmationViewModelProvider;
    public ViewModelFactoryProvider paymentCardViewModelProvider;
    public ViewModelFactoryProvider paymentCashFreeViewModelProvider;
    public ViewModelFactoryProvider paymentFailureViewModelProvider;
    public ViewModelFactoryProvider paymentRetryViewModelProvider;
    public ViewModelFactoryProvider quickPayViewModelProvider;
    public ViewModelFactoryProvider simplViewModelProvider;
    public ViewModelFactoryProvider upiVerifyVpaViewModelProvider;

    public ViewModelFactoriesImpl(AppComponent applicationContextModule, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.applicationContextModule = applicationContextModule;
        // Indexes run from 0 to 19 in the same order as the keys in a() and in
        // ActivityComponentImpl.a(). A new view model needs a new field, index, map entry and key,
        // all kept in that order.
        this.cardOtpViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 0);
        this.cardViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 1);
        this.cartFreeSampleViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 2);
        this.cashFreeViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 3);
        this.credPayViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 4);
        this.eccCallbackSharedViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 5);
        this.eddSavedPaymentViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 6);
        this.enterCvvViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 7);
        this.exploreNotificationViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 8);
        this.giftCardViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 9);
        this.imageSearchViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 10);
        this.importAddressListViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 11);
        this.orderConfirmationViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 12);
        this.paymentCardViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 13);
        this.paymentCashFreeViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 14);
        this.paymentFailureViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 15);
        this.paymentRetryViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 16);
        this.quickPayViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 17);
        this.simplViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 18);
        this.upiVerifyVpaViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 19);
    }

    @Override
    public com.google.common.collect.k4 a() {
        com.facebook.appevents.n.c(20, "expectedSize");
        com.google.common.collect.k4.a_2 builder = new com.google.common.collect.k4.a_2<>(20);
        // Keys are fully qualified class names and must equal the names in the key set of
        // ActivityComponentImpl.a(). A change to one list needs the same change to the other.
        builder.c("in.pellalor.pgwrapper.CardOtpViewModel", cardOtpViewModelProvider);
        builder.c("in.pellalor.pgwrapper.CardViewModel", cardViewModelProvider);
        builder.c("com.fsn.nds.app.modules.cart.v3.free_sample.presentation.CartFreeSampleViewModel", cartFreeSampleViewModelProvider);
        builder.c("in.pellalor.pgwrapper.CashFreeViewModel", cashFreeViewModelProvider);
        builder.c("com.fsn.payments.credpay.viewmodel.CredPayViewModel", credPayViewModelProvider);
        // ActivityComponentImpl.a() gets four names from KeyModule provide() calls, and they
        // appear here as literals. They are ECCallbackSharedViewModel, EddSavedPaymentViewModel,
        // EnterCvvViewModel and QuickPayViewModel.
        builder.c("com.fsn.payments.expressCheckout.ECCallbackSharedViewModel", eccCallbackSharedViewModelProvider);
        builder.c("com.fsn.payments.edd.presentation.EddSavedPaymentViewModel", eddSavedPaymentViewModelProvider);
        builder.c("com.fsn.payments.expressCheckout.cvv.EnterCvvViewModel", enterCvvViewModelProvider);
        builder.c("com.fsn.nds.app.explore.notification.presentation.ExploreNotificationViewModel", exploreNotificationViewModelProvider);
        builder.c("com.fsn.payments.viewmodel.provider.GiftCardViewModel", giftCardViewModelProvider);
        builder.c("com.fsn.nds.app.modules.imageSearch.viewmodel.ImageSearchViewModel", imageSearchViewModelProvider);
        builder.c("com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressListViewModel", importAddressListViewModelProvider);
        builder.c("com.fsn.nds.app.modules.orders.v3.presentation.OrderConfirmationViewModel", orderConfirmationViewModelProvider);
        builder.c("com.fsn.payments.viewmodel_v2.PaymentCardViewModel", paymentCardViewModelProvider);
        builder.c("com.fsn.payments.viewmodel_v2.PaymentCashFreeViewModel", paymentCashFreeViewModelProvider);
        builder.c("com.fsn.payments.payment_failure.PaymentFailureViewModel", paymentFailureViewModelProvider);
        builder.c("com.fsn.payments.viewmodel.PaymentRetryViewModel", paymentRetryViewModelProvider);
        builder.c("com.fsn.payments.expressCheckout.quickPay.presentation.QuickPayViewModel", quickPayViewModelProvider);
        builder.c("com.fsn.payments.bnpl.viewmodel.SimplViewModel", simplViewModelProvider);
        builder.c("com.fsn.payments.viewmodel.UpiVerifyVpaViewModel", upiVerifyVpaViewModelProvider);
        return builder.a(true);
    }
}
