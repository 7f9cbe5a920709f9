/*
 * Shows a card of search suggestion chips in a RecyclerView laid out by a FlexboxLayoutManager,
 * with a title, a primary action and a secondary toggle that switches between an expanded list and
 * a list capped at three rows. The layoutVariant read from XML must be set before initViews runs,
 * because it picks the inflated layout, the item decoration and the adapter's styling. Item clicks
 * reach onEvent from the adapter and are passed on to the listener set through
 * setItemClickListener. The view is its own LifecycleOwner, moving to started on attach and
 * stopped on detach, so LiveData given to setComponent delivers updates only while the card is
 * attached.
 */
package com.fsn.nds.app.modules.search.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.ResourceIds;
import com.fsn.nds.app.modules.orders.OrderActionRunnable;
import com.fsn.nds.app.modules.pdp.dialogs.v3.DispatchingObserver;
import com.fsn.nds.app.modules.search.model.SearchComponent;
import com.fsn.nds.app.modules.search.view.adapters.ClickDispatcher;
import com.fsn.nds.app.objects.SearchSuggestion;
import com.fsn.nds.app.utils.ItemEventListener;
import com.fsn.nds.app.utils.SpacingItemDecoration;
import com.fsn.nds.app.widgets.componentlayout.SearchSuggestionComponent;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.FlexLine;

import java.util.List;

public class SearchCardComponent extends LinearLayout implements SearchSuggestionComponent, ItemEventListener, LifecycleOwner {
    public final static int DEFAULT_VALUE = 0;
    /**
     * Pixel height of the collapsed list, e.g. a 40px item height and 16px for 8dp at density 2
     * give (40 + 16) * 3 = 168px.
     */
    public final int maxHeight;
    public LifecycleRegistry lifecycleRegistry;

    public SuggestionAdapter adapter;

    public TextView titleView, actionView, secondaryActionView;
    public RecyclerView itemsView;
    public View titleLayout;

    public int layoutVariant;

    public AnimatedVectorDrawable moreIcon, lessIcon;

    public ItemEventListener itemClickListener;

