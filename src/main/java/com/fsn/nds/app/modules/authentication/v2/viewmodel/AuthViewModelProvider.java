/*
 * Hands out activity-scoped view models kept in a second store. getViewModelStoreOwner first
 * fetches a SavedStateOwnerViewModel from the activity's own store through
 * ProfileViewModelFactory, and that view model is itself a ViewModelStoreOwner. Every other getter
 * calls it first and asks the helper for its view model from that owner's store, so those view
 * models live as long as the owner view model rather than being kept directly by the activity. The
 * coupon and auth getters both return the AuthViewModel from that store.
 */
package com.fsn.nds.app.modules.authentication.v2.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.fsn.nds.app.modules.authentication.v2.viewmodel.provider.AuthViewModel;
import com.fsn.nds.app.modules.dynamicoffers.repository.DefaultDynamicCouponsRepositoryFactory;
import com.fsn.nds.app.modules.dynamicoffers.viewmodel.OfferTrackingStore;
import com.fsn.nds.app.modules.dynamicoffers.viewmodel.factory.DynamicCouponsViewModelFactory;
import com.fsn.nds.app.modules.dynamicoffers.viewmodel.provider.DynamicCouponsViewModel;
import com.fsn.nds.app.modules.home.myaccount.myprofile.viewmodel.MyProfileViewModel;
import com.fsn.nds.app.modules.home.myaccount.myprofile.viewmodel.impl.MyProfileViewModelImpl;
import com.fsn.nds.app.modules.personalization.viewmodels.OptInViewModel;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.owner.SavedStateOwnerViewModel;
import com.fsn.nds.infrastructure.utils.coroutines.DefaultDispatcherProvider;
import com.fsn.nds.infrastructure.viewmodel.ViewModelHelper;
import com.fsn.nds.infrastructure.viewmodel.factory.ApplicationViewModelFactory;

public final class AuthViewModelProvider {

    /**
     * Shared by all getters; every lookup, including the owner's own, goes through this helper.
     */
    public final ViewModelHelper provider = new ViewModelHelper();

    /**
     * Resolves the owner first, then builds the coupons view model with the default repository
     * factory and a new dispatcher provider, and returns it cast to OfferTrackingStore.
     */
    public OfferTrackingStore getDynamicOffersViewModel(FragmentActivity activity) {ViewModelStoreOwner viewModelStore = getViewModelStoreOwner(activity);
        return (OfferTrackingStore) provider.getViewModel(viewModelStore.getViewModelStore(),

                new DynamicCouponsViewModelFactory(activity.getApplication(),
                        DefaultDynamicCouponsRepositoryFactory.INSTANCE,
                        new DefaultDispatcherProvider()), DynamicCouponsViewModel.class);
    }

    public MyProfileViewModel getMyProfileViewModel(FragmentActivity activity) {
        ViewModelStoreOwner viewModelStore = getViewModelStoreOwner(activity);

        // The class requested is MyProfileViewModelImpl, but callers get it through the
        // MyProfileViewModel type.
        return (MyProfileViewModel) provider.getViewModel(viewModelStore.getViewModelStore(),
                new ApplicationViewModelFactory(activity.getApplication()), MyProfileViewModelImpl.class);
    }

    public OptInViewModel getPersonalizationViewModel(FragmentActivity activity) {
        ViewModelStoreOwner viewModelStore = getViewModelStoreOwner(activity);

        return provider.getViewModel(viewModelStore.getViewModelStore(),
                new ApplicationViewModelFactory(activity.getApplication()), OptInViewModel.class);
    }

    /**
     * Returns the activity-scoped owner whose store holds the other view models.
     */
    public ViewModelStoreOwner getViewModelStoreOwner(FragmentActivity activity) {
        // This is the activity's own store, unlike the other getters, which use the store of the
        // owner returned here.
        ViewModelStore store = provider.getViewModelStore(activity);
        return (ViewModelStoreOwner) provider.getViewModel( store,
                new ProfileViewModelFactory(activity.getApplication()), SavedStateOwnerViewModel.class);
    }

    /**
     * Returns the coupon data source backed by AuthViewModel.
     */
    public CouponDataSource getCouponViewModel(FragmentActivity activity) {
        ViewModelStoreOwner viewModelStore = getViewModelStoreOwner(activity);

        // AuthViewModel is cast to CouponDataSource, so that class has to implement that
        // interface.
        return (CouponDataSource) provider.getViewModel(viewModelStore.getViewModelStore(),
                new ApplicationViewModelFactory(activity.getApplication()), AuthViewModel.class);
    }

    /**
     * The same AuthViewModel as getCouponViewModel, typed as the session view model.
     */
    public AuthViewModel getAuthViewModel(FragmentActivity activity) {
        // Calls getCouponViewModel and casts the result back, so both getters reach the same entry
        // in the owner's store.
        return (AuthViewModel) getCouponViewModel(activity);
    }

    /**
     * ProfileViewModelFactory is a ViewModel factory whose keys end with ":profile"
     */
    public static final class ProfileViewModelFactory extends ApplicationViewModelFactory {
        public ProfileViewModelFactory(Application application) {
            super(application);
        }

        @Override
        public String getKey(Class c) {
            // For a base key K this returns "K:profile", so the owner's entry in the activity
            // store has a different key from one a plain ApplicationViewModelFactory would report
            // for the same class.
            return super.getKey(c).concat(":profile");
        }
    }
}
