package com.fsn.nds.app.modules.wishlist.v2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageInfo;
import com.fsn.nds.app.events.CartAction;
import com.fsn.nds.app.modules.cart.v3.repository.implementation.ApiCallbackDispatcher;
import com.fsn.nds.app.modules.pdp.fragments.NotifyMeFragment;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.modules.plp.follow.view.CoachmarkPopupVariant2;
import com.fsn.nds.app.modules.plp.fragments.BaseProductListingFragmentWithTitleAndToggle;
import com.fsn.nds.app.modules.wishlist.adapters.WishlistAdapter;
import com.fsn.nds.app.modules.wishlist.model.mapper.ProductMapper;
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealViewModel;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.utils.BooleanCallback;
import com.fsn.nds.app.objects.RemoteConfig.BannerCommunicationConfig;
import com.fsn.nds.app.objects.RemoteConfig.PdpConfig;
import com.fsn.nds.app.objects.RemoteConfig.WidgetData;
import com.fsn.nds.app.objects.RemoteConfig.WishlistConfig;
import com.fsn.nds.app.objects.SharingNudgeConfig;
import com.fsn.nds.app.utils.RemoteConfigs;
import com.fsn.nds.app.utils.fragments.FragmentApiCallback;
import com.fsn.nds.app.widgets.FallbackView;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;
import com.fsn.nds.infrastructure.api.response.v2.WishlistMessageResponse;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Wishlist screen on the new wishlist API: a paged product list (10 a page) whose pages are mapped
 * from wishlist items, with removal, notify-me, price drop and the share coachmark.
 */
