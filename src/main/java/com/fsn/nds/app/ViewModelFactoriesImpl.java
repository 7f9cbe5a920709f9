/*
 * Component for view model creation that maps 20 view model class names to providers and has no
 * assisted factories. The constructor builds one provider per view model, each given the
 * application component, this component and a fixed index. getHiltViewModelMap() ties those
 * providers to class names. The names must equal the key set from
 * ActivityComponentImpl.getViewModelKeys(), and the indexes follow the same order.
 * ViewModelComponentBuilder.build() makes a new instance on each call, so each instance has its
 * own providers.
 */
package com.fsn.nds.app;

public final class ViewModelFactoriesImpl extends HiltComponents.ViewModelC {
    /**
     * Shared with every provider built in the constructor.
     */
    public final AppComponent applicationContextModule;
    /**
     * Twenty provider fields, one per view model. Each is created once in the constructor and
     * reused by every getHiltViewModelMap() call.
     */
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
        // Indexes run from 0 to 19 in the same order as the keys in getHiltViewModelMap() and in
        // ActivityComponentImpl.getViewModelKeys(). A new view model needs a new field, index, map entry and key,
        // all kept in that order.
        this.cardOtpViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 0);
        this.cardViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 1);
        this.cartFreeSampleViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 2);
        this.cashFreeViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 3);
        this.credPayViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 4);
        // Index 5 matches slot 5 of getViewModelKeys(), the slot filled from the KeyModule
        // provide() call for ECCallbackSharedViewModel.
        this.eccCallbackSharedViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 5);
        // Indexes 6 to 19 match otherKeys entries 0 to 13, which are copied to slots 6 onward.
        // Index equals 6 plus the entry, so QuickPay at entry 11 gets index 17.
        this.eddSavedPaymentViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 6);
        this.enterCvvViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 7);
        this.exploreNotificationViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 8);
        this.giftCardViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 9);
        this.imageSearchViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 10);
        this.importAddressListViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 11);
        // OrderConfirmationViewModel is otherKeys entry 6, so its slot and index are 6 + 6 = 12.
        this.orderConfirmationViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 12);
        this.paymentCardViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 13);
        this.paymentCashFreeViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 14);
        this.paymentFailureViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 15);
        this.paymentRetryViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 16);
        this.quickPayViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 17);
        this.simplViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 18);
        // Index 19 is the last slot of the 20-slot key array. A 21st view model would also need
        // the array, the copy count and the expected size grown.
        this.upiVerifyVpaViewModelProvider = new ViewModelFactoryProvider(applicationContextModule, this, 19);
    }

    @Override
    public java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        // Sized for the 20 entries below. The size is only a hint, so a 21st put still works.
        com.google.common.collect.ImmutableMap.Builder builder = com.google.common.collect.ImmutableMap.builderWithExpectedSize(20);
        // Keys are fully qualified class names and must equal the names in the key set of
        // ActivityComponentImpl.getViewModelKeys(). A change to one list needs the same change to the other.
        builder.put("in.pellalor.pgwrapper.CardOtpViewModel", cardOtpViewModelProvider);
        // Each put pairs a name with the field built at the same index in the constructor. Lookups
        // need only the names to agree with the key set, but keeping both lists in the same order
        // makes the pairing easy to check.
        builder.put("in.pellalor.pgwrapper.CardViewModel", cardViewModelProvider);
        builder.put("com.fsn.nds.app.modules.cart.v3.free_sample.presentation.CartFreeSampleViewModel", cartFreeSampleViewModelProvider);
        builder.put("in.pellalor.pgwrapper.CashFreeViewModel", cashFreeViewModelProvider);
        builder.put("com.fsn.payments.credpay.viewmodel.CredPayViewModel", credPayViewModelProvider);
        // ActivityComponentImpl.getViewModelKeys() gets four names from KeyModule provide() calls, and they
        // appear here as literals. They are ECCallbackSharedViewModel, EddSavedPaymentViewModel,
        // EnterCvvViewModel and QuickPayViewModel.
        builder.put("com.fsn.payments.expressCheckout.ECCallbackSharedViewModel", eccCallbackSharedViewModelProvider);
        builder.put("com.fsn.payments.edd.presentation.EddSavedPaymentViewModel", eddSavedPaymentViewModelProvider);
        builder.put("com.fsn.payments.expressCheckout.cvv.EnterCvvViewModel", enterCvvViewModelProvider);
        builder.put("com.fsn.nds.app.explore.notification.presentation.ExploreNotificationViewModel", exploreNotificationViewModelProvider);
        builder.put("com.fsn.payments.viewmodel.provider.GiftCardViewModel", giftCardViewModelProvider);
        builder.put("com.fsn.nds.app.modules.imageSearch.viewmodel.ImageSearchViewModel", imageSearchViewModelProvider);
        builder.put("com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressListViewModel", importAddressListViewModelProvider);
        builder.put("com.fsn.nds.app.modules.orders.v3.presentation.OrderConfirmationViewModel", orderConfirmationViewModelProvider);
        builder.put("com.fsn.payments.viewmodel_v2.PaymentCardViewModel", paymentCardViewModelProvider);
        builder.put("com.fsn.payments.viewmodel_v2.PaymentCashFreeViewModel", paymentCashFreeViewModelProvider);
        builder.put("com.fsn.payments.payment_failure.PaymentFailureViewModel", paymentFailureViewModelProvider);
        builder.put("com.fsn.payments.viewmodel.PaymentRetryViewModel", paymentRetryViewModelProvider);
        builder.put("com.fsn.payments.expressCheckout.quickPay.presentation.QuickPayViewModel", quickPayViewModelProvider);
        builder.put("com.fsn.payments.bnpl.viewmodel.SimplViewModel", simplViewModelProvider);
        builder.put("com.fsn.payments.viewmodel.UpiVerifyVpaViewModel", upiVerifyVpaViewModelProvider);
        // buildOrThrow() throws IllegalArgumentException if two puts share a key, so a duplicated
        // name fails here. LazyClassKeyMap then exposes the string keys as the Class keys the
        // return type declares.
        return dagger.internal.LazyClassKeyMap.of(builder.buildOrThrow());
    }

    /**
     * No view model here takes assisted arguments.
     */
    @Override
    public java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap() is immutable, so callers cannot add assisted entries to it.
        return java.util.Collections.emptyMap();
    }
}
