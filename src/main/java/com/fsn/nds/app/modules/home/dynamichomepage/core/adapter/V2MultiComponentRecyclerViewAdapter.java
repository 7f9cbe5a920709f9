/*
 * Drives the dynamic home page list. getIndexPath turns each adapter position into an IndexPath of
 * section, row and kind. resolveViewType maps that to a layout number, onCreateViewHolder builds
 * the holder with any fixed nested layout manager and adapter, and bindRow fills it from the
 * section's HomeComponent. isHeader, isFooter and isFullWidth answer the base class's layout
 * queries, using getSpanSize2's items-per-line to find where grid lines start and end. State
 * shared across rows includes componentAdapter, the static TitleHeader.titleCount greeting
 * counter, the externally set recentlyViewedData, and each nested RecyclerView's tag and
 * auto-scroll runnable.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.fsn.nds.app.modules.home.decorators.ListEdgeSpacingDecoration;
import com.fsn.nds.app.modules.home.dynamichomepage.core.PlaceholderImagePicker;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.fsn.nds.app.modules.home.dynamichomepage.core.widget.HomeLiveDataObserver;
import com.fsn.nds.app.modules.home.dynamichomepage.core.widget.MyBannerView;
import com.fsn.nds.app.modules.home.dynamichomepage.core.widget.RecentlyViewedProductsView;
import com.fsn.nds.app.modules.home.dynamichomepage.listeners.HomeWidgetListener;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.utils.GridSpacingDecoration;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.app.widgets.TitleHeader;
import com.fsn.nds.infrastructure.imageloader.ImageLoader;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader;

import in.pellalor.dynamicwidgets.model.WidgetItem;
import in.pellalor.dynamicwidgets.model.WidgetSource;

import java.util.ArrayList;

/**
 * Maps each HomeComponent section to an integer view type and binds it. Grid-style sections share
 * one ComponentRecyclerViewAdapter for all their rows, while most other layouts are a single row
 * holding a nested RecyclerView. The numbers returned by resolveViewType must match the cases in
 * onCreateViewHolder and bindRow.
 */
