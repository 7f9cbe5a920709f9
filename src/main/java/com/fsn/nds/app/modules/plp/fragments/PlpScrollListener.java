/*
 * Reacts to scrolling on the product list by driving several pieces of fragment state. On each
 * scroll step it publishes the delta to scrollSubject and clears the collapsing toolbar's minimum
 * height. It also shows and animates the browse-all button the first time the last row is not a
 * product, replays the filter guides animation when that row enters view, and updates the sticky
 * header. When the list comes to rest, it may load follow data on a background thread and post
 * coachmark labels back through the RecyclerView. In any other state it cancels the pending
 * cameraProcessor callback and dismisses the follow popup.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.ProductListSwipeCoachMarkDataStore;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.modules.plp.follow.viewmodel.CheckFollowsLoader;
import com.fsn.nds.app.modules.plp.follow.viewmodel.FetchFollowsLoader;
import com.fsn.nds.app.modules.plp.follow.viewmodel.PlpFollowViewModel;
import com.fsn.nds.app.objects.RemoteConfig.PlpConfig;
import com.fsn.nds.app.utils.scroll.ScrollHost;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class PlpScrollListener extends RecyclerView.OnScrollListener {
    public final ProductListFragment fragment;

    public PlpScrollListener(ProductListFragment productListFragment) {
        this.fragment = productListFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        PlpFollowViewModel followViewModelOf;
        super.onScrollStateChanged(recyclerView, newState);
        ProductListFragment productListFragment = this.fragment;
        // State 0 is SCROLL_STATE_IDLE, so only a list at rest takes the coachmark path. Dragging
        // (1) and settling (2) fall through to the cleanup below.
        if (newState == 0) {
            followViewModelOf = ProductListFragment.getFollowViewModelOf(productListFragment);
            PlpConfig enableBottomQuickFilters = productListFragment.getEnableBottomQuickFilters();
            // Both the adapter and the bottom quick filters config are required. Without either,
            // nothing is loaded or posted.
            if (productListFragment.adapter != null && enableBottomQuickFilters != null) {
                followViewModelOf.getClass();
                // Stops here when the coachmark data store says the swipe coachmark should not
                // show.
                if (ProductListSwipeCoachMarkDataStore.Companion.getShouldShowCoachMark()) {
                    // Proceeds unless the urgency tag should show while a coachmark is already
                    // visible.
                    if (!followViewModelOf.shouldShowUrgencyTag() || !productListFragment.isCoachmarkVisible) {
                        List<String> multiStepCoachmarkTypes = enableBottomQuickFilters.getMultiStepCoachmarkTypes();
                        if (multiStepCoachmarkTypes != null) {
                            // With zoom disabled or unconfigured, the zoom step is removed;
                            // otherwise the similar product step is removed. The two therefore
                            // never reach the labels together. For example, enabled zoom removes
                            // "similar_product" and keeps "zoom_button".
                            if (enableBottomQuickFilters.getProductZoomFeatureConfig() == null || !enableBottomQuickFilters.getProductZoomFeatureConfig().isEnabled()) {
                                multiStepCoachmarkTypes.remove("zoom_button");
                            } else {
                                multiStepCoachmarkTypes.remove("similar_product");
                            }
                            // The swipe step is removed only when the config disables the item
                            // scroll indicator.
                            if (enableBottomQuickFilters.isItemScrollIndicatorDisabled()) {
                                multiStepCoachmarkTypes.remove("swipe_change");
                            }
                        }
                        PlpFollowViewModel followViewModelOf2 = ProductListFragment.getFollowViewModelOf(productListFragment);
                        followViewModelOf2.getClass();
                        PlpFollowViewModel followViewModelOf3 = ProductListFragment.getFollowViewModelOf(productListFragment);
                        followViewModelOf3.getClass();
                        // runBlocking blocks its thread until the loader finishes, so both loaders
                        // run one after the other on a new thread rather than on the thread
                        // delivering scroll events.
                        new Thread(() -> {
                        try {
                        // The follow check result, passed on to postPositionLabel as a map.
                        Map map = (Map) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                                (scope, continuation) -> new CheckFollowsLoader(followViewModelOf2).invoke(continuation));
                        // The second loader's result, read as a Number and narrowed to int before
                        // use.
                        int count = ((Number) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                                (scope, continuation) -> new FetchFollowsLoader(followViewModelOf3).invoke(continuation))).intValue();
                        // Posting through the RecyclerView moves the label update onto the view's
                        // thread. A null type list is passed on as it is.
                        recyclerView.post(() -> followViewModelOf.postPositionLabel(multiStepCoachmarkTypes, false, map, count));
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                        }).start();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // For any non-idle state, the pending cameraProcessor callback is removed from the
        // fragment's handler.
        Handler handler = productListFragment.handler;
        if (handler != null) {
            Runnable pendingRunnable = productListFragment.cameraProcessor;
            if (pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable);
            }
        }
        PopupWindow popupWindow = productListFragment.followView;
        // The popup is dismissed and its reference cleared. Later checks, such as the kind 0
        // scroll gate in PlpFunction, then find no popup.
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }
        productListFragment.followView.dismiss();
        productListFragment.followView = null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastPosition;
        super.onScrolled(recyclerView, dx, dy);
        ProductListFragment productListFragment = this.fragment;
        // Every delta is published first, including the zero deltas RecyclerView reports after
        // layout passes.
        productListFragment.scrollSubject.onNext(new ScrollHost.ScrollPosition(dx, dy));
        // Clears any minimum height left on the collapsing toolbar, such as one set by
        // updateToolbarMinHeight. The setter is called only when the height is non-zero.
        if (productListFragment.collapsingToolbarLayout.getMinimumHeight() != 0) {
            productListFragment.collapsingToolbarLayout.setMinimumHeight(0);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            // At the top, only a fully visible last row counts, so a row cut off at the bottom
            // edge is ignored.
            if (productListFragment.isAtTop) {
                lastPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            } else {
                lastPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
            // The browse-all logic runs only with a hybrid ad product id, a non-null button and
            // the browse-all CTA enabled in the bottom quick filters config.
            if ((productListFragment.hybridAdProductId != null) && productListFragment.btnBrowseAll != null && productListFragment.getEnableBottomQuickFilters() != null && productListFragment.getEnableBottomQuickFilters().enableBrowseAllCTA()) {
                RecyclerView.ViewHolder viewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(lastPosition);
                // A null holder, for a row not laid out, counts as not a product.
                boolean productVisible = viewHolderForAdapterPosition instanceof ProductListAdapter.ProductViewHolder;
                // The else branch is the first show: the flag is unset, the last row is not a
                // product and the button is not visible. Because the branch sets
                // isAdPlatformLoaded, the entry animation plays once while the flag stays true.
                // Later, a product in the last row hides the button and stops its animation.
                if (productListFragment.isAdPlatformLoaded || productVisible || productListFragment.btnBrowseAll.getVisibility() == View.VISIBLE) {
                    if (productVisible) {
                        productListFragment.btnBrowseAll.setVisibility(View.GONE);
                        productListFragment.btnBrowseAll.clearAnimation();
                    }
                } else {
                    productListFragment.btnBrowseAll.setVisibility(View.VISIBLE);
                    productListFragment.isAdPlatformLoaded = true;
                    // Slides the button in from 400 px below its place over 720 ms, with a slight
                    // overshoot.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 400.0f, 0.0f);
                    translateAnimation.setDuration(720);
                    translateAnimation.setInterpolator(new OvershootInterpolator(1.31f));
                    // Moves the button 100 px left over 220 ms. AlphaHideListener is attached to
                    // this movement.
                    TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, -100.0f, 0.0f, 0.0f);
                    translateAnimation2.setDuration(220);
                    translateAnimation2.setAnimationListener(new AlphaHideListener(productListFragment));
                    // Animates the width from 32 dp to 122 dp over 220 ms.
                    // PlpAnimatorUpdateListener kind 0 applies each value to the button.
                    ValueAnimator ofInt = ValueAnimator.ofInt(AppUtils.dpToPx(32), AppUtils.dpToPx(122));
                    ofInt.setDuration(220L);
                    ofInt.addUpdateListener(new PlpAnimatorUpdateListener(productListFragment, 0));
                    productListFragment.btnBrowseAll.setHorizontallyScrolling(true);
                    // false lets each child keep its own interpolator, so the overshoot applies
                    // only to the slide. SlideInAnimation receives the width animator and the 100
                    // px translation.
                    AnimationSet animationSet = new AnimationSet(false);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.addAnimation(new SlideInAnimation(productListFragment, ofInt, translateAnimation2));
                    // The set's duration and its 500 ms start offset are applied to the children,
                    // so the sequence starts half a second after it is triggered.
                    animationSet.setDuration(720);
                    animationSet.setStartOffset(500);
                    productListFragment.btnBrowseAll.startAnimation(animationSet);
                }
            }
            // This visible range always includes partly visible rows, whatever isAtTop is.
            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            RecyclerView.Adapter adapter = productListFragment.adapter;
            if (adapter != null) {
                // filterGuideMap is a TreeMap, so firstKey is the smallest adapter position that
                // holds a filter guide. A null or empty map skips the check.
                TreeMap filterGuides = ((ProductListAdapter) adapter).filterGuideMap;
                if (!(filterGuides == null || filterGuides.firstEntry() == null)) {
                    Integer num = ((ProductListAdapter) productListFragment.adapter).filterGuideMap.firstKey();
                    // For example, a guide at row 12 with rows 8 to 15 visible replays once. With
                    // rows 13 to 20 visible, the flag clears. isPageLoading acts as a latch here,
                    // so each entry of the guide into view replays the animation only once.
                    if (num != null && findFirstVisibleItemPosition <= num.intValue() && findLastVisibleItemPosition >= num.intValue()) {
                        if (!productListFragment.isPageLoading) {
                            productListFragment.isPageLoading = true;
                            replayFilterGuides(recyclerView.findViewHolderForAdapterPosition(num));
                        }
                    } else {
                        productListFragment.isPageLoading = false;
                    }
                }
            }
            // Runs on every scroll step that has a layout manager, after the browse-all and filter
            // guide checks.
            ProductListFragment.updateStickyHeaderOnScroll(productListFragment, dy);
        }
    }

    /**
     * Replays the entry animation (slide-in and lottie icon) of the filter guides row; any other
     * holder, or none, is left alone.
     */
    static void replayFilterGuides(RecyclerView.ViewHolder holder) {
        if (holder instanceof ProductListAdapter.FilterGuidesViewHolder) {
            com.fsn.nds.app.modules.filters.v2.widgets.FilterGuides guides = ((ProductListAdapter.FilterGuidesViewHolder) holder).getGuides();
            if (guides != null) {
                guides.slideIn();
                guides.playLottieIcon();
            }
        }
    }
}
