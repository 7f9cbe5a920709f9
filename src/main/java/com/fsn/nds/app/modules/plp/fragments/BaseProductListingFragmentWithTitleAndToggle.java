/*
 * Abstract base fragment for product lists that switch between grid and list layouts; it relies on
 * RecyclerViewBaseFragment for the two layout managers, the adapter and setupAdapter.
 * onCreateContent creates both item decorations, sets up the layout managers, makes this fragment
 * the adapter's tag formatter and registers it on the default EventBus. configureRecyclerView adds
 * the one decoration that p3 picks. A tap on the toggle swaps the layout manager, adds or removes
 * the grid divider, switches the icon and the adapter's layout type, rebuilds the adapter and
 * scrolls back to the first item that was visible.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.modules.wishlist.fragments.WishlistFragment;
import com.fsn.nds.app.modules.wishlist.v2.fragment.ShareWishlistFragment;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.utils.GridDividerDecoration;
import com.fsn.nds.app.utils.ListDividerDecoration;
import com.fsn.nds.app.utils.fragments.RecyclerViewBaseFragment;
import com.fsn.nds.app.widgets.FallbackView;
import com.fsn.nds.app.widgets.NativeDisplay;
import com.fsn.nds.infrastructure.RemoteConfigManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Product List Base Class
 */
public abstract class BaseProductListingFragmentWithTitleAndToggle
        <A extends ProductListAdapter & RecyclerViewBaseFragment.PagedAdapter<Product>>
        extends RecyclerViewBaseFragment<Product, A> {

    /**
     * Despite the names, this field holds a ListDividerDecoration (20, warm grey) and the next one
     * a GridDividerDecoration. Both are created in onCreateContent.
     */
    public ListDividerDecoration gridSpacingDecoration;
    public GridDividerDecoration listDividerDecoration;

    @BindView(R.id.tvTitle)
    @Nullable
    protected TextView tvTitle;

    @BindView(R.id.native_display)
    protected NativeDisplay nativeDisplay;

    @BindView(R.id.foreground)
    @Nullable
    protected View foreground;

    @BindView(R.id.empty_case_container)
    @Nullable
    protected
    FragmentContainerView emptyCaseContainer;

    @BindView(R.id.parent_layout)
    @Nullable
    protected LinearLayout parentLayout;

    /**
     * Package-private so the binding class in this package can assign it directly.
     */
    @BindView(R.id.r_product_list)
    RecyclerView rProductList;

    @BindView(R.id.img_toggle)
    ImageView imgToggle;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_with_title_and_toggle;
    }

    @Override
    public boolean isInfiniteScroll() {
        // Only WishlistFragment and its subclasses page infinitely; every other subclass returns
        // false unless it overrides this.
        return this instanceof WishlistFragment;
    }

    @Override
    public boolean forwardsActivityResult() {
        return false;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    /**
     * The binding classes attach click listeners labelled for this method, one on img_toggle and,
     * in ProductListFragment, one on layout_toggle_btn.
     */
    @OnClick
    public void toggleRecyclerView() {
        // The first visible position is captured before the manager changes so the same item stays
        // on screen; if item 12 was first in the grid, the list scrolls to 12.
        int pos = 0;
        if (rProductList.getLayoutManager() instanceof GridLayoutManager) {
            pos = ((GridLayoutManager) rProductList.getLayoutManager()).findFirstVisibleItemPosition();
            rProductList.setLayoutManager(linearLayoutManager);
            // The grid divider is removed in list mode and added back in the grid branch, so only
            // grid mode shows it.
            rProductList.removeItemDecoration(listDividerDecoration);
            // List mode sets the same icon that onCreateContent chooses when both manager fields
            // hold the same object; grid mode sets the other one.
            imgToggle.setImageResource(2131231797);
            ((ProductListAdapter) adapter).layoutType = ProductListAdapter.LayoutType.LIST;

        }else{

            // The cast needs the current manager to be a LinearLayoutManager, which holds because
            // GridLayoutManager extends it and only these two managers are set here.
            pos = ((LinearLayoutManager) rProductList.getLayoutManager()).findFirstVisibleItemPosition();
            rProductList.setLayoutManager(gridLayoutManager);
            rProductList.addItemDecoration(listDividerDecoration);
            imgToggle.setImageResource(2131231828);
            ((ProductListAdapter) adapter).layoutType = ProductListAdapter.LayoutType.GRID;
        }
        // The adapter is rebuilt after layoutType changes so items bind with the new layout, and
        // scrollToPosition comes after so it applies to the new manager.
        setupAdapter();
        rProductList.scrollToPosition(pos);
    }

    @Override public boolean hasToolbar() {
        // ShareWishlistFragment and its subclasses get no toolbar; every other subclass gets one.
        return !(this instanceof ShareWishlistFragment);
    }

    @Override public final boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override public boolean onBackPressed() {
        return false;
    }

    @Override public void onMenuItemClicked(MenuItem item) {

    }

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle result) {
        // Both decorations are created here, and toggleRecyclerView, p3 and configureRecyclerView
        // read them, so they are null until this method has run.
        gridSpacingDecoration = new ListDividerDecoration(getContext(), 20, R.color.warm_grey);
        listDividerDecoration = new GridDividerDecoration(getContext());
        setupLayoutManagers();
        ((ProductListAdapter) adapter).tagFormatter = this;
        // A remote flag raises the recycled-view pool to 10 views for the view type returned by
        // o3.
        if(RemoteConfigManager.getBooleanValue("enhancePLPRecyclerPool")){
            rProductList.getRecycledViewPool().setMaxRecycledViews(o3(), 10);
        }
        // The icon depends on whether the grid and linear manager fields refer to the same object
        // after setupLayoutManagers.
        imgToggle.setImageResource(gridLayoutManager == linearLayoutManager ? 2131231797 : 2131231828);
        // Registration happens on every call of onCreateContent.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * View type whose recycled pool onCreateContent enlarges; 0 unless a subclass overrides it.
     */
    public int o3() {
        return 0;
    }

    @Override public void configureRecyclerView(RecyclerView view) {
        view.addItemDecoration(p3());
    }
    /**
     * Beyond picking a decoration, this sets 20 px of left and right padding on the list when both
     * manager fields refer to the same object, and returns the spacing decoration in that case;
     * otherwise it returns the grid divider and leaves the padding as it is.
     */
    public RecyclerView.ItemDecoration p3() {
        if(gridLayoutManager == linearLayoutManager) {
            rProductList.setPadding(20,0,20,0);
            return gridSpacingDecoration;
        }
        return listDividerDecoration;
    }
    @Override public FallbackView.EmptyStateType getFallbackType() {
        return FallbackView.EmptyStateType.NoProductsFound;
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return rProductList;
    }

    @Override
    public boolean hasMorePages() {
        // The base reports no further pages; subclasses that load more must override it.
        return false;
    }
}
