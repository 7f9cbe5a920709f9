/*
 * Returns wishlist-related view models for an activity through a shared ViewModelHelper.
 * getWishlistViewModel reads a static flag, sets it from remote config on first use, and then asks
 * for either the V2 or the legacy implementation from the activity's ViewModelStore, built with
 * WishlistViewModelFactory. getPriceRevealViewModel works in two steps: it first gets a
 * SavedStateOwnerViewModel from the activity's store, then uses that view model's own store for
 * the price reveal view model, so the latter is scoped to the owner view model and not to the
 * activity directly.
 */
package com.fsn.nds.app.modules.wishlist.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.fsn.nds.app.modules.authentication.v2.viewmodel.owner.SavedStateOwnerViewModel;
import com.fsn.nds.app.modules.wishlist.WishlistFlags;
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealViewModel;
import com.fsn.nds.app.modules.wishlist.v2.viewmodel.WishlistV2ViewModel;
import com.fsn.nds.app.modules.wishlist.viewmodel.impl.LegacyWishlistViewModel;
import com.fsn.nds.app.modules.wishlist.viewmodel.impl.WishlistViewModelFactory;
import com.fsn.nds.app.objects.RemoteConfig.WishlistConfig;
import com.fsn.nds.infrastructure.viewmodel.ViewModelHelper;
import com.fsn.nds.infrastructure.viewmodel.factory.ApplicationViewModelFactory;

public final class WishlistViewModelProvider {
    public final ViewModelHelper viewModelManager = new ViewModelHelper();

    public final PriceRevealViewModel getPriceRevealViewModel(FragmentActivity activityContext) {
        ViewModelStore viewModelStore = this.viewModelManager.getViewModelStore(activityContext);

        // The price reveal view model lives in the store of the shared owner view model
        return this.viewModelManager.getViewModel(
                ((ViewModelStoreOwner) this.viewModelManager
                        .getViewModel(viewModelStore, new ApplicationViewModelFactory(activityContext.getApplication()), SavedStateOwnerViewModel.class))
                        .getViewModelStore(),
                new ApplicationViewModelFactory(activityContext.getApplication()),
                PriceRevealViewModel.class);
    }

    public final WishlistViewModelApi getWishlistViewModel(FragmentActivity activityContext) {
        // Resolved once; the new API is used when no config is present
        if (WishlistFlags.enabled == null) {
            WishlistConfig config = WishlistConfig.getConfig();
            // Examples: no config gives true, so V2 is used; a config whose isNewApi is false
            // gives false, so the legacy model is used. Because the flag is static and only filled
            // while null, later config changes have no effect while it stays set.
            WishlistFlags.enabled = config == null || config.isNewApi();
        }

        ViewModelStore viewModelStore;
        if (WishlistFlags.enabled) {
            viewModelStore = this.viewModelManager.getViewModelStore(activityContext);
            return (WishlistViewModelApi) this.viewModelManager.getViewModel(
                    viewModelStore,
                    new WishlistViewModelFactory(activityContext.getApplication()),
                    WishlistV2ViewModel.class);
        } else {
            viewModelStore = this.viewModelManager.getViewModelStore(activityContext);
            return (WishlistViewModelApi) this.viewModelManager.getViewModel(
                    viewModelStore,
                    new WishlistViewModelFactory(activityContext.getApplication()),
                    LegacyWishlistViewModel.class);
        }
    }
}