public final class V2MultiComponentRecyclerViewAdapter
extends HomeSectionAdapter<RecyclerView.ViewHolder> {
    /**
     * Kept alongside the copy passed to super so that recently-viewed holders can hand it to their
     * product view.
     */
    public final HomeWidgetListener listener3;
    public final LayoutInflater inflater;
    /**
     * Supplies the per-section placeholder used for both placeholder arguments when full-width and
     * in-focus images load.
     */
    public final PlaceholderImagePicker layoutSizer;
    /**
     * A single instance serves every grid-style row, so bindRow must call bindModel with the row's
     * section before each delegated bind. It also inflates those holders and receives their
     * recycle calls.
     */
    public final ComponentRecyclerViewAdapter componentAdapter;
    /**
     * True only for the three-argument constructor; it decides whether header rows may play the
     * greeting animation.
     */
    public final boolean showGreeting;

    /**
     * Not assigned in this class. While it is null, recently-viewed rows bind without observing
     * anything.
     */
    public LiveData recentlyViewedData;

    public V2MultiComponentRecyclerViewAdapter(final FragmentActivity activity, final ArrayList sections, final HomeWidgetListener listener) {
        super(activity, sections, listener);
        this.listener3 = listener;
        this.inflater = LayoutInflater.from(activity);
        this.layoutSizer = new PlaceholderImagePicker();
        this.componentAdapter = new ComponentRecyclerViewAdapter(activity, this, 0);
        this.showGreeting = true;
    }

    /**
     * Same setup as the three-argument constructor, except that the greeting animation is turned
     * off.
     */
    public V2MultiComponentRecyclerViewAdapter(final FragmentActivity activity, final ArrayList sections, final HomeWidgetListener listener, final int v) {
        super(activity, sections, listener);
        this.listener3 = listener;
        this.inflater = LayoutInflater.from(activity);
        this.layoutSizer = new PlaceholderImagePicker();
        this.componentAdapter = new ComponentRecyclerViewAdapter(activity, this, 0);
        this.showGreeting = false;
    }

    /**
     * Section header rows always count. In a section other than 0 that has no header of its own,
     * every item in the first grid line also counts, so that line is laid out as the section's top
     * edge.
     */
    @Override
    public final boolean isHeader(int position) {
        IndexPath indexPath = this.getIndexPath(position);

        if (indexPath.kind == RowType.Header) return true;
        if (!this.hasSectionHeader(indexPath.section) && indexPath.section != 0) {
            if (indexPath.row == -1) {
                throw new IndexOutOfBoundsException("Sorry this IndexPath is for a section header");
            }
            // With getSpanSize2 at 3 (a grid of 3 columns), rows 0, 1 and 2 return true and row 3
            // returns false.
            return indexPath.row <= getSpanSize2(position) - 1;
        }
        return false;
    }

    /**
     * A header row is a footer only when its section has zero rows, and an explicit footer row
     * always is one. Item rows are footers when they fall within the last span-sized stretch of
     * the section.
     */
    @Override
    public final boolean isFooter(int position) {
        IndexPath indexPath = this.getIndexPath(position);
        int rows = this.getRowCount(indexPath.section);
        if (indexPath.kind == RowType.Header) {
            return rows == 0;
        } else if (indexPath.kind == RowType.Footer) {
            return true;
        } else if (indexPath.row == -1) {
            throw new IndexOutOfBoundsException("Sorry this IndexPath is for a section header");
        } else {
            // For 7 rows and a span of 3, any row of 4 or more is a footer, so rows 4, 5 and 6
            // count.
            return indexPath.row >= rows - getSpanSize2(position);
        }
    }

    /**
     * Headers always span the full width. A missing section or layout type returns false, and so
     * do the carousel-like layouts listed below. Every other layout, grids included, reports full
     * width.
     */
    @Override
    public final boolean isFullWidth(int position) {
        IndexPath indexPath = this.getIndexPath(position);
        if (indexPath.kind == RowType.Header) return true;

        HomeComponent component = this.getSection(indexPath.section);
        if (component == null) return false;

        HomeComponent.LayoutType layoutType = component.getLayoutType();
        if (layoutType == null) return false;

        switch (layoutType) {
            case Banner:
            case Slider:
            case SplitBanner:
            case StyleSteals:
            case InFocus:
            case RecentlyViewed:
            case HorizontalProductList:
            case RotatingHorizontalProductList:
                return false;
            default:
                return true;
        }
    }

    /**
     * Only the row kind and the section's layout, style, label, column count and hidden flag are
     * read, so every item row of a section gets the same number.
     */
    @Override
    public final int resolveViewType(IndexPath indexPath) {
        if (indexPath.kind == RowType.Header) {
            return 14;
        } else {
            HomeComponent component = this.getSection(indexPath.section);
            // 0 has no case in onCreateViewHolder, so it gets the default nested-list holder, and
            // bindRow binds nothing into it.
            if (component == null) return 0;

            HomeComponent.LayoutType layoutType = component.getLayoutType();
            if (layoutType == null) return 0;

            switch (layoutType) {
                case Slider:
                    return 3;
                case Banner:
                    return 2;
                case InFocus:
                    // This is the same test bindRow repeats. 10 gets a vertical grid built at bind
                    // time, and 13 gets the horizontal list created in onCreateViewHolder.
                    return (component.getStyle() != HomeComponent.WidgetStyle.TransparentBackground
                            && com.fsn.nds.app.modules.home.dynamichomepage.model.WidgetStyle.LayoutType.Vertical.equals(component.getOrientation()))
                            ? 10 : 13;
                case SplitBanner:
                    return 6;
                case HorizontalProductList:
                    return 12;
                case RotatingHorizontalProductList:
                    return 21;
                case RecentlyViewed:
                    return 20;
                case StyleSteals:
                    return 7;
                // Checks run in order: explicit styles win, then the hidden flag, then the label
                // and column count. A label of "ON_IMAGE" (case is ignored) gives 19 with 2
                // columns and 8 with 1 column. A plain grid of 3 columns gives 18, and 1 column
                // gives 9. A hidden grid gives 4 whatever its label.
                case Grid:
                    final HomeComponent.WidgetStyle style = component.getStyle();
                    if (HomeComponent.WidgetStyle.ButtonOutline.equals(style)) {
                        return 17;
                    } else if (HomeComponent.WidgetStyle.NewAbroadWidget.equals(style)) {
                        return 16;
                    } else if (HomeComponent.WidgetStyle.ContentWidget.equals(style)) {
                        return 15;
                    } else if (component.isHidden()) {
                        return 4;
                    } else if ("on_image".equalsIgnoreCase(component.getLabel()) && component.getColumnCount() > 1) {
                        return 19;
                    } else if ("on_image".equalsIgnoreCase(component.getLabel())) {
                        return 8;
                    } else if (component.getColumnCount() > 1) {
                        return 18;
                    } else {
                        return 9;
                    }
                case VerticalProductList:
                    return 11;
                default:
                    return 5;
            }
        }
    }

    /**
     * Dispatches on the view type the holder was created with, not on the current layout. A
     * section whose layout no longer matches its holder would therefore be cast wrongly.
     */
    @Override
    public final void bindRow(RecyclerView.ViewHolder holder, IndexPath indexPath) {
        final HomeComponent component = this.getSection(indexPath.section);
        if (component == null) return;

        final int section = indexPath.section;

        int itemViewType = holder.getItemViewType();
        final PlaceholderImagePicker sizer = layoutSizer;
        final Activity activity = this.activity;
        switch (itemViewType) {
            case 9:
            case 8:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            // bindModel has to run first because the shared adapter holds only one section's model
            // at a time. A row of -1 means a header path and throws.
            case 4: {
                componentAdapter.bindModel(indexPath.section, component);
                if (indexPath.row == -1) {
                    throw new IndexOutOfBoundsException("Sorry this IndexPath is for a section header");
                }
                componentAdapter.onBindViewHolder(((ComponentRecyclerViewAdapter.ComponentViewHolder)holder), indexPath.row);
                break;
            }

            case 20:
                RecentlyViewedProductsViewComponentViewHolder viewholder2 = (RecentlyViewedProductsViewComponentViewHolder)holder;
                if (this.recentlyViewedData != null) {
                    RecentlyViewedProductsView view = viewholder2.recentlyViewedProductsView;
                    // Removing this view's earlier observers first stops a recycled row from
                    // receiving updates twice. The view acts as the LifecycleOwner, so observation
                    // follows its lifecycle.
                    this.recentlyViewedData.removeObservers(view);
                    this.recentlyViewedData.observe(view, new HomeLiveDataObserver(view, section, 0));
                }
                break;


            case 21:
                RecyclerViewComponentViewHolder viewholder21 = (RecyclerViewComponentViewHolder)holder;
                ((DynamicComponentAdapter) viewholder21.recyclerView.getAdapter())
                        .setData(component, section);
                // The tag holds the section this RecyclerView last set up. Snapping and
                // auto-scroll are set up only for a fresh view or one moving to another section,
                // so rebinding the same section keeps its runnable schedule.
                if (viewholder21.recyclerView.getTag() == null || (viewholder21.recyclerView.getTag() != null && (int) viewholder21.recyclerView.getTag() != section)) {
                    // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if an
                    // OnFlingListener is already set, as a reused view would have from an earlier
                    // snap helper.
                    viewholder21.recyclerView.setOnFlingListener(null);
                    new PagerSnapHelper().attachToRecyclerView(viewholder21.recyclerView);
                    // Each holder keeps its own AutoScrollRunnable; a pending post of it is
                    // removed first. The first run is 3000 ms after binding.
                    if (viewholder21.autoScrollRunnable == null) {
                        viewholder21.autoScrollRunnable = new AutoScrollRunnable(this, viewholder21);
                    }
                    viewholder21.recyclerView.removeCallbacks(viewholder21.autoScrollRunnable);
                    viewholder21.recyclerView.postDelayed(viewholder21.autoScrollRunnable, 3000);
                    viewholder21.recyclerView.setTag(section);

                }
                // Jumps to a multiple of the item count on every bind, for example count 7 gives
                // 500 - 3 = 497 = 71 × 7. An empty section is skipped, which also avoids dividing
                // by zero.
                if (viewholder21.recyclerView.getLayoutManager() != null && component.count() > 0)
                    viewholder21.recyclerView.getLayoutManager().scrollToPosition(500 - (500 % component.count()));
                break;

            // Both views come from findViewById and may be absent in the header layout, so the row
            // is left untouched if either is missing.
            case 14:
                final ComponentHeaderViewHolder viewHolder6 = (ComponentHeaderViewHolder) holder;
                if (viewHolder6.componentHeader == null | viewHolder6.titleHeader == null) break;

                viewHolder6.titleHeader.setTitleAndColor(component.getBackgroundColor(), component.getTitle());
                viewHolder6.titleHeader.setBtnTitle(component.getSubtitle());
                if (showGreeting) {
                    TitleHeader titleHeader = viewHolder6.titleHeader;
                    String title = component.getTitle();
                    // The greeting is shown only once, shared by all headers.
                    if (TitleHeader.titleCount < 1) {
                        // The counter is raised before the title is checked, so a header with an
                        // empty title still uses up the single greeting. Nothing in this class
                        // resets it.
                        TitleHeader.titleCount++;
                        if (!TextUtils.isEmpty(title)) {
                            // Without a first name the greeting uses "there!" as the name
                            // argument.
                            if (!TextUtils.isEmpty(User.getInstance(titleHeader.getContext()).getFirstName())) {
                                titleHeader.animateTitleWithAction(titleHeader.getContext().getString(R.string.hey_user,
                                        User.getInstance(titleHeader.getContext()).getFirstName()), title);
                            } else {
                                titleHeader.animateTitleWithAction(titleHeader.getContext().getString(R.string.hey_user, "there!"),
                                        title);
                            }
                        }
                    }
                }
                // Collapses the header entirely when there is neither a title nor a subtitle to
                // show.
                if (TextUtils.isEmpty(component.getTitle()) && TextUtils.isEmpty(component.getSubtitle()))
                    viewHolder6.componentHeader.setVisibility(View.GONE);
                else
                    viewHolder6.componentHeader.setVisibility(View.VISIBLE);
                break;

            case 2:
                ((BannerViewComponentViewHolder) holder).bannerView
                        .setComponent(component, section);
                break;

            // Only type 3 creates HorizontalRecyclerViewHolder, so the cast holds. A new adapter
            // is made on every bind: null or Default style gets auto-width items with text below
            // the image, and any other style supplies its own item layout and width.
            // onViewRecycled detaches it again.
            case 3:
                RecyclerViewComponentViewHolder viewholder3 = (HorizontalRecyclerViewHolder)holder;

                HomeComponent.WidgetStyle style = component.getStyle();
                ComponentRecyclerViewAdapter adapter;
                if (style == null || HomeComponent.WidgetStyle.Default.equals(style)) {
                    adapter = new AutoWidthComponentAdapter(
                            activity, this, R.layout.dnmh_list_item_with_text_below_image);
                } else {
                    adapter = new FixedWidthComponentAdapter(
                            activity, this, style.getLayoutId(), style.getItemWidth());
                }
                viewholder3.recyclerView.setAdapter(adapter);
                adapter.bindModel(section, component);

                break;

            case 5:
                FullWidthImageComponentViewHolder viewholder5 = (FullWidthImageComponentViewHolder)holder;
                viewholder5.componentImageView
                        .setHeightRatio(component.getAspectRatio());

                int columnCount = component.getColumnCount();
                int screenWidth = AppUtils.screenWidth;
                ImageLoader loader = ImageLoaderHolder.getImageLoader();
                int width;
                // With columnCount 3 on a 1080-pixel screen this gives 360. Zero or a negative
                // count falls back to the full screen width and never divides by zero.
                if (columnCount > 0) {
                    width = screenWidth / columnCount;
                } else {
                    width = screenWidth;
                }
                float ratio = component.getAspectRatio();
                ((GlideImageLoader) loader).loadWithSize(viewholder5.componentImageView, component.getImageUrl()
                        , sizer.placeholderAt(section)
                        , sizer.placeholderAt(section)
                );
                break;

            case 7:
                RecyclerViewComponentViewHolder viewholder7 = (RecyclerViewComponentViewHolder)holder;
                ((DynamicComponentAdapter) viewholder7.recyclerView.getAdapter())
                        .setData(component, section);
                break;

            case 6:
                RecyclerViewComponentViewHolder viewholder = (RecyclerViewComponentViewHolder)holder;
                // Type 6 holders are created bare, so each bind installs a new two-column grid and
                // a new split-banner adapter.
                viewholder.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL, false));
                ComponentRecyclerViewAdapter adapter2 = new TextBelowImageComponentAdapter(activity, this, R.layout.dnmh_split_banner_item);
                adapter2.bindModel(section, component);
                viewholder.recyclerView.setAdapter(adapter2);
                break;

            // Item 0 is the large lead image. If it is null, the nested list keeps whatever it
            // showed before. The section and item are stored on the holder, whose click listener
            // was built with that holder.
            case 10:
            case 13:
                InFocusViewHolder viewHolder = (InFocusViewHolder)holder;
                HomeItem item = (HomeItem) component.getItem(0);
                if (item == null) break;

                viewHolder.position = section;
                viewHolder.item = item;

                screenWidth = AppUtils.screenWidth / 1;

                // The image is requested at screen width and at a height of width times aspect
                // ratio, truncated. For example, 1080 × 0.5 gives 540.
                String imageUrl = item.getImageUrlForSize(screenWidth, (int) (screenWidth * item.getAspectRatio()));
                if (!TextUtils.isEmpty(imageUrl)) {

                    viewHolder.imageViewMainItem.setVisibility(View.VISIBLE);
                    viewHolder.imageViewMainItem.setHeightRatio(item.getAspectRatio());

                    loader = ImageLoaderHolder.getImageLoader();
                    ((GlideImageLoader) loader).loadWithSize(viewHolder.imageViewMainItem, imageUrl
                            , sizer.placeholderAt(section)
                            , sizer.placeholderAt(section)
                    );
                } else {
                    viewHolder.imageViewMainItem.setVisibility(View.GONE);
                }
                // This condition matches view type 10. Only the first decoration is removed, so
                // rebinding does not pile up spacing decorations. A column count below 1 makes
                // GridLayoutManager throw IllegalArgumentException. A new skip-first adapter is
                // created on each bind.
                if (component.getStyle() != HomeComponent.WidgetStyle.TransparentBackground
                && com.fsn.nds.app.modules.home.dynamichomepage.model.WidgetStyle.LayoutType.Vertical.equals(component.getOrientation())) {
                    if (viewHolder.recyclerView.getItemDecorationCount() > 0) {
                        viewHolder.recyclerView.removeItemDecoration(viewHolder.recyclerView.getItemDecorationAt(0));
                    }
                    viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, component.getColumnCount()));
                    viewHolder.recyclerView.addItemDecoration(new GridSpacingDecoration(this.activity, 10, component.getColumnCount(), 1.0f, false));
                    final SkipFirstComponentAdapter skipAdapter = new SkipFirstComponentAdapter(activity, this);
                    viewHolder.recyclerView.setAdapter(skipAdapter);
                    skipAdapter.bindModel(section, component);
                } else {
                    // Type 13 relies on the SkipFirstProductListAdapter set in onCreateViewHolder,
                    // which must therefore be a DynamicComponentAdapter.
                    DynamicComponentAdapter dynaadapter = (DynamicComponentAdapter) viewHolder.recyclerView.getAdapter();
                    dynaadapter.setData(component, section);
                }

                break;

            case 11:
                RecyclerViewComponentViewHolder viewholder11 = (RecyclerViewComponentViewHolder)holder;
                DynamicComponentAdapter listAdapter = (DynamicComponentAdapter)viewholder11.recyclerView
                        .getAdapter();
                listAdapter.setData(component, section);
                break;

            case 12:
                RecyclerViewComponentViewHolder viewholder12 = (RecyclerViewComponentViewHolder)holder;
                ((DynamicComponentAdapter) viewholder12.recyclerView.getAdapter())
                        .setData(component, section);
                break;

        }
    }

    /**
     * Returns the section's max item count for Grid and InFocus layouts and 0 for all others,
     * including a missing section or layout. isHeader and isFooter use getSpanSize2 instead.
     */
    @Override
    public final int getSpanSize(int position) {
        HomeComponent component = this.getSection(this.getIndexPath(position).section);
        if (component == null) {
            return 0;
        }
        HomeComponent.LayoutType layoutType = component.getLayoutType();
        if (layoutType == null)
            return 0;

        switch (layoutType) {
            case Grid: {
                return component.getMaxItems();
            }

            case InFocus: {
                return component.getMaxItems();
            }

            default:
                return 0;
        }
    }

    /**
     * Gives the number of items per grid line. Headers, StyleSteals, InFocus, RecentlyViewed and
     * missing sections give 1, and any other layout gives its column count raised to at least 1,
     * so a count of 0 becomes 1.
     */
    public final int getSpanSize2(int position) {
        IndexPath indexPath = this.getIndexPath(position);
        if (indexPath.kind == RowType.Header) {
            return 1;
        }
        HomeComponent component = this.getSection(indexPath.section);
        if (component != null) {
            if (HomeComponent.LayoutType.StyleSteals.equals(component.getLayoutType())) {
                return 1;
            } else if (HomeComponent.LayoutType.InFocus.equals(component.getLayoutType())) {
                return 1;
            } else if (HomeComponent.LayoutType.RecentlyViewed.equals(component.getLayoutType())) {
                return 1;
            } else {
                return Math.max(component.getColumnCount(), 1);
            }
        }
        return 1;
    }

    /**
     * A HomeItem with a position of 0 or more replaces both the section and the component before
     * forwarding, so clicks from nested adapters report the section stored on the item. A position
     * of -1 keeps the values passed in.
     */
    @Override
    public final void onItemAction(WidgetItem item, int position, WidgetSource component, int section) {
        if (item instanceof HomeItem && ((HomeItem) item).getPosition() > -1) {
            section = ((HomeItem) item).getPosition();
            component = this.getSection(section);
        }

        super.onItemAction(item, position, component, section);
    }

    /**
     * Pairs 8/19 and 9/18 share a layout, since they differ only in column count, which matters
     * for span handling rather than inflation.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 16:
                return componentAdapter.inflateViewHolder(R.layout.dnmh_list_item_with_text_overlay, inflater, parent);

            case 15:
                return componentAdapter.inflateViewHolder(R.layout.dnmh_list_item_with_image_text, inflater, parent);

            case 8:
            case 19:
                return componentAdapter.inflateViewHolder(R.layout.dnmh_list_item_with_text_on_image, inflater, parent);

            case 9:
            case 18:
                return componentAdapter.inflateViewHolder(R.layout.dnmh_list_item_with_text_below_image, inflater, parent);

            case 17:
                return componentAdapter.inflateViewHolder(R.layout.dnmh_list_item_button_outline, inflater, parent);

            case 4:
                return componentAdapter.inflateViewHolder(R.layout.dnmh_list_item_text_only, inflater, parent);

            // HorizontalRecyclerViewHolder sets its own horizontal manager and edge spacing. The
            // adapter is left for bindRow.
            case 3:
                HorizontalRecyclerViewHolder holder = new HorizontalRecyclerViewHolder(
                        this.inflater.inflate(R.layout.dnmh_main_recycler_item, parent, false));
                return holder;

            // The manager, decoration and infinite adapter are set once here, so bindRow only
            // pushes data and handles snapping and auto-scroll.
            case 21:
                RecyclerViewComponentViewHolder viewholder21 = new RecyclerViewComponentViewHolder(
                        this.inflater.inflate(R.layout.dnmh_main_recycler_item, parent, false));

                viewholder21.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                viewholder21.recyclerView.addItemDecoration(new ListEdgeSpacingDecoration(this.activity));
                viewholder21.recyclerView.setAdapter(new InfiniteProductListAdapter(activity, this, ProductListAdapter.LayoutType.HORIZONTAL));
                return viewholder21;

            case 11:
                RecyclerViewComponentViewHolder viewholder11 = new RecyclerViewComponentViewHolder(
                        this.inflater.inflate(R.layout.dnmh_main_recycler_item, parent, false));

                viewholder11.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL, false));
                viewholder11.recyclerView.addItemDecoration(new GridSpacingDecoration(this.activity, 20, 2, 0.75f, false));
                viewholder11.recyclerView.setAdapter(new ProductListComponentAdapter(activity, this, ProductListAdapter.LayoutType.GRID));
                return viewholder11;

            case 12:
                RecyclerViewComponentViewHolder viewholder12 = new RecyclerViewComponentViewHolder(
                        this.inflater.inflate(R.layout.dnmh_main_recycler_item, parent, false));

                viewholder12.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                viewholder12.recyclerView.addItemDecoration(new ListEdgeSpacingDecoration(this.activity));
                viewholder12.recyclerView.setAdapter(new ProductListComponentAdapter(
                        activity, this, ProductListAdapter.LayoutType.HORIZONTAL));
                return viewholder12;

            case 13:
                InFocusViewHolder viewholder13 = new InFocusViewHolder(
                        this.inflater.inflate(R.layout.dnmh_main_recycler_in_focus_item, parent, false));
                viewholder13.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                viewholder13.recyclerView.addItemDecoration(new ListEdgeSpacingDecoration(this.activity));
                viewholder13.recyclerView.setAdapter(new SkipFirstProductListAdapter(activity, this));
                return viewholder13;

            // Left without a manager or adapter, because bindRow installs the grid and skip-first
            // adapter for type 10.
            case 10:
                InFocusViewHolder viewholder10 = new InFocusViewHolder(
                        this.inflater.inflate(R.layout.dnmh_main_recycler_in_focus_item, parent, false));
                return viewholder10;
            case 7:
                RecyclerViewComponentViewHolder viewholder = new RecyclerViewComponentViewHolder(
                        this.inflater.inflate(R.layout.dnmh_main_recycler_item, parent, false));
                viewholder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                viewholder.recyclerView.setAdapter(new StyleStealsComponentAdapter(this.inflater, activity, this));
                return viewholder;

            case 6:
                final RecyclerViewComponentViewHolder viewholder6 = new RecyclerViewComponentViewHolder(
                        this.inflater.inflate(R.layout.dnmh_main_recycler_item, parent, false));
                return viewholder6;

            case 5:
                FullWidthImageComponentViewHolder viewholder5 = new FullWidthImageComponentViewHolder(
                        this.inflater.inflate(R.layout.dnmh_full_width_recycler_item, parent, false));
                return viewholder5;

            case 20:
                RecentlyViewedProductsViewComponentViewHolder viewholder20 = new RecentlyViewedProductsViewComponentViewHolder(
                        this.inflater.inflate(R.layout.dnmh_recently_viewed_products, parent, false));
                return viewholder20;

            case 14:
                final ComponentHeaderViewHolder viewHolder6 = new ComponentHeaderViewHolder(
                        this.inflater.inflate(R.layout.dnmh_component_header, parent, false));
                return viewHolder6;

            case 2:
                 BannerViewComponentViewHolder holder2 = new BannerViewComponentViewHolder(
                        this.inflater.inflate(R.layout.dnmh_main_recycler_banner_item, parent, false));
                return holder2;

            // Also handles type 0, for which bindRow binds nothing.
            default:
                RecyclerViewComponentViewHolder holder0 = new RecyclerViewComponentViewHolder(
                        this.inflater.inflate(R.layout.dnmh_main_recycler_item, parent, false));
                return holder0;
        }
    }

    /**
     * Nested horizontal rows drop the adapter made in bindRow, since the next bind creates a new
     * one. Grid holders are forwarded to the shared componentAdapter, and every holder then
     * reaches super.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof HorizontalRecyclerViewHolder) {
            HorizontalRecyclerViewHolder viewholder = (HorizontalRecyclerViewHolder) holder;
            viewholder.recyclerView.setAdapter(null);
        } else if (holder instanceof ComponentRecyclerViewAdapter.ComponentViewHolder) {
            componentAdapter.onViewRecycled((ComponentRecyclerViewAdapter.ComponentViewHolder)holder);
        }
        super.onViewRecycled(holder);
    }

    /**
     * Sets the nested list to horizontal with edge spacing once, at creation, using the outer
     * adapter's activity.
     */
    public final class HorizontalRecyclerViewHolder
    extends RecyclerViewComponentViewHolder {

        public HorizontalRecyclerViewHolder(View itemView) {
            super(itemView);

            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new ListEdgeSpacingDecoration(activity));
        }
    }

    @Override
    final public boolean isLoading(int position) {
        return true;
    }

    /**
     * Adds the lead image and its container to the nested-list holder. item and position are
     * filled in by bindRow.
     */
    public class InFocusViewHolder extends RecyclerViewComponentViewHolder {
        @BindView(R.id.imageView)
        DynamicHeightImageView imageViewMainItem;
        @BindView(R.id.mainView)
        View mainView;

        public HomeItem item;
        public int position;

        public InFocusViewHolder(View itemView) {
            super(itemView);
            // imageViewMainItem must already be bound when super returns; otherwise this line
            // throws NullPointerException.
            imageViewMainItem.setOnClickListener(new ClickActionListener(this, 1));
        }
    }

    /**
     * Passes listener3 on, so product actions from this view go straight to the home widget
     * listener.
     */
    public class RecentlyViewedProductsViewComponentViewHolder extends BaseViewHolder {
        @BindView(R.id.recently_viewed_products)
        RecentlyViewedProductsView recentlyViewedProductsView;

        public RecentlyViewedProductsViewComponentViewHolder(View itemView) {
            super(itemView);
            recentlyViewedProductsView.setListener(listener3);
        }
    }

    public class BannerViewComponentViewHolder extends BaseViewHolder {
        @BindView(R.id.bannerView)
        MyBannerView bannerView;


        public BannerViewComponentViewHolder(View v) {
            super(v);
            // The banner gets no card elevation, and this adapter acts as its single-item click
            // handler.
            bannerView.setCardElevaion(0);
            bannerView.setOnSingleItemClickListener(V2MultiComponentRecyclerViewAdapter.this);
        }
    }

    /**
     * Both views are optional because the header layout may omit them. The button click listener
     * is attached only when the title header exists.
     */
    public class ComponentHeaderViewHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.title_header)
        TitleHeader titleHeader;

        @Nullable
        @BindView(R.id.component_header)
        View componentHeader;
        public final V2MultiComponentRecyclerViewAdapter owner = V2MultiComponentRecyclerViewAdapter.this;

        public ComponentHeaderViewHolder(View itemView) {
            super(itemView);
            if (this.titleHeader != null)
                titleHeader.setOnButtonClickListener(new ClickActionListener(ComponentHeaderViewHolder.this, 0));
        }
    }

    /**
     * Base for every row that wraps a nested RecyclerView, including the in-focus and horizontal
     * holders.
     */
    public class RecyclerViewComponentViewHolder extends BaseViewHolder {

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        /**
         * Null until the holder is first bound as type 21. After that it is reused, and any
         * pending post is cancelled before it is posted again.
         */
        AutoScrollRunnable autoScrollRunnable;
        public final V2MultiComponentRecyclerViewAdapter owner = V2MultiComponentRecyclerViewAdapter.this;

        public RecyclerViewComponentViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds one image whose height ratio is set from the section's aspect ratio at each bind.
     */
    public class FullWidthImageComponentViewHolder extends BaseViewHolder {
        @BindView(R.id.componentImageView)
        DynamicHeightImageView componentImageView;

        public FullWidthImageComponentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
