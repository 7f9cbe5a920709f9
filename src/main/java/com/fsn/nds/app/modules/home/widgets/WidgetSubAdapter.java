/*
 * Supplies view types, view holders and binding for home-page widgets rendered through
 * WidgetAdapterCallbacks. isItemVisible parses each widget's JSON into a HomeComponent, caches it
 * in componentMap under its id and decides whether it shows. getItemType and bindViewHolder later
 * find that component again by the JSON's inventory_id, so they only work after isItemVisible has
 * cached a matching id. getItemType maps the layout type to codes 101 to 107, createViewHolder
 * inflates the matching layout and adapter, and bindViewHolder fills the holder from the cached
 * component, the shared LiveData fields and the externally set searchModel.
 */
package com.fsn.nds.app.modules.home.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.recyclerview.widget.PagerSnapHelper;
import com.fsn.nds.R;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.explore.ExploreImpl;
import com.fsn.nds.app.modules.home.decorators.ListEdgeSpacingDecoration;
import com.fsn.nds.app.modules.home.dynamichomepage.core.adapter.DynamicComponentAdapter;
import com.fsn.nds.app.modules.home.dynamichomepage.core.adapter.InfiniteProductListAdapter;
import com.fsn.nds.app.modules.home.dynamichomepage.core.adapter.ProductListComponentAdapter;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.modules.home.dynamichomepage.core.widget.HomeLiveDataObserver;
import com.fsn.nds.app.modules.home.dynamichomepage.core.widget.RecentlyViewedProductsView;
import com.fsn.nds.app.modules.home.dynamichomepage.listeners.HomeWidgetListener;
import com.fsn.nds.app.modules.home.dynamichomepage.listeners.ProductActionListener;
import com.fsn.nds.app.modules.home.dynamichomepage.listeners.SearchSuggestionListener;
import com.fsn.nds.app.modules.home.dynamichomepage.model.DynamicHomeWidget;
import com.fsn.nds.app.modules.home.dynamichomepage.model.ExploreData;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.modules.search.model.SearchComponent;
import com.fsn.nds.app.objects.EmptyState;
import com.fsn.nds.app.utils.EdgeSpacingDecoration;
import com.fsn.nds.app.widgets.TitleHeader;
import com.fsn.nds.infrastructure.api.GsonHelper;
import com.fsn.nds.databinding.ActionItemBinding;
import com.fsn.nds.databinding.TwoTextBindingBase;
import com.fsn.nds.databinding.SearchCardBinding;
import com.google.gson.JsonObject;
import com.evleno.explore.utils.recyclerview.diff.FeedDiffCallback;
import com.evleno.explore.view.adapter.PostGridAdapter;
import com.evleno.explore.view.model.ImageSettings;
import com.evleno.ndn_sdk.NdnSdk.WidgetAdapterCallbacks;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class WidgetSubAdapter implements WidgetAdapterCallbacks {
    public final HomeWidgetListener componentListener;
    /**
     * Components by id, written by isItemVisible and read by getItemType and bindViewHolder;
     * nothing in this class removes entries, so a widget sent again with the same id replaces the
     * old component.
     */
    public final HashMap componentMap;
    public final Context context;
    /**
     * Observed by each bound recently-viewed view; every bind removes that view's earlier
     * observers first.
     */
    public final MutableLiveData recentlyViewedData;
    /**
     * Observed once per recently-viewed holder from its constructor, as is recentlyViewedRemovals
     * below.
     */
    public final MutableLiveData recentlyViewedUpdates;
    public final MutableLiveData recentlyViewedRemovals;
    /**
     * Receives an Event wrapping the component when isItemVisible parses a widget of ordinal 1;
     * alertEvents gets the same for ordinal 16.
     */
    public final MutableLiveData messageEvents;
    public final MutableLiveData alertEvents;
    /**
     * Handed to each recently-viewed view on bind.
     */
    public final MutableLiveData wishlistUpdates;
    public final MutableLiveData recentSearchesData;
    public SearchSuggestionListener clickListener;
    public ProductActionListener widgetCallback;
    public EmptyState emptyState;
    public NoResultFragment.LinkClickListener exploreConfig;
    /**
     * Read only when a recently-viewed holder is constructed, so a later assignment does not reach
     * holders that already exist.
     */
    public ProductActionListener wishlistListener;
    /**
     * Set from outside this class; when null or holding no items, the recent-searches card is
     * hidden on bind.
     */
    public SearchComponent searchModel;
    /**
     * Created lazily from the first parent's context in createViewHolder and reused for later
     * inflations.
     */
    public LayoutInflater inflater;

    public WidgetSubAdapter(Context context, HomeWidgetListener componentListener) {
        this.componentListener = componentListener;
        this.context = context;
        componentMap = new HashMap();
        recentlyViewedData = new MutableLiveData();
        recentlyViewedUpdates = new MutableLiveData();
        recentlyViewedRemovals = new MutableLiveData();
        messageEvents = new MutableLiveData();
        alertEvents = new MutableLiveData();
        wishlistUpdates = new MutableLiveData();
        recentSearchesData = new MutableLiveData();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, JsonObject jsonObject) {
        // Stays null when the JSON has no readable inventory_id: getAsString on a missing member
        // throws and is swallowed, and since isItemVisible never stores a null key, the lookup
        // below finds nothing.
        String compId = null;
        try {
            compId = jsonObject.get("inventory_id").getAsString();
        } catch (Exception e) {
            // Missing or unreadable inventory id
        }
        ComponentViewHolder compViewHolder = (ComponentViewHolder) holder;
        // Recorded before the lookup, so a holder with no cached component still carries the
        // current id and position.
        compViewHolder.inventoryId = compId;
        compViewHolder.position = position;
        HomeComponent homeComponent = (HomeComponent) componentMap.get(compId);

        // Unknown id: the holder keeps whatever an earlier bind put into it.
        if (homeComponent == null) {
            return;
        }

        // Both header views are optional in the layouts; the header row is hidden only when title
        // and subtitle are both empty.
        if (compViewHolder.componentHeader != null & compViewHolder.titleHeader != null) {
            String title = homeComponent.getTitle();
            compViewHolder.titleHeader.setTitleAndColor(homeComponent.getBackgroundColor(), title);
            compViewHolder.titleHeader.setBtnTitle(homeComponent.getSubtitle());
            if (TextUtils.isEmpty(homeComponent.getTitle()) && TextUtils.isEmpty(homeComponent.getSubtitle())) {
                compViewHolder.componentHeader.setVisibility(View.GONE);
            } else {
                compViewHolder.componentHeader.setVisibility(View.VISIBLE);
            }
        }

        // Cases are the view-type codes returned by getItemType.
        switch (holder.getItemViewType()) {
            case 101:
                RecentlyViewedProductsViewComponentViewHolder recentlyViewedProductsViewComponentViewHolder = (RecentlyViewedProductsViewComponentViewHolder) holder;
                if (recentlyViewedData != null) {
                    RecentlyViewedProductsView recentlyViewedProductsView = recentlyViewedProductsViewComponentViewHolder.recentlyViewedProductsView;
                    // Without this a recycled holder would keep its observer from the earlier
                    // position; the view itself serves as lifecycle owner.
                    recentlyViewedData.removeObservers(recentlyViewedProductsView);
                    recentlyViewedData.observe(recentlyViewedProductsView, new HomeLiveDataObserver(recentlyViewedProductsView, position, 0));
                }
                if (wishlistUpdates != null) {
                    recentlyViewedProductsViewComponentViewHolder.recentlyViewedProductsView.setWishlistUpdateListener(wishlistUpdates);
                }
                break;
            case 107:
                SearchCardViewHolder recentSearchesViewHolder = (SearchCardViewHolder) holder;
                if (recentSearchesData != null) {
                    recentSearchesViewHolder.searchCard.setComponent(recentSearchesData);
                }
                // Hidden when searchModel is unset or has no items; otherwise the card shows the
                // items plus the model's icon, title and action title.
                if (searchModel == null) {
                    recentSearchesViewHolder.searchCard.setVisibility(false);
                } else {
                    List searchesModels = searchModel.getItems();
                    if (Objects.isNull(searchesModels) || searchesModels.isEmpty()) {
                        recentSearchesViewHolder.searchCard.setVisibility(false);
                    } else {
                        recentSearchesViewHolder.searchCard.setItems(searchesModels);
                        String title = searchModel.getTitle();
                        String actionTitle = searchModel.getActionTitle();
                        recentSearchesViewHolder.searchCard.showMessage(searchModel.getActionIcon(), title, actionTitle);
                    }
                }
                break;
            case 102:
                RecyclerViewComponentViewHolder rotateComponentViewHolder = (RecyclerViewComponentViewHolder) holder;
                // Adapter installed in createViewHolder; the component and position are pushed to
                // it on every bind.
                DynamicComponentAdapter dynamicComponentAdapter = (DynamicComponentAdapter) rotateComponentViewHolder.recyclerView.getAdapter();
                if (dynamicComponentAdapter != null) {
                    dynamicComponentAdapter.setData(homeComponent, position);
                }
                // The tag holds the last position this holder was set up for, so snapping and
                // auto-scroll are redone only when the holder moves to a new position; rebinding
                // the same position leaves the running scroll alone.
                if (rotateComponentViewHolder.recyclerView.getTag() == null || (rotateComponentViewHolder.recyclerView.getTag() != null && (int) rotateComponentViewHolder.recyclerView.getTag() != position)) {
                    // PagerSnapHelper.attachToRecyclerView throws if an OnFlingListener is already
                    // set, so the previous helper's listener is cleared first.
                    rotateComponentViewHolder.recyclerView.setOnFlingListener(null);
                    new PagerSnapHelper().attachToRecyclerView(rotateComponentViewHolder.recyclerView);

                    // Each rotating holder keeps its own runnable. Any pending post of it is
                    // removed before it is posted again.
                    if (rotateComponentViewHolder.autoScrollRunnable == null) {
                        rotateComponentViewHolder.autoScrollRunnable = new RecyclerAutoScrollRunnable(this, rotateComponentViewHolder);
                    }
                    rotateComponentViewHolder.recyclerView.removeCallbacks(rotateComponentViewHolder.autoScrollRunnable);
                    // The first auto-scroll step runs 3000 ms after binding.
                    rotateComponentViewHolder.recyclerView.postDelayed(rotateComponentViewHolder.autoScrollRunnable, 3000);
                    rotateComponentViewHolder.recyclerView.setTag(position);
                }
                // Starts near position 500 on a whole multiple of count, e.g. count 3 gives 500 -
                // 2 = 498 and count 4 gives 500; a count of zero is skipped, which also avoids
                // dividing by zero.
                if (rotateComponentViewHolder.recyclerView.getLayoutManager() != null && homeComponent.count() > 0) {
                    rotateComponentViewHolder.recyclerView.getLayoutManager().scrollToPosition(500 - (500 % homeComponent.count()));
                }
                break;
            case 105:
                // isItemVisible parses every widget as DynamicHomeWidget, which is what this cast
                // relies on.
                DynamicHomeWidget homeWidget = (DynamicHomeWidget) homeComponent;
                ExploreComponentsViewHolder exploreComponentsViewHolder = (ExploreComponentsViewHolder) holder;
                ExploreData exploreData = null;
                if (homeWidget.getWidgetData() != null) {
                    exploreData = homeWidget.getWidgetData().getExploreData();
                }

                PostGridAdapter postGridAdapter = (PostGridAdapter) exploreComponentsViewHolder.recyclerView.getAdapter();

                // With no posts or no PostGridAdapter the whole item is hidden rather than shown
                // empty.
                if (exploreData == null || exploreData.getPosts() == null || exploreData.getPosts().isEmpty() || postGridAdapter == null) {
                    exploreComponentsViewHolder.itemView.setVisibility(View.GONE);
                } else {
                    exploreComponentsViewHolder.itemView.setVisibility(View.VISIBLE);
                    final List posts = exploreData.getPosts();
                    // The diff is computed against the old items before they are replaced, then
                    // dispatched so only changed posts are redrawn.
                    final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FeedDiffCallback(postGridAdapter.items, posts));
                    postGridAdapter.items.clear();
                    postGridAdapter.items.addAll(posts);
                    diffResult.dispatchUpdatesTo(postGridAdapter);
                    // Reset on each bind so clicks refer to the widget now shown in this holder.
                    postGridAdapter.listener = new ExploreWidgetListener(this, homeWidget);
                }
                break;
            case 103:
                RecyclerViewComponentViewHolder pojHolder = (RecyclerViewComponentViewHolder) holder;
                DynamicComponentAdapter productListComponentAdapter = (DynamicComponentAdapter) pojHolder.recyclerView.getAdapter();
                if (productListComponentAdapter != null) {
                    productListComponentAdapter.setData(homeComponent, position);
                }
                break;
            case 106:
                ComponentItemViewHolder emptyViewViewHolder = (ComponentItemViewHolder) holder;
                // Title and subtitle come straight from the emptyState reached through the
                // holder's adapter reference.
                emptyViewViewHolder.binding.titleView.setText(emptyViewViewHolder.adapter.emptyState.getTitle());
                String subTitle = emptyViewViewHolder.adapter.emptyState.getSubTitle();
                emptyViewViewHolder.binding.subtitleView.setText(subTitle);
                break;
            case 104:
                ButtonItemViewHolder emptyStateViewHolder = (ButtonItemViewHolder) holder;
                emptyStateViewHolder.binding.titleView.setText(emptyStateViewHolder.adapter.emptyState.getTitle());
                // The subtitle is used as is unless a placeholder value exists and the subtitle
                // contains {$}; then every {$} is replaced, e.g. subtitle 'Nothing for {$}' with
                // value 'shoes' gives 'Nothing for shoes'.
                if (TextUtils.isEmpty(emptyStateViewHolder.adapter.emptyState.getPlaceHolderValue()) || TextUtils.isEmpty(emptyStateViewHolder.adapter.emptyState.getSubTitle()) || !emptyStateViewHolder.adapter.emptyState.getSubTitle().contains("{$}")) {
                    emptyStateViewHolder.binding.subtitleView.setText(emptyStateViewHolder.adapter.emptyState.getSubTitle());
                } else {
                    String replaceTitle = emptyStateViewHolder.adapter.emptyState.getSubTitle().replace("{$}", emptyStateViewHolder.adapter.emptyState.getPlaceHolderValue());
                    emptyStateViewHolder.binding.subtitleView.setText(replaceTitle);
                }
                break;
        }
    }

    /**
     * Does nothing; cached components and LiveData values are kept as they are.
     */
    @Override
    public void refresh() {
    }

    @Override
    public boolean isItemVisible(JsonObject dataJson) {

        HomeComponent homeComponent;
        try {
            // Every widget is parsed as DynamicHomeWidget; a parse failure counts as not visible.
            homeComponent = (HomeComponent) GsonHelper.getInstance().fromJson(DynamicHomeWidget.class, dataJson.toString());
        } catch (Exception e) {
            homeComponent = null;
        }

        // Components without an id or layout type are neither cached nor shown.
        if (homeComponent != null && homeComponent.getId() != null && homeComponent.getLayoutType() != null) {
            // Cases are ordinals of the layout type
            switch (homeComponent.getLayoutType().ordinal()) {
                case 16:
                    // LiveData.setValue must run on the main thread, so widgets of ordinals 16 and
                    // 1 must be checked from there.
                    alertEvents.setValue(new Event(homeComponent));
                    componentMap.put(homeComponent.getId(), homeComponent);
                    return true;
                case 1:
                    messageEvents.setValue(new Event(homeComponent));
                    componentMap.put(homeComponent.getId(), homeComponent);
                    return true;
                case 12:
                case 11:
                case 17:
                case 15:
                    componentMap.put(homeComponent.getId(), homeComponent);
                    return true;
                case 14:
                    // Cached even when the explore config is disabled; only visibility depends on
                    // it.
                    componentMap.put(homeComponent.getId(), homeComponent);
                    return ExploreImpl.instance.getExploreConfig().generalConfig.isEnabled();
                default:
                    // Other ordinals are hidden and not cached, so getItemType returns 0 for them.
                    return false;
            }
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {

        final ViewGroup viewGroup = parent;
        // The inflater is reused across calls; the data-binding cases below build a fresh one from
        // the parent instead.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        switch (viewType) {
            // Any unlisted code, including 101 and the fallback 0 from getItemType, gets a
            // recently-viewed holder.
            default:
                View rvpLayoutView = inflater.inflate(R.layout.dnmh_recently_viewed_products_with_header, parent, false);
                return new RecentlyViewedProductsViewComponentViewHolder(rvpLayoutView);
            case 102:
                View layoutView = inflater.inflate(R.layout.dnmh_main_recycler_item_with_header, parent, false);
                RecyclerViewComponentViewHolder viewHolder = new RecyclerViewComponentViewHolder(layoutView);
                // Horizontal list with edge spacing and an infinite adapter; case 103 uses the
                // same layout and setup with ProductListComponentAdapter instead.
                viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(viewHolder.recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
                viewHolder.recyclerView.addItemDecoration(new ListEdgeSpacingDecoration(viewHolder.recyclerView.getContext()));
                InfiniteProductListAdapter adapter = new InfiniteProductListAdapter(viewHolder.recyclerView.getContext(), componentListener, ProductListAdapter.LayoutType.HORIZONTAL);
                viewHolder.recyclerView.setAdapter(adapter);
                return viewHolder;
            case 105:
                View explorerBox = inflater.inflate(R.layout.dnmh_main_recycler_item_with_header, parent, false);
                // Layout manager, spacing and adapter are set up in the holder's constructor.
                return new ExploreComponentsViewHolder(explorerBox);
            case 103:
                View pojLayoutView = inflater.inflate(R.layout.dnmh_main_recycler_item_with_header, parent, false);
                RecyclerViewComponentViewHolder pojViewHolder = new RecyclerViewComponentViewHolder(pojLayoutView);
                pojViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(pojViewHolder.recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
                pojViewHolder.recyclerView.addItemDecoration(new ListEdgeSpacingDecoration(pojViewHolder.recyclerView.getContext()));
                ProductListComponentAdapter productListAdapter = new ProductListComponentAdapter(pojViewHolder.recyclerView.getContext(), componentListener, ProductListAdapter.LayoutType.HORIZONTAL);
                pojViewHolder.recyclerView.setAdapter(productListAdapter);
                return pojViewHolder;
            case 106:
                TwoTextBindingBase view = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_empty_view, viewGroup, false);
                return new ComponentItemViewHolder(this, view);
            case 107:
                SearchCardBinding searchView = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_recent_searches, viewGroup, false);
                return new SearchCardViewHolder(this, searchView);
            case 104:
                ActionItemBinding stateView = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.layout_empty_state_v2, viewGroup, false);
                return new ButtonItemViewHolder(this, stateView);
        }
    }

    @Override
    public int getItemType(JsonObject dataJson) {
        HashMap map = componentMap;
        String inventoryId = null;
        try {
            inventoryId = dataJson != null ? dataJson.get("inventory_id").getAsString() : null;
        } catch (Exception e) {

        }
        // The inventory_id must match the id isItemVisible cached; a missing or unreadable id
        // gives null here and the method returns 0.
        HomeComponent homeComponent = (HomeComponent) map.get(inventoryId);

        if (homeComponent == null || homeComponent.getLayoutType() == null) {
            return 0;
        }

        // Switches on the enum constant itself, while isItemVisible switches on ordinals.
        switch (homeComponent.getLayoutType()) {
            case RecentlyViewed:
                return 101;
            case RotatingHorizontalProductList:
                return 102;
            case HorizontalProductList:
                return 103;
            case ExploreWidget:
                return 105;
            case EmptyView:
                return 106;
            case RecentSearchesWidget:
                return 107;
            case EmptyStateWidget:
                return 104;
            default:
                return 0;
        }
    }

    @Override
    public int getSpanSize() {
        // The same value for every item type.
        return -1;
    }

    /**
     * Base for the header-bearing holders; the title header's button gets a WidgetClickListener
     * built with this holder and 0.
     */
    public abstract class ComponentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_header)
        @Nullable
        TitleHeader titleHeader;
        @BindView(R.id.component_header)
        @Nullable
        View componentHeader;
        /**
         * Both are refreshed on every bind, before the component lookup.
         */
        public String inventoryId;
        public int position;
        public final WidgetSubAdapter owner = WidgetSubAdapter.this;

        public ComponentViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind looks up the binding for the runtime class, so subclass fields such
            // as recyclerView are also filled here, before the subclass constructor body uses
            // them.
            ButterKnife.bind(this, itemView);
            if (titleHeader != null) {
                titleHeader.setOnButtonClickListener(new WidgetClickListener(this, 0));
            }
        }
    }

    public final class RecentlyViewedProductsViewComponentViewHolder extends ComponentViewHolder {

        @BindView(R.id.recently_viewed_products)
        RecentlyViewedProductsView recentlyViewedProductsView;

        public RecentlyViewedProductsViewComponentViewHolder(View itemViewer) {
            super(itemViewer);
            // Wired once per holder; the wishlist listener is whatever wishlistListener holds at
            // this moment.
            recentlyViewedProductsView.setListener(componentListener);
            recentlyViewedProductsView.setWishlistListener(wishlistListener);
            // Registered once per holder with the view as lifecycle owner; updates and removals
            // each get a RecentlyViewedHeightObserver, built with 0 and 1 respectively.
            recentlyViewedUpdates.observe(recentlyViewedProductsView, new RecentlyViewedHeightObserver(this, 0));
            recentlyViewedRemovals.observe(recentlyViewedProductsView, new RecentlyViewedHeightObserver(this, 1));
        }
    }

    public final class RecyclerViewComponentViewHolder extends ComponentViewHolder {

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        /**
         * Created on the first bind at a new position and reused afterwards, so removeCallbacks
         * can cancel the earlier post of the same runnable.
         */
        RecyclerAutoScrollRunnable autoScrollRunnable;

        public RecyclerViewComponentViewHolder(View itemViewer) {
            super(itemViewer);

        }
    }

    public final class ExploreComponentsViewHolder extends ComponentViewHolder {

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public ExploreComponentsViewHolder(View itemViewer) {
            super(itemViewer);

            // ExploreImpl's config has to be loaded before the first explore holder is created,
            // since spacing and image settings are read from it here.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.addItemDecoration(new EdgeSpacingDecoration(recyclerView.getContext(), ExploreImpl.instance.getExploreConfig().ndnWidgetUxConfig.getChildWidgetsSpacing(), ExploreImpl.instance.getExploreConfig().ndnWidgetUxConfig.getLeftRightSpacing()));

            // Image settings copy values from ndnWidgetUxConfig with blur always on; the
            // PostGridAdapter starts empty and receives its posts in bindViewHolder.
            ImageSettings.Builder imageSettingsBuilder = new ImageSettings.Builder();
            imageSettingsBuilder.text = ExploreImpl.instance.getExploreConfig().ndnWidgetUxConfig.getTileLayoutLabel();
            imageSettingsBuilder.icon = ExploreImpl.instance.getExploreConfig().ndnWidgetUxConfig.getTileIconPosition();
            imageSettingsBuilder.emptyText = ExploreImpl.instance.getExploreConfig().ndnWidgetUxConfig.getTileLine4Label();
            imageSettingsBuilder.cacheEnabled = ExploreImpl.instance.getExploreConfig().ndnWidgetUxConfig.isEnableTileFrontEndTag();
            imageSettingsBuilder.roundCorners = ExploreImpl.instance.getExploreConfig().ndnWidgetUxConfig.isEnableDescAsTitle();
            imageSettingsBuilder.maxSize = ExploreImpl.instance.getExploreConfig().ndnWidgetUxConfig.getChildWidthToScreenRatio();
            imageSettingsBuilder.quality = ExploreImpl.instance.getExploreConfig().ndnWidgetUxConfig.getChildAspectRatio();
            imageSettingsBuilder.blur = true;
            ImageSettings imagesSettings = imageSettingsBuilder.build();
            PostGridAdapter postGridAdapter = new PostGridAdapter(imagesSettings);
            recyclerView.setAdapter(postGridAdapter);
        }
    }
}
