/*
 * Fragment-level component that keeps references to its application, retained and activity
 * components and passes them down to builders for views inside the fragment. For view models it
 * defers to the parent activity component, so fragments see the same key set and factory wiring as
 * their activity. Its inject methods satisfy the injector and entry point interfaces of
 * HiltComponents.FragmentC.
 */
package com.fsn.nds.app;

import com.fsn.payments.expressCheckout.ExpressCheckoutBottomSheet;
import com.fsn.payments.expressCheckout.checkoutError.ExpressCheckoutErrorFragment;
import com.fsn.payments.expressCheckout.cvv.EnterCvvFragment;
import com.fsn.payments.expressCheckout.quickPay.presentation.ExpressCheckoutDelayFragment;
import com.fsn.payments.expressCheckout.quickPay.presentation.QuickPayFragment;

public final class FragmentComponentImpl extends HiltComponents.FragmentC {
    public final AppComponent applicationContextModule;
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    public final ActivityComponentImpl activityComponentImpl;
    /**
     * Self-reference handed, next to the parent components, to view-with-fragment builders.
     */
    public final FragmentComponentImpl fragmentComponentImpl;

    public FragmentComponentImpl(AppComponent applicationContextModule, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.fragmentComponentImpl = this;
        this.applicationContextModule = applicationContextModule;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Each call returns a new builder given all four components.
        return new ViewWithFragmentComponentBuilder(applicationContextModule, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl);
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call goes through the activity component, which builds a new factory object every
        // time.
        return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    /**
     * All inject methods here have empty bodies, so a call returns without changing the fragment
     * or component passed in.
     */
    @Override
    public void injectPaymentDetails() {
    }

    @Override
    public void injectAddressFragment() {
    }

    @Override
    public void injectLiveSessionFragment() {
    }

    @Override
    public void injectOtpFragment() {
    }

    @Override
    public void injectPaymentFragment() {
    }

    @Override
    public void injectPaymentOptions() {
    }

    @Override
    public void injectBottomSheet() {
    }

    @Override
    public void injectCardFragment() {
    }

    @Override
    public void injectPaymentMethods() {
    }

    @Override
    public void injectExpressCheckoutBottomSheet(ExpressCheckoutBottomSheet expressCheckoutBottomSheet) {
    }

    @Override
    public void injectQuickPayFragment(QuickPayFragment quickPayFragment) {
    }

    @Override
    public void injectExpressCheckoutDelayFragment(ExpressCheckoutDelayFragment expressCheckoutDelayFragment) {
    }

    @Override
    public void injectExpressCheckoutErrorFragment(ExpressCheckoutErrorFragment expressCheckoutErrorFragment) {
    }

    @Override
    public void injectEnterCvvFragment(EnterCvvFragment enterCvvFragment) {
    }

    @Override
    public void injectNotification() {
    }
}