public class WishlistV2Fragment extends BaseProductListingFragmentWithTitleAndToggle<WishlistAdapter>
        implements WishlistAdapter.ProductActionListener, NotifyMeFragment.ProceedListener {

    /**
     * True until the share coachmark has been shown in this session; the splash screen sets it
     * again at each app start.
     */
    public static boolean isFirstLoad = true;

    public long lastRequestTime;
    public boolean lastPage;
    public boolean isRefresh;
    public boolean isPriceRevealEnabled;
    public Product notifyMeProduct;
    public PriceRevealViewModel priceRevealHelper;
    public final ProductMapper wishlistMapper = new ProductMapper();
    public CompositeDisposable disposables;

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fetchPage clears this container, so it must exist before any page is requested.
        disposables = new CompositeDisposable();
        super.onCreateContent(inflater, container, savedInstanceState);
        ((WishlistAdapter) adapter).listener2 = this;
        // Reloads when the wishlist was changed elsewhere after this screen's last request.
        getWishlistViewModel().getDisplayItems().observe(getViewLifecycleOwner(), new WishlistFragmentObserver(this, 0));
        updateTitle();
        showShareNudge();
    }

    /**
     * The ad-platform banner widget of the wishlist, from the banner communication config.
     */
    public WidgetData getWishlistBannerWidget() {
        BannerCommunicationConfig config = BannerCommunicationConfig.Companion.get();
        return config == null ? null : config.getWishlistWidget();
    }

    @Override
    public WishlistAdapter createAdapter() {
        WishlistConfig config = WishlistConfig.getConfig();
        // Uses list layout only when both layout managers are the same object.
        ProductListAdapter.LayoutType type = gridLayoutManager == linearLayoutManager ? ProductListAdapter.LayoutType.LIST : ProductListAdapter.LayoutType.GRID;
        if (config == null) {
            return new WishlistAdapter(getContext(), type);
        }
        return new WishlistAdapter(getContext(), type, config.showMoveToBag(), config.showPriceView(),
                isPriceDropViewEnabled(), config.getPriceDropAnimationCount(), false);
    }

    /**
     * The title comes from the wishlist config, else the string resource.
     */
    public void updateTitle() {
        if (tvTitle == null) return;
        WishlistConfig config = WishlistConfig.getConfig();
        String title = config == null ? null : config.getWishlistTitleText();
        tvTitle.setText(title != null ? title : getString(R.string.my_wishlist));
    }

    public boolean isPriceDropViewEnabled() {
        WishlistConfig config = WishlistConfig.getConfig();
        return config != null && config.isShowPriceDropViewOnWishlist();
    }

    /**
     * The size sheet revamp of the PDP config, as the cart's size selector reads it.
     */
    public boolean isSizeSelectorRevamp() {
        PdpConfig pdpConfig = RemoteConfigs.getPdpConfig();
        return pdpConfig != null && pdpConfig.getSizeChartRevamp() != null && pdpConfig.getSizeChartRevamp().isEnabled()
                && pdpConfig.getSizeChartRevamp().isSizeSelectorBottomSheetNewUI();
    }

    /**
     * Shows the share coachmark once a session, while the stored share count is below the
     * configured session count.
     */
    public void showShareNudge() {
        WishlistConfig config = WishlistConfig.getConfig();
        SharingNudgeConfig shareConfig = config == null ? null : config.getWishlistShareConfig();
        if (!isFirstLoad || shareConfig == null || !shareConfig.getEnabled()) return;
        if (!getWishlistViewModel().isWishlistEnabled(shareConfig.getSession())) return;
        CoachmarkPopupVariant2 popup = new CoachmarkPopupVariant2(getContext());
        popup.titleView.setText(shareConfig.getTitle() != null ? shareConfig.getTitle() : getString(R.string.share_wishlist));
        popup.actionView.setText(shareConfig.getSubtitle());
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.background_dummy, null));
        popup.setElevation(AppUtils.dpToPx(40));
        // Posted so the toolbar's share action is laid out before the popup is anchored to it.
        getRecyclerView().post(new SharePopupRunnable(this, popup));
    }

    @Override
    public void fetchPage(long pageNumber, boolean refresh) {
        // Clearing cancels any page request still in flight, so only the latest result arrives.
        disposables.clear();
        isRefresh = refresh;
        FragmentApiCallback callback = new FragmentApiCallback(this, refresh);
        HashMap params = new HashMap<>();
        // Page size 10 matches the divisor in WishlistAdapter.getNextPageKey.
        params.put("page_size", String.valueOf(10));
        params.put("page", String.valueOf(pageNumber));
        // A first page goes through ShareWishlistCallback (loading, empty state, and the page-load
        // event once: it then sets isPriceRevealEnabled); later pages only map the items.
        disposables.add(new RetrofitApiProvider(getContext()).getWishListItems(params,
                !refresh ? new ShareWishlistCallback(this, this, callback) : new ApiCallbackDispatcher(7, this, callback)));
    }

    @Override
    public boolean hasMorePages() {
        // A page of 10 or more items may be followed by another.
        return lastPage;
    }

    @Override
    public void onMoveToBag(Product product) {
        onAddToCart("", product, 2, null);
    }

    /**
     * ProductActionListener's raw-callback form of ProductActionFragment.onAddToCart: on this screen the
     * toggle removes the product, and RemoveFromWishlistCallback takes it out of the list.
     */
    @Override
    public void onAddToCart(String source, Product product, int quantity, BooleanCallback callback) {
        disposables.add(new RetrofitApiProvider(getContext()).removeFromWishlist(new RemoveFromWishlistCallback(this, getActivity(), product, true), product.getId()));
    }

    /**
     * Called by MoveToCartCallback once a product has moved to the bag (and by the wishlist's state observer): the
     * product leaves this screen's list and the wishlist's counts, as a removal here does.
     */
    @Override
    public void trackRemoveFromWishlist(Product product, CartAction action) {
        new RemoveFromWishlistCallback(this, getActivity(), product, false).onSuccess(new WishlistMessageResponse());
    }

    @Override
    public void submitEmail(String email) {
    }

    @Override
    public void onDestroyView() {
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public Object getCurrentPage() {
        return EventTracker.PageType.WishList;
    }

    @Override
    public RetinaPageInfo getPageInfo() {
        RetinaPageInfo pageInfo = new RetinaPageInfo();
        pageInfo.setPageType("others");
        pageInfo.setPageName("wishlist");
        return pageInfo;
    }

    @Override
    public FallbackView.EmptyStateType getFallbackType() {
        return FallbackView.EmptyStateType.EmptyWishList;
    }

    public void showSnackbar(String message) {
        com.fsn.nds.app.utils.DialogToastUtils.showSnackbar(getContext(), message, getView());
    }
}