    public SearchCardComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.search_widget_item_height);
        // Collapsed height: three rows of items
        maxHeight = (itemHeight + dpToPx(8)) * 3;

        // If the attributes cannot be read, the exception is swallowed and layoutVariant stays 0,
        // so the default layout is still inflated by initViews below.
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableAttrs.SearchCardComponent);
            layoutVariant = a.getInt(0, DEFAULT_VALUE);
            a.recycle();
        } catch (Exception ignored) {

        }
        initViews();
    }

    public SearchCardComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.search_widget_item_height);
        maxHeight = (itemHeight + dpToPx(8)) * 3;


        initViews();
    }

    public final int dpToPx(int size) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getContext().getResources().getDisplayMetrics());
    }

    public final void initViews() {
        // Variant 1 selects the v2 layout and every other value falls back to the standard one.
        final int layoutId = layoutVariant == 1 ? R.layout.layout_component_widget_v2 : R.layout.layout_component_widget;
        View v = inflate(getContext(), layoutId, this);
        itemsView = v.findViewById(R.id.r_items);
        titleView = v.findViewById(R.id.txt_title);
        titleLayout = v.findViewById(R.id.layout_title);
        actionView = v.findViewById(R.id.txt_action);
        secondaryActionView = v.findViewById(R.id.txt_secondary_action);

        // The casts require both resources to be animated vector drawables, otherwise a
        // ClassCastException is thrown here.
        lessIcon = (AnimatedVectorDrawable) getContext().getDrawable(R.drawable.ic_up_anim);
        moreIcon = (AnimatedVectorDrawable) getContext().getDrawable(R.drawable.ic_down_anim);

        // The card starts with the expand arrow, which matches the collapsed state.
        secondaryActionView.setCompoundDrawablesWithIntrinsicBounds(null, null, moreIcon, null);

        // Screen width minus 48dp becomes the adapter's flexBasis, from which each chip's maximum
        // width is derived.
        final int w = AppUtils.screenWidth - dpToPx(48);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext(), 1);
        itemsView.setLayoutManager(layoutManager);


        SpacingItemDecoration decoration = layoutVariant == 1 ? new SpacingItemDecoration(getContext()) : new SpacingItemDecoration(getContext(), 8);
        itemsView.addItemDecoration(decoration);
        // The card passes itself as the adapter's listener, so chip clicks come back through
        // onEvent.
        adapter = new SuggestionAdapter(w, this, layoutVariant) ;
        itemsView.setAdapter(adapter);

        setSecondaryAction(new ClickDispatcher(this, 2));
    }

    public final void setExpanded(boolean expanded, boolean animate, boolean dismissKeyboard) {
        AnimatedVectorDrawable vectorDrawable;
        if (expanded) {
            if (dismissKeyboard) {
                if (getContext() instanceof Activity) {
                    AppUtils.hideSoftInput((Activity) getContext());
                }
            }
            secondaryActionView.setText(R.string.show_less);
            vectorDrawable = lessIcon;
            // WRAP_CONTENT lets every row show, while the collapsed branch pins the height to
            // maxHeight.
            itemsView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Adapter items that are not on the first three lines count as hidden.
            int hidden = adapter.getItemCount();

            FlexboxLayoutManager flexboxLayoutManager = (FlexboxLayoutManager) itemsView.getLayoutManager();
            final List<FlexLine> lines = flexboxLayoutManager.getFlexLines();
            // Example: 12 items over lines of 4, 3, 3 and 2 leaves 12 - 10 = 2 hidden; before any
            // layout the line list is empty and the whole count is reported.
            for (int i = 0; i < lines.size() && i < 3; i++) {
                FlexLine line = lines.get(i);
                hidden -= line.getItemCount();
            }
            secondaryActionView.setText(getContext().getString(R.string._more, hidden));
            vectorDrawable = moreIcon;
            itemsView.getLayoutParams().height = maxHeight;
        }
        secondaryActionView.setCompoundDrawablesWithIntrinsicBounds(null, null, vectorDrawable, null);

        // The icon is swapped either way, but only plays its animation when animate is true.
        if (animate) {
            vectorDrawable.start();
        }
    }

    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public void setItems(@Nullable List<SearchSuggestion> items) {
        // The list reference is replaced, not copied, and a full refresh follows, so a null list
        // simply shows no items.
        adapter.items = items;
        adapter.notifyDataSetChanged();

        // The runnable is posted to the view's message queue, so it runs after this call returns
        // rather than during it.
        itemsView.post(new OrderActionRunnable(this, 10));
    }

    @Override
    public void setItemClickListener(@Nullable ItemEventListener clickListener) {
        itemClickListener = clickListener;
    }

    @Override
    public void setPrimaryAction(@Nullable OnClickListener clickListener) {
        actionView.setOnClickListener(clickListener);

    }

    public void setSecondaryAction(@Nullable OnClickListener clickListener) {
        secondaryActionView.setOnClickListener(clickListener);
    }

    @Override
    public void setMaxLines(int maxLines) {
        // A new manager replaces the current one on every call, so setMaxLine compares against
        // a fresh instance, not the one set in initViews.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext(), 1);
        layoutManager.setMaxLine(maxLines);
        itemsView.setLayoutManager(layoutManager);
    }

    @Override
    public final void showMessage(@DrawableRes int iconResId, String title, String message) {
        titleView.setText(title);
        actionView.setText(message);
        actionView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        // The action text hides only when there is neither a message nor an icon, so an icon alone
        // keeps it visible.
        actionView.setVisibility(TextUtils.isEmpty(message) && iconResId == 0 ? GONE : VISIBLE);
        // The title row disappears only when both the title and the action are hidden.
        titleLayout.setVisibility(titleView.getVisibility() == VISIBLE || actionView.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    public void setSecondaryActionTitle(@Nullable String title) {
        secondaryActionView.setText(title);
        // A null or empty title hides the toggle entirely.
        secondaryActionView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setTitleIcon(@DrawableRes final int drawableRes) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    @Override
    public final void onEvent(int id, Object data) {
        // Data must be a SearchSuggestion or the cast throws; with no listener set the click is
        // dropped.
        SearchSuggestion suggestion = (SearchSuggestion) data;
        if (itemClickListener != null) {
            itemClickListener.onEvent(id, suggestion);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @NonNull
    @Override
    public LifecycleRegistry getLifecycle() {
        // Created lazily, because the first use may come from setComponent or onAttachedToWindow,
        // whichever runs first.
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        return lifecycleRegistry;
    }

    @Override
    public void setVisibility(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setComponent(@NonNull LiveData componentLiveData) {
        // Clearing this owner's earlier observers first means calling this repeatedly never stacks
        // several observers on the same LiveData.
        componentLiveData.removeObservers(this);
        componentLiveData.observe(this, new DispatchingObserver(this, 8));
    }
}
