/*
 * Holds typed references to the twelve views of an explore feed layout whose top area is a
 * NestedScrollView. It matches ExploreFeedBaseBinding field for field except for that last view,
 * which there is an AppBarLayout. The constructor assigns each field once from views a subclass
 * has already mapped from the inflated root. Flag handling and rebinding are left to the subclass
 * and ViewDataBinding.
 */
package com.evleno.explore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evleno.explore.view.widget.ExploreGenericLoadingView;
import com.evleno.explore.view.widget.ExploreTextView;
import com.evleno.explore.view.widget.TimelineLayout;
import com.evleno.explore.view.widget.feedcarousel.ExploreCarouselView;

public abstract class ExploreFeedScrollBaseBinding extends ViewDataBinding {

    /**
     * Comes from the banner_view id in ExploreFeedScrollBinding.
     */
    @NonNull
    public final ExploreCarouselView carouselView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Mapped from the idn_container id in ExploreFeedScrollBinding.
     */
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ExploreGenericLoadingView loadingView;
    @NonNull
    public final LinearLayoutCompat postHeaderContainer;
    @NonNull
    public final ExploreTextView postHeaderTitle;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * In ExploreFeedScrollBinding this is the layout's root, slot 0 of the mapped array.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TimelineLayout timeLineView;
    @NonNull
    public final RecyclerView topBarRecyclerView;
    @NonNull
    public final LinearLayoutCompat topBarRecyclerViewContainer;
    /**
     * Filled from the top_container slot, the same slot the app bar variant casts to AppBarLayout.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    public ExploreFeedScrollBaseBinding(Object _bindingComponent, View _root, ExploreCarouselView carouselView, CoordinatorLayout coordinatorLayout, FrameLayout contentFrame, ExploreGenericLoadingView loadingView, LinearLayoutCompat postHeaderContainer, ExploreTextView postHeaderTitle, RelativeLayout rootLayout, SwipeRefreshLayout swipeRefresh, TimelineLayout timeLineView, RecyclerView topBarRecyclerView, LinearLayoutCompat topBarRecyclerViewContainer, NestedScrollView nestedScrollView) {
        // A local field count of 0 means ViewDataBinding registers no observable-field listeners
        // for this binding.
        super(_bindingComponent, _root, 0);
        this.carouselView = carouselView;
        this.coordinatorLayout = coordinatorLayout;
        this.contentFrame = contentFrame;
        this.loadingView = loadingView;
        this.postHeaderContainer = postHeaderContainer;
        this.postHeaderTitle = postHeaderTitle;
        this.rootLayout = rootLayout;
        this.swipeRefresh = swipeRefresh;
        this.timeLineView = timeLineView;
        this.topBarRecyclerView = topBarRecyclerView;
        this.topBarRecyclerViewContainer = topBarRecyclerViewContainer;
        this.nestedScrollView = nestedScrollView;
    }
}
