/*
 * Shows a horizontal product list for a home component and acts as its own lifecycle owner, so
 * LiveData can be observed from a view. The adapter reports clicks and wishlist actions to this
 * view, which forwards them to whichever listeners were set. Attaching to the window moves the
 * lifecycle to STARTED and re-subscribes to wishlist updates, and detaching stops them.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.imagesearch.TypedObserver;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.dynamichomepage.core.adapter.HomeProductListAdapter;
import com.fsn.nds.app.modules.home.dynamichomepage.core.adapter.WishlistToggleCallback;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.fsn.nds.app.modules.home.dynamichomepage.listeners.HomeWidgetListener;
import com.fsn.nds.app.modules.home.dynamichomepage.listeners.ProductActionListener;
import com.fsn.nds.app.modules.home.decorators.ListEdgeSpacingDecoration;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelProvider;
import com.fsn.nds.app.objects.Product;

import in.pellalor.dynamicwidgets.model.WidgetItem;
import in.pellalor.dynamicwidgets.model.WidgetSource;

public class RecentlyViewedProductsView extends LinearLayout implements LifecycleOwner,
        HomeWidgetListener<HomeItem, HomeComponent>, ProductActionListener {
    /**
     * Receives widget and item clicks; null until setListener is called, and while it is null
     * those events are dropped.
     */
    public HomeWidgetListener listener;
    public ProductActionListener productActionListener;
    public HomeProductListAdapter adapter;
    public LifecycleRegistry lifecycleRegistry;
    /**
     * Last LiveData passed to setWishlistUpdateListener, kept so that attach can observe it again.
     */
    private LiveData<Long> observedWishlistUpdates;

    public RecentlyViewedProductsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RecentlyViewedProductsView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public final void initViews(Context context) {
        View view = inflate(getContext(), R.layout.dnmh_main_recycler_item, this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ListEdgeSpacingDecoration(getContext()));
        // This view is passed as both the widget listener and the product action listener, so
        // every adapter event goes through the overrides below.
        adapter = new HomeProductListAdapter(getContext(), this,
                ProductListAdapter.LayoutType.HORIZONTAL, this);
        // The price reveal helper is set only when the view lives in a FragmentActivity; with any
        // other context this code leaves the field unset.
        if (context instanceof FragmentActivity) {
            adapter.priceRevealHelper = new WishlistViewModelProvider().getPriceRevealViewModel((FragmentActivity) context);
        }
        recyclerView.setAdapter(adapter);
    }

    public void setListener(HomeWidgetListener<HomeItem, HomeComponent> listener) {
        this.listener = listener;
    }

    @Override
    public final void onWidgetClick(HomeComponent widget, int position) {
        if (listener != null) {
            listener.onWidgetClick(widget, position);
        }
    }

    @Override
    public final void onItemAction(WidgetItem item, int position, WidgetSource widget, int action) {
        if (listener != null) {
            listener.onItemAction(item, position, widget, action);
        }
    }

    public void setWishlistListener(ProductActionListener listener) {
        this.productActionListener = listener;
    }

    /**
     * Wishlist actions go to productActionListener, which is set through setWishlistListener and
     * kept separate from the widget listener.
     */
    @Override
    public final void onItemAction(String action, Product product, int position, WishlistToggleCallback callback) {
        if (productActionListener != null) {
            productActionListener.onItemAction(action, product, position, callback);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new registry starts at INITIALIZED, and this event moves it to STARTED, which LiveData
        // needs before it delivers to the observer.
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (observedWishlistUpdates != null) {
            setWishlistUpdateListener(observedWishlistUpdates);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops back to CREATED and removes the wishlist observer. The next attach registers it
        // again, when it gets the latest value.
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        if (observedWishlistUpdates != null) {
            observedWishlistUpdates.removeObservers(this);
        }
    }

    @NonNull
    @Override
    public LifecycleRegistry getLifecycle() {
        // Created on first use, so any call returns a registry rather than null.
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        return lifecycleRegistry;
    }

    public void setWishlistUpdateListener(LiveData<Long> wishlistUpdated) {
        observedWishlistUpdates = wishlistUpdated;
        // Removing earlier observers owned by this view first keeps a single observer even when
        // this is called again, as onAttachedToWindow does. The observer gets values only while
        // the view is STARTED.
        wishlistUpdated.removeObservers(this);
        wishlistUpdated.observe(this, new TypedObserver(this, 16));
    }
}
