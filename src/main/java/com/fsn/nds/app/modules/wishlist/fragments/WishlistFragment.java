/*
 * Runs the wishlist screen on top of the shared product-listing fragment. Pages of 10 products are
 * requested from the wishlist API, the server's totalCount decides whether more pages remain, and
 * the adapter merges each page. A tap on a card's cross reaches onMoveToBag, which toggles the
 * product's wishlist state through the API. trackRemoveFromWishlist drops a removed product from
 * the list, shows the empty state when the list is empty, requests the next page and broadcasts a
 * ProductBatchEvent. ProductBatchEvents from other pages trigger a reload.
 */
package com.fsn.nds.app.modules.wishlist.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.clevertap.android.sdk.displayunits.DisplayUnitListener;
import com.fsn.nds.R;
import com.fsn.nds.app.analytics.CleverTap.CleverTapManager;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageInfo;
import com.fsn.nds.app.events.CartAction;
import com.fsn.nds.app.events.ProductBatchEvent;
import com.fsn.nds.app.modules.authentication.v2.view.fragments.FragmentResponseCallback;
import com.fsn.nds.app.modules.cart.v3.repository.implementation.ApiCallbackDispatcher;
import com.fsn.nds.app.modules.pdp.fragments.NotifyMeFragment;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.modules.plp.fragments.BaseProductListingFragmentWithTitleAndToggle;
import com.fsn.nds.app.modules.wishlist.adapters.WishlistAdapter;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ErrorType;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.utils.BooleanCallback;
import com.fsn.nds.app.utils.DialogToastUtils;
import com.fsn.nds.app.utils.MobileVerificationDialog;
import com.fsn.nds.app.utils.MobileVerificationNudge;
import com.fsn.nds.app.utils.WishlistManager;
import com.fsn.nds.app.utils.fragments.FragmentApiCallback;
import com.fsn.nds.app.widgets.FallbackView;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WishlistFragment extends BaseProductListingFragmentWithTitleAndToggle<WishlistAdapter> implements WishlistAdapter.ProductActionListener, NotifyMeFragment.ProceedListener, DisplayUnitListener {

    public static final int initialPage = 0;
    /**
     * Total wishlist size from the last network page. It drops by one on each removal and is
     * compared with the held items in hasMorePages.
     */
    public int totalCount;

    /**
     * Holds only page requests. fetchPage clears it, so a new request cancels an older one still
     * in flight, and onDestroyView disposes it.
     */
    public CompositeDisposable disposables;

    @Override
    public final void onDisplayUnitsLoaded(ArrayList nativeDisplayUnits) {
        // Display units show only while a native display helper exists and the activity is not
        // finishing.
        if (nativeDisplay != null) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            nativeDisplay.showDisplayUnit((AppCompatActivity) getActivity(), nativeDisplayUnits, EventTracker.PageType.WishList);
        }
    }

    @Override
    public final void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before the parent setup runs, since fetchPage clears it without a null check.
        disposables = new CompositeDisposable();
        super.onCreateContent(inflater, container, savedInstanceState);
        ((WishlistAdapter) adapter).listener2 = this;

        // The mobile-verification nudge is offered only to registered users, and it needs an
        // activity for its fragment manager.
        if (User.getInstance(getContext()).isRegisteredUser() && getActivity() != null) {
            MobileVerificationNudge.showNudgeIfEligible(getContext(), MobileVerificationDialog.DialogType.WishList, getActivity().getSupportFragmentManager());
        }
    }

    @Override
    public final void submitEmail(String email) {
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        // Chooses the list layout when the grid manager is the linear one, otherwise the grid. The
        // two-argument constructor leaves the bag button, the price and the price-drop row off.
        final ProductListAdapter.LayoutType type = gridLayoutManager == linearLayoutManager ? ProductListAdapter.LayoutType.LIST : ProductListAdapter.LayoutType.GRID;
        return new WishlistAdapter(getContext(), type);
    }

    @Override
    public final void onAddToCart(String source, Product product, int quantity, BooleanCallback callback) {
        // Toggles the product's wishlist state by product id. The message comes from whether its
        // parent id is in the local wishlist, so a product already in the wishlist gets the
        // removal message.
        int actionId = WishlistManager.getInstance(getContext()).containsWishList(getContext(), product.getParentId()) ? R.string.remove_from_wishlist_message : R.string.add_to_wishlist_message;
        String message = getString(actionId);
        getChildFragmentManager();
        // The call goes into viewDisposables, not disposables, so clearing page requests in
        // fetchPage does not cancel it.
        viewDisposables.add(new RetrofitApiProvider(getContext()).toggleWishlist(new FragmentResponseCallback(this, getActivity(), message, product, 3), product.getId()));
    }

    @Override
    public final void onMoveToBag(Product product) {
        // The cross button's action: forwards to onAddToCart, which toggles the product's wishlist
        // state.
        onAddToCart("", product, 2, null);
    }

    @Subscribe
    public void onUpdateView(ProductBatchEvent passedEvent) {
        // Events that this screen posted are ignored, so a local removal does not reload the list;
        // changes from other pages call loadPage(false).
        if (passedEvent.source != EventTracker.PageType.WishList) {
            loadPage(false);
        }
    }

    @Override
    public final boolean hasMorePages() {
        // More pages remain while the server total is larger than the held item count, for example
        // a total of 25 with 20 loaded.
        return totalCount > ((WishlistAdapter) adapter).getOrCreateItems().size();
    }

    @Override
    public final void fetchPage(long pageNumber, boolean useCache) {

        disposables.clear();
        FragmentApiCallback p = new FragmentApiCallback(this, useCache);
        HashMap params = new HashMap<>();
        // A page size of 10 matches the divisor in WishlistAdapter.getNextPageKey.
        params.put("page_size", String.valueOf(10));
        params.put("page", String.valueOf(pageNumber));
        // A network fetch goes through WishlistPageCallback, which also records totalCount. A
        // cached fetch is sent through ApiCallbackDispatcher instead.
        disposables.add(new RetrofitApiProvider(getContext()).getWishList(params, !useCache ? new WishlistPageCallback(this, this, p) : new ApiCallbackDispatcher(5, this, p)));
    }

    @Override
    public final void onDestroy() {
        // Unregisters in onDestroy, not onDestroyView, so events can still arrive while the
        // fragment has no view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // The null check covers a view destroyed before onCreateContent ran.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public final void trackRemoveFromWishlist(Product product, CartAction source) {
        // The total drops on every call, even when product is null.
        totalCount--;
        if (product != null) {
            // With removalDisabled set, the product stays in the adapter list but is still removed
            // from WishlistManager below.
            if (!((WishlistAdapter) adapter).removalDisabled) {
                ((WishlistAdapter) adapter).items.indexOf(product);
                ((WishlistAdapter) adapter).items.remove(product);
                adapter.notifyDataSetChanged();
            }
            // The local wishlist is keyed by parent id, which matches the lookup in onAddToCart.
            WishlistManager.getInstance(getContext()).remove(getContext(), product.getParentId() );
        }
        // An emptied list switches to the empty-wishlist state.
        if (((WishlistAdapter) adapter).getContentCount() == 0) {
            ApiError apiError = new ApiError().setType(ErrorType.EmptyState);
            showError(apiError);
        }

        // While the server still reports more products than are held, requests the adapter's next
        // page key with the cache enabled.
        if (hasMorePages()) {
            fetchPage(((WishlistAdapter) adapter).getNextPageKey(), true);
        }
        if (product != null) {
            // The event posted next names this page as its source, so this fragment's own
            // onUpdateView ignores it.
            EventTracker.trackProductClick(getContext(), product, "", getPositionPair(product), (EventTracker.PageType) getCurrentPage(), getPreviousPageMetas(), this.getPageInfo(), null, null, null, null);
            EventBus.getDefault().post(new ProductBatchEvent(product, (EventTracker.PageType) getCurrentPage(), CartAction.REMOVE_FROM_WISHLIST));
        }
    }

    @Override
    public final Object getCurrentPage() {
        // The page type that onUpdateView and the posted events compare against.
        return EventTracker.PageType.WishList;
    }

    @Override
    public final RetinaPageInfo getPageInfo() {
        // Built fresh on each call, with page type "others" and page name "wishlist".
        RetinaPageInfo pageInfo = new RetinaPageInfo();
        pageInfo.setPageType("others");
        pageInfo.setPageName("wishlist");
        return pageInfo;
    }

    @Override
    public final FallbackView.EmptyStateType getFallbackType() {
        return FallbackView.EmptyStateType.EmptyWishList;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registers this fragment as the display-unit listener on every resume.
        CleverTapManager.setDisplayUnitListener(this);
    }

    @Override
    public final void onMessage(String message) {
        DialogToastUtils.showSnackbar(getContext(), message, getView());
    }
}
