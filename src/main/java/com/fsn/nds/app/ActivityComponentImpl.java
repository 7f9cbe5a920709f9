/*
 * Serves as the activity-level dependency component. It holds the application and retained
 * components and hands them, with itself, to builders for view and fragment components. For view
 * models it pairs a fresh ViewModelComponentBuilder with a set of 20 view model class names, so
 * any name in that set can be created through the factories that builder makes. The key set and
 * the provider map in ViewModelFactoriesImpl must name the same classes. The inject methods
 * satisfy the interfaces of HiltComponents.ActivityC.
 */
package com.fsn.nds.app;

import android.app.Application;

import com.fsn.payments.edd.presentation.EddSavedPaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fsn.payments.expressCheckout.ECCallbackSharedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fsn.payments.expressCheckout.cvv.EnterCvvViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fsn.payments.expressCheckout.quickPay.presentation.QuickPayViewModel_HiltModules_KeyModule_ProvideFactory;
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.HashMap;
import java.util.Map;

public final class ActivityComponentImpl extends HiltComponents.ActivityC {
    public final AppComponent applicationContextModule;
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    /**
     * Points at this object, so child builders get the activity component through the same kind of
     * field they use for the other parents.
     */
    public final ActivityComponentImpl activityComponentImpl;

    public ActivityComponentImpl(AppComponent applicationContextModule, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.applicationContextModule = applicationContextModule;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = this;
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        // View components built from here share this activity's application, retained and activity
        // components. Each call returns a new builder.
        return new ViewComponentBuilder(applicationContextModule, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder(applicationContextModule, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds the key set and a new view model builder on every call, so repeated calls each
        // hold their own instances. FragmentComponentImpl reaches this method too.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // The activity component is not passed on, so factories built here see only the
        // application and retained components.
        return new ViewModelComponentBuilder(applicationContextModule, activityRetainedComponentImpl);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // Four of the 20 names come from KeyModule provide() calls rather than literals. This one
        // fills slot 5, which matches index 5 in ViewModelFactoriesImpl.
        String ecCallbackKey = ECCallbackSharedViewModel_HiltModules_KeyModule_ProvideFactory.provide();
        String[] otherKeys = {EddSavedPaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                EnterCvvViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                "com.fsn.nds.app.explore.notification.presentation.ExploreNotificationViewModel",
                "com.fsn.payments.viewmodel.provider.GiftCardViewModel",
                "com.fsn.nds.app.modules.imageSearch.viewmodel.ImageSearchViewModel",
                "com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressListViewModel",
                "com.fsn.nds.app.modules.orders.v3.presentation.OrderConfirmationViewModel",
                "com.fsn.payments.viewmodel_v2.PaymentCardViewModel",
                "com.fsn.payments.viewmodel_v2.PaymentCashFreeViewModel",
                "com.fsn.payments.payment_failure.PaymentFailureViewModel",
                "com.fsn.payments.viewmodel.PaymentRetryViewModel",
                QuickPayViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                "com.fsn.payments.bnpl.viewmodel.SimplViewModel", "com.fsn.payments.viewmodel.UpiVerifyVpaViewModel"};
        // Class names of the view models Hilt may create, in key order
        Object[] viewModelKeys = new Object[20];
        viewModelKeys[0] = "in.pellalor.pgwrapper.CardOtpViewModel";
        viewModelKeys[1] = "in.pellalor.pgwrapper.CardViewModel";
        viewModelKeys[2] = "com.fsn.nds.app.modules.cart.v3.free_sample.presentation.CartFreeSampleViewModel";
        viewModelKeys[3] = "in.pellalor.pgwrapper.CashFreeViewModel";
        viewModelKeys[4] = "com.fsn.payments.credpay.viewmodel.CredPayViewModel";
        viewModelKeys[5] = ecCallbackKey;
        // Copies all 14 entries of otherKeys into slots 6 to 19. Adding a view model means growing
        // otherKeys, the array size and the count of 14 together. Otherwise an entry is dropped,
        // or the copy throws ArrayIndexOutOfBoundsException.
        System.arraycopy(otherKeys, 0, viewModelKeys, 6, 14);
        // Keep these names in step with the map keys in ViewModelFactoriesImpl.getHiltViewModelMap(). Both list the
        // same 20 view models in the same order.
        Map<String, Boolean> keySet = new HashMap<>();
        // Each name maps to true, and a repeated name would collapse into one entry, leaving fewer
        // than 20 keys. The cast holds because every slot is filled from a String.
        for (Object key : viewModelKeys) {
            keySet.put((String) key, true);
        }
        // LazyClassKeyMap turns the name-keyed map into the Class-keyed map that the return type
        // declares, and looks entries up by class name.
        return LazyClassKeyMap.of(keySet);
    }

    /**
     * Every inject method below comes from an interface of HiltComponents.ActivityC and has an
     * empty body, so calling one leaves its argument unchanged.
     */
    @Override
    public void injectOrderConfirmation() {
    }

    @Override
    public void injectToolbarFragmentContainerActivity(ToolbarFragmentContainerActivity toolbarFragmentContainerActivity) {
    }

    @Override
    public void injectImageSearchActivity() {
    }

    @Override
    public void injectSearchActivity() {
    }

    @Override
    public void injectCartActivity() {
    }

    @Override
    public void injectPgWrapperActivity() {
    }

    @Override
    public void injectWebCheckout() {
    }

    @Override
    public void injectLiveSessionActivity() {
    }

    @Override
    public void injectImportAddressList() {
    }

    @Override
    public void injectCartFreeSample() {
    }

    @Override
    public void injectContainer() {
    }

    @Override
    public void injectBnplView() {
    }

    @Override
    public void injectExploreActivity() {
    }
}
