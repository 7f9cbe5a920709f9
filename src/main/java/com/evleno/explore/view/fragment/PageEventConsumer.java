/*
 * Applies the explore page's stream events to its adapters, pager, timeline and view models,
 * reading and writing the page's fields directly. The tag branch has two modes, chosen by whether
 * feedDataViewModel is enabled. When enabled, a tag either shows the pager page for its key or
 * shows the timeline; when disabled, only scrolling and pull-to-refresh are toggled. A stream
 * paired with the wrong kind makes the cast in accept throw ClassCastException.
 */
package com.evleno.explore.view.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.provider.ModelProvider;
import com.evleno.explore.utils.TrackingConstants;
import com.evleno.explore.view.adapter.TabPagerAdapter;
import com.evleno.explore.viewmodel.model.LoadState;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

/**
 * Handles one event stream of ExploreFragment; kind picks the stream: 0 post, 1 stories trigger,
 * 2 tag, 3 footer, anything else tag bar state.
 */
public final class PageEventConsumer implements Consumer {

    /**
     * Fixed at construction and read on every accept call to choose the branch.
     */
    public final int kind;
    public final ExploreFragment page;

    public PageEventConsumer(ExploreFragment page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            // o -> Selected post
            case 0:
                Post post = (Post) o;
                // A null post does nothing. A post missing from contentItems gives index -1, so
                // there is no scroll, and no scroll happens either while the linear layout is on.
                if (post == null) {
                    page.getClass();
                } else {
                    int index = page.feedAdapter.contentItems.indexOf(post);
                    if (index >= 0 && !page.linearLayoutEnabled) {
                        page.timelineLayout.getRecyclerView().scrollToPosition(index);
                    }
                }
                return;
            // o -> Boolean trigger
            case 1:
                Boolean isEnabled = (Boolean) o;
                // The Boolean value is ignored; every emission hands the pending request from
                // configViewModel to the feed's view state.
                page.feedDataViewModel.setViewState(page.configViewModel.takePendingRequest());
                return;
            // o -> Tag selection updates
            case 2:
                ExploreTab tag = (ExploreTab) o;
                // The whole bar is rebound so the highlight moves to the new tag.
                page.topBarAdapter.selectedTag = tag;
                page.topBarAdapter.notifyDataSetChanged();

                if (page.feedDataViewModel.isEnabled()) {
                    ExploreTab selectedTag = tag;
                    page.setAppBarScrollEnabled(ModelProvider.getInstance().model.isScrollable());
                    // Scrolls to one before the tag's position, for example position 3 scrolls to
                    // item 2.
                    page.topBarRecyclerView.smoothScrollToPosition(selectedTag.getPosition() - 1);
                    if (selectedTag.getType() == TrackingConstants.RecommendationSource.NDN_SDK) {
                        page.viewPager.setVisibility(View.VISIBLE);
                        page.timelineLayout.setVisibility(View.GONE);
                        ViewPager pager = page.viewPager;
                        TabPagerAdapter pagerAdapter = page.pagerAdapter;
                        pagerAdapter.getClass();
                        String key = TabPagerAdapter.buildKey(selectedTag);
                        HashMap positions = pagerAdapter.positions;
                        // The pager key is built from the tag, and a tag with no stored position
                        // passes -1.
                        pager.setCurrentItem(positions.containsKey(key) ? ((Integer) positions.get(key)).intValue() : -1, false);
                        page.feedViewModel.onTagSelected(selectedTag);
                    } else {
                        page.viewPager.setVisibility(View.GONE);
                        page.timelineLayout.setVisibility(View.VISIBLE);
                        page.timelineLayout.setPullToRefreshEnabled(selectedTag.isPullToRefresh());
                    }
                } else {
                    // With the feed model disabled, the primary tag turns on app-bar scroll and
                    // pull-to-refresh and scrolls the bar to its start, while any other tag turns
                    // both off.
                    if (tag.isPrimary()) {
                        page.setAppBarScrollEnabled(true);
                        page.timelineLayout.setPullToRefreshEnabled(true);
                        page.topBarRecyclerView.smoothScrollToPosition(0);
                    } else {
                        page.setAppBarScrollEnabled(false);
                        page.timelineLayout.setPullToRefreshEnabled(false);
                    }
                }
                return;
            // o -> Footer load state
            case 3:
                LoadState footerState = (LoadState) o;
                // The footer spinner shows only for LOADING and is cleared by every other state.
                page.feedAdapter.setFooterLoading(footerState == LoadState.LOADING);
                return;
            // o -> Tag bar load state
            default:
                LoadState bannerState = (LoadState) o;
                // The bar shows placeholders only while LOADING.
                page.topBarAdapter.placeholderMode = bannerState == LoadState.LOADING;
                page.topBarAdapter.notifyDataSetChanged();

                // The bar is hidden only when loading failed and it holds at most one item. The
                // divider follows the bar only when the feed model is enabled.
                if (bannerState == LoadState.LOADING_FAILED && page.topBarAdapter.getItemCount() <= 1) {
                    page.topBarCardView.setVisibility(View.GONE);

                    if (page.feedDataViewModel.isEnabled()) {
                        page.tagBottomDivider.setVisibility(View.GONE);
                    }
                } else {
                    page.topBarCardView.setVisibility(View.VISIBLE);
                    if (page.feedDataViewModel.isEnabled()) {
                        page.tagBottomDivider.setVisibility(View.VISIBLE);
                    }
                }
                return;
        }
    }
}
