/*
 * Routes wishlist LiveData emissions to WishlistV2Fragment, with eventType, fixed at construction,
 * choosing how each value is read. Type 0 reads a last-updated timestamp Event, 1 a State, 2 a
 * product-detail response, 3 a LoadingState, and anything else a banner-visibility Event. Every
 * branch casts the value to its expected class, so each observer must be registered on a LiveData
 * of the matching type or onChanged throws ClassCastException.
 */
package com.fsn.nds.app.modules.wishlist.v2.fragment;

import androidx.lifecycle.Observer;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.pages.PageTrackingData;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.pdp.dialogs.v2.SelectSizeBottomSheet;
import com.fsn.nds.app.modules.wishlist.adapters.WishlistAdapter;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ErrorType;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.RemoteConfig.WishlistConfig;
import com.fsn.nds.app.objects.State;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.infrastructure.api.response.ProductWithRelatedResponse;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class WishlistFragmentObserver implements Observer {
  public final WishlistV2Fragment fragment;
  public final int eventType;

  @Override
  public final void onChanged(Object o) {
    int type = eventType;
    boolean isNotifyMe = false;
    WishlistV2Fragment fragment = this.fragment;
    switch (type) {
      case 0:
        {
          Event v = (Event) o;
          // The event is marked handled but the flag is not checked first. A value delivered again
          // is compared again, and it reloads only if it is still greater than lastRequestTime.
          // For example, with lastRequestTime 1000, a value of 1200 calls loadPage(false), while
          // 900 or null does nothing.
          v.handled = true;
          Long val = (Long) v.content;
          if (val != null && val > fragment.lastRequestTime) {
            fragment.loadPage(false);
          }
        }
        break;
      case 1:
        {
          State state = (State) o;
          // Any State other than Loading, whether result or error, ends loading through
          // onComplete.
          if (state instanceof State.Loading) {
            fragment.baseView.showLoader();
          } else {
            fragment.onComplete();
          }
        }
        break;
      case 2:
        {
          ProductWithRelatedResponse product = (ProductWithRelatedResponse) o;

          // A response without a product opens no sheet.
          if (product.getProduct() != null) {
            WishlistConfig config = WishlistConfig.getConfig();
            // The price view is offered when no remote config exists or when the config enables
            // it.
            isNotifyMe = (config == null) || config.showPriceView();
            // Copies the price drop flag and difference from the fragment's notifyMeProduct so the
            // sheet shows the same values.
            if (fragment.notifyMeProduct != null && product.getProduct() != null) {
              product.getProduct().setPriceDropFlag(fragment.notifyMeProduct.getPriceDropFlag());
              product
                  .getProduct()
                  .setPriceDropDifference(fragment.notifyMeProduct.getPriceDropDifference());
            }

            BottomSheetDialogFragment obj1 =
                SelectSizeBottomSheet.SelectSizeBottomSheetFactory.INSTANCE.create(
                    product.getProduct(),
                    isNotifyMe,
                    EventTracker.PageType.WishList,
                    (PageTrackingData.PageState) fragment.getPreviousPageMeta(),
                    "",
                    false,
                    false,
                    false);

            // The v2 sheet is always built first and is replaced by the v3 sheet when the size
            // selector revamp is on; the v3 factory takes no string argument.
            if (fragment.isSizeSelectorRevamp()) {
              obj1 =
                  com.fsn.nds.app.modules.pdp.dialogs.v3.SelectSizeBottomSheet.SizeBottomSheetFactory.INSTANCE.newInstance(
                          product.getProduct(),
                          isNotifyMe,
                          EventTracker.PageType.WishList,
                          (PageTrackingData.PageState) fragment.getPreviousPageMeta(),
                          false,
                          false,
                          false);
            }
            // Request code 10 lets the sheet reach the fragment through getTargetFragment.
            obj1.setTargetFragment(fragment, 10);
            obj1.show(fragment.getParentFragmentManager(), null);
          }
        }
        break;
      case 3:
        {
          LoadingState state = (LoadingState) o;
          if (state == LoadingState.LOADING) {
            fragment.baseView.showLoader();
          } else if (state == LoadingState.LOADING_FAILED) {
            ApiError error = state.getError();
            if (error != null) {
              fragment.showSnackbar(error.getMessage());
            }
            fragment.onComplete();
          } else {
            fragment.onComplete();
          }
        }
        break;
      default:
        {
          Event bannerEvent = (Event) o;
          // Unlike type 0, handled events are skipped, so each banner event acts at most once even
          // if LiveData delivers it again.
          if (!bannerEvent.handled) {
            WishlistAdapter adp = (WishlistAdapter) fragment.adapter;
            bannerEvent.handled = true;
            // The content must be a non-null Boolean, or unboxing fails.
            boolean bannerVisible = (Boolean) bannerEvent.content;
            boolean refresh = fragment.isRefresh;
            // The banner row is assumed to sit at index 0 whenever bannerEnabled is true. It is
            // removed only when it should be hidden and no refresh is under way; while refreshing,
            // it stays.
            if (adp.bannerEnabled) {
              if (!bannerVisible && !refresh) {
                adp.items.remove(0);
                adp.notifyItemRemoved(adp.toAdapterPosition(0));
                adp.bannerEnabled = false;
              }
            } else if (bannerVisible) {
              // A new Product marked with the text banner view type represents the banner row,
              // inserted at the front of the list.
              Product banner = new Product();
              banner.setTextBannerViewType(true);
              adp.items.add(0, banner);
              adp.bannerEnabled = true;
              adp.notifyItemInserted(adp.toAdapterPosition(0));
            }
            // Scrolls to the top whenever a banner is present outside a refresh, even if this
            // event changed nothing.
            if (!fragment.isRefresh && ((WishlistAdapter) fragment.adapter).bannerEnabled) {
              fragment.getRecyclerView().scrollToPosition(0);
            }
            // Removing the banner can leave no content rows, in which case the empty state is
            // shown.
            if (((WishlistAdapter) fragment.adapter).getContentCount() == 0) {
              fragment.showError(new ApiError().setType(ErrorType.EmptyState));
            }
          }
        }
        break;
    }
  }

  public WishlistFragmentObserver(WishlistV2Fragment fragment, int eventType) {
    this.eventType = eventType;
    this.fragment = fragment;
  }
}
