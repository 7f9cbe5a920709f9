/*
 * Looks up the cart and coupon view models for an activity through one ViewModelHelper. Each
 * lookup first fetches a SavedStateOwnerViewModel from the activity's store and uses it as the
 * ViewModelStoreOwner. The cart and coupon models are therefore kept in that owner's store, not
 * directly in the activity's.
 */
package com.fsn.nds.app.modules.cart.v3.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStoreOwner;

import com.fsn.nds.app.modules.authentication.v2.viewmodel.owner.SavedStateOwnerViewModel;
import com.fsn.nds.app.modules.cart.v3.coupon.viewmodel.CouponViewModelApi;
import com.fsn.nds.app.modules.cart.v3.coupon.viewmodel.provider.CouponViewModel;
import com.fsn.nds.app.modules.cart.v3.viewmodel.implementation.CartViewModelFactory;
import com.fsn.nds.app.modules.cart.v3.viewmodel.implementation.CartViewModelImpl;
import com.fsn.nds.infrastructure.viewmodel.ViewModelHelper;
import com.fsn.nds.infrastructure.viewmodel.factory.ApplicationViewModelFactory;

public final class CartViewModels
{
    public final CartScreenViewModel getCartViewModel(ComponentActivity activity)
    {
        // The store entry for CartViewModelImpl must implement CartScreenViewModel, or this cast throws
        // ClassCastException.
        return (CartScreenViewModel) factory.getViewModel(getViewModelStoreOwner(activity).getViewModelStore(), new CartViewModelFactory(activity.getApplication()), CartViewModelImpl.class);
    }

    public final CouponViewModelApi getCouponViewModel(FragmentActivity activity)
    {
        // Unlike the cart lookup, which passes CartViewModelFactory, this one uses
        // ApplicationViewModelFactory.
        return (CouponViewModelApi) factory.getViewModel(getViewModelStoreOwner(activity).getViewModelStore(), new ApplicationViewModelFactory(activity.getApplication()), CouponViewModel.class);
    }

    /**
     * Throws ClassCastException unless SavedStateOwnerViewModel implements ViewModelStoreOwner.
     */
    public final ViewModelStoreOwner getViewModelStoreOwner(ComponentActivity activity)
    {
        return (ViewModelStoreOwner) factory.getViewModel(factory.getViewModelStore(activity), new CartViewModelFactory(activity.getApplication()), SavedStateOwnerViewModel.class);
    }

    /**
     * Field initializers run before any method can be called, so this is always set when the
     * lookups above use it.
     */
    public final ViewModelHelper factory = new ViewModelHelper();
}
