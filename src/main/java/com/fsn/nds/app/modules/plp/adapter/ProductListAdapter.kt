/*
 * Drives a product listing RecyclerView in which product cards are interleaved with full-width
 * extra rows: filter guides, offer strips, videos, widgets and a quick filter row, with some
 * products drawn as text banners. Callers supply extra rows as maps keyed by adapter position.
 * rebuildExtraItemPositions copies and realigns these maps into working maps plus a sorted
 * extraItemPositions list. setWidgets and setQuickFilters run that rebuild and refresh the list,
 * so a change to a source map shows only after a rebuild. getItemViewType, getSpanSize and the
 * bind code look up extra rows by raw adapter position and reach products through getDataPosition.
 * Paging keys come from currentPage, videos go through one VideoBannerPresenter, and each product
 * card owns Rx tag-animation subscriptions that are disposed on rebind, detach and recycle.
 */
package com.fsn.nds.app.modules.plp.adapter

import com.fsn.nds.app.utils.ProductActionListener
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Nullable
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.ImpressionTracker
import com.fsn.nds.app.modules.filters.v2.widgets.FilterGuides
import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget
import com.fsn.nds.app.modules.filters.v3.widgets.QuickFiltersGuide
import com.fsn.nds.app.modules.home.widgets.NdnComponentManager2
import com.fsn.nds.app.modules.home.widgets.NdnRealEstateProvider
import com.fsn.nds.app.modules.plp.LruIdIntCache
import com.fsn.nds.app.modules.plp.view.ProductListView
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealViewModel
import com.fsn.nds.app.objects.DynamicText
import com.fsn.nds.app.objects.Filter
import com.fsn.nds.app.objects.Media
import com.fsn.nds.app.objects.Offer
import com.fsn.nds.app.objects.OfferList
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.PlpConfig
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.TextSpanUtils
import com.fsn.nds.app.utils.HorizontalSpaceItemDecoration
import com.fsn.nds.app.utils.ListingHelper
import com.fsn.nds.app.utils.LoadMoreRecyclerViewAdapter
import com.fsn.nds.app.utils.WishlistManager
import com.fsn.nds.app.utils.scroll.ScrollHost
import com.fsn.nds.app.widgets.DynamicHeightImageView
import com.fsn.nds.app.widgets.PriceView
import com.fsn.nds.app.analytics.ImpressionRecord
import com.fsn.nds.app.widgets.bannerview.VideoBannerContainer
import com.fsn.nds.app.widgets.bannerview.VideoBannerPresenter
import com.fsn.nds.app.widgets.bannerview.VideoScrollListener
import com.fsn.nds.app.widgets.bannerview.VideoViewHolder
import com.fsn.nds.app.widgets.pageindicator.PageControlIndicator
import com.fsn.nds.app.widgets.tagView.AnimationTag
import com.fsn.nds.app.widgets.tagView.NykTag
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.swatch.SwatchStyle
import com.fsn.nds.infrastructure.swatch.provider.TextStyleProvider
import com.fsn.nds.infrastructure.utils.MapUtils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.TimeUnit

/**
 * Extra rows take span 2 in getSpanSize, and rebuildExtraItemPositions keeps an even number of
 * cards before each one, which fits a two-span grid.
 */
@Suppress("UNCHECKED_CAST")
open class ProductListAdapter(
    @JvmField val context: Context,
    @JvmField var layoutType: LayoutType,
    @JvmField var listId: String?
) : LoadMoreRecyclerViewAdapter<Product>(), ImpressionTracker.ImpressionSource<ImpressionRecord>, VideoBannerContainer {
    /**
     * Caller-supplied positions of extra rows; each rebuild works on copies, so realignment never
     * alters these and repeated rebuilds start from the same input.
     */
    @JvmField var sourceWidgetMap: Map<Int, String>? = null
    @JvmField var sourceOfferTileMap: HashMap<Int, OfferList>? = null
    @JvmField var sourceFilterGuideMap: TreeMap<Int, Filter.FilterGuides>? = null
    /**
     * Cached card width in pixels; 0 means not yet computed, and the first bindProduct or
     * horizontal holder creation fills it from the screen width.
     */
    @JvmField var itemWidth: Int = 0
    /**
     * Cached image height derived once from itemWidth and the card image ratio; later binds reuse
     * it as is.
     */
    @JvmField var imageHeight: Int = 0
    @JvmField var wishlistEnabled: Boolean = false
    @JvmField var widgetProvider: NdnRealEstateProvider<*>? = null
    /**
     * Set together in onAttachedToRecyclerView when the list uses a grid, so a non-null
     * spanSizeLookup implies a non-null gridLayoutManager.
     */
    @JvmField var gridLayoutManager: GridLayoutManager? = null
    @JvmField var spanSizeLookup: GridLayoutManager.SpanSizeLookup? = null
    /**
     * Must be set before holders are created, because ProductViewHolder registers its animation
     * tag with it only in init.
     */
    @JvmField var lifecycleOwner: LifecycleOwner? = null
    /**
     * When true, cards without a token keep the token row's space as INVISIBLE instead of
     * collapsing it.
     */
    @JvmField var reserveTokenSpace: Boolean = false
    @JvmField var itemList: ArrayList<Any>? = null
    @JvmField var priceRevealListener: PriceRevealViewModel? = null
    @JvmField var productListView: ProductListView? = null
    @JvmField var bannerEnabled: Boolean = false
    @JvmField var bannerRepeatCount: Int = 0
    @JvmField var quickFilterListener: ProductFilterListener? = null
    @JvmField var multiSelectFiltersEnabled: Boolean = false
    @JvmField var productViewModel: ProductViewModel? = null
    @JvmField var listingHelper: ListingHelper? = null
    /**
     * Sorted, distinct adapter positions of every extra row, including the quick filter row, which
     * has no map entry of its own; all three position conversions depend on this list.
     */
    @JvmField var extraItemPositions: ArrayList<Int>? = null
    /**
     * Working maps keyed by adapter position after realignment; rebuildExtraItemPositions replaces
     * them, and the view type, span and bind code read only these.
     */
    @JvmField var filterGuideMap: TreeMap<Int, Filter.FilterGuides>? = null
    @JvmField var filterGuideListener: ProductFilterListener? = null
    @JvmField var scrollPublisherOwner: ScrollHost? = null
    @JvmField var offerClickListener: OfferClickListener? = null
    @JvmField var offerTileMap: HashMap<Int, OfferList>? = null
    @JvmField var mediaMap: HashMap<Int, Media>? = null
    /**
     * Holds only real widgets, because the quick filter marker is removed before this is assigned.
     */
    @JvmField var widgetMap: HashMap<Int, String>? = null
    @JvmField var quickFilters: ArrayList<String>? = null
    @JvmField var sourceMediaMap: Map<Int, Media>? = null
    /**
     * Adapter position of the quick filter row, or -1 when no row is placed.
     */
    @JvmField var quickFilterPosition: Int = -1
    /**
     * Key for the next page request: setItems sets it to 2 and each addItems raises it by one.
     */
    @JvmField var currentPage: Int = 1
    /**
     * Shared by every card's AnimationTag, so the tag index shown per product id survives holder
     * recycling.
     */
    @JvmField val tagAnimationStore: LruIdIntCache = LruIdIntCache()
    @JvmField var showWishlistSnackbar: Boolean = true
    @JvmField var items: MutableList<Product> = ArrayList()
    @JvmField var tagFormatter: ProductActionListener? = null
    /**
     * Read from remote config once at construction; falls back to 0, which is View.VISIBLE, when
     * no config exists.
     */
    @JvmField val sizeLabelVisibility: Int = if (getPlpConfig() == null) 0 else getPlpConfig()!!.sizeLabelVisibility
    /**
     * Chooses the v2 grid card layout and its styling tweaks; fixed for the adapter's lifetime.
     */
    @JvmField val newProductCardEnabled: Boolean = getPlpConfig() != null && getPlpConfig()!!.enableNewProductCard()
    @JvmField val videoPlaybackController: VideoBannerPresenter = VideoBannerPresenter()
    /**
     * Kept so onDetachedFromRecyclerView can remove exactly the listener added on attach.
     */
    private var videoScrollListener: VideoScrollListener? = null

    /**
     * Rebuilds the positions of the non-product items (filter guides, offer tiles, media, widgets
     * and the quick filter row) from their source maps.
     */
    fun rebuildExtraItemPositions() {
        // Starts with no quick filter row; it is set again only if a marker is found after the
        // passes below.
        quickFilterPosition = -1
        // Copies, so the shifts below change only this rebuild's result and never the caller's
        // maps.
        val filterTypeIdWithRangeMap = sourceWidgetMap?.let { HashMap(it) }
        val treeMap = sourceFilterGuideMap?.let { TreeMap(it) }
        val listOfferListMap = sourceOfferTileMap?.let { HashMap(it) }
        val listMediaMap = sourceMediaMap?.let { HashMap(it) }
        // The quick filter row is placed only through the widget map, so without widgets, or with
        // an empty widget map, no row is created.
        if (filterTypeIdWithRangeMap != null && quickFilterPosition == -1 && quickFilters != null && !quickFilters!!.isEmpty()) {
            // Walks the widgets in position order and puts the marker right after the first widget
            // whose next position is free. The largest key's successor is always free, so a
            // non-empty map always gets a marker. Example: with widgets at 4 and 5 there is no
            // room after 4, so the marker lands at 6 and index becomes 7.
            val keys = ArrayList(filterTypeIdWithRangeMap.keys)
            Collections.sort(keys)
            var index = -1
            for (key in keys) {
                if (!filterTypeIdWithRangeMap.containsKey(key + 1)) {
                    filterTypeIdWithRangeMap[key + 1] = "app_quick_filter"
                    index = key + 2
                    break
                }
            }
            // Only the widget map goes to shiftKeys here, starting one past the marker.
            if (index > -1) {
                MapUtils.shiftKeys(filterTypeIdWithRangeMap, index)
            }
        }
        // The order matters: the alignment pass shifts a colliding key in the first of these maps
        // that holds it, and the index loop reads exactly these four slots.
        val formerTwoKeyValue = arrayOf<MutableMap<Int, out Any>?>(treeMap, listOfferListMap, listMediaMap, filterTypeIdWithRangeMap)
        val allKeyValue = ArrayList<Int>()
        for (formerTwoKeyValueMap in formerTwoKeyValue.filterNotNull()) {
            allKeyValue.addAll(formerTwoKeyValueMap.keys)
        }
        // Distinct positions in ascending order; a position held by two maps counts once.
        val keys = ArrayList(allKeyValue.toSortedSet())
        // Extra rows span both columns, so the i-th one is preceded by key - i product cards.
        // Requiring key and i to share parity keeps that count even, and each extra row then
        // starts a fresh grid row. Example: keys [0, 2] leave one card before the second row, so
        // that key is shifted; keys [0, 3] leave two and pass.
        var i = 0
        while (i < keys.size) {
            val key = keys[i]
            // Items that would land in the wrong column are shifted so the grid stays aligned.
            if ((i % 2 == 0 && key % 2 != 0) || (i % 2 != 0 && key % 2 == 0)) {
                for (index in 0 until 4) {
                    val map = formerTwoKeyValue[index]
                    if (map != null && map.containsKey(key)) {
                        // The count returned by shiftKeys, less one, is added to i on top of the
                        // normal increment, so that many further entries of this unchanged key
                        // list are skipped.
                        i += MapUtils.shiftKeys(map, key) - 1
                        break
                    }
                }
            }
            i++
        }
        // Collected again because shifting changed the map keys.
        val allNewProductKeyValue = ArrayList<Int>()
        for (formerTwoKeyValueMap in formerTwoKeyValue.filterNotNull()) {
            allNewProductKeyValue.addAll(formerTwoKeyValueMap.keys)
        }
        extraItemPositions = ArrayList(allNewProductKeyValue.toSortedSet())
        if (filterTypeIdWithRangeMap != null) {
            // The marker may have moved during shifting, so it is found by its value rather than
            // by the key chosen earlier.
            for (key in filterTypeIdWithRangeMap.keys) {
                if ("app_quick_filter" == filterTypeIdWithRangeMap[key]) {
                    quickFilterPosition = key
                    break
                }
            }
            // Removing the marker keeps it out of widgetMap while its position stays in
            // extraItemPositions; with no marker found, quickFilterPosition is -1 here.
            filterTypeIdWithRangeMap.remove(quickFilterPosition)
        }
        // Assigned last, so all working maps change together at the end of the rebuild.
        widgetMap = filterTypeIdWithRangeMap
        filterGuideMap = treeMap
        offerTileMap = listOfferListMap
        mediaMap = listMediaMap
    }

    /** Converts a product index into its adapter position by counting the extra items placed before it. */
    fun toAdapterPosition(position: Int): Int {
        // Example with extras at [2, 5]: index 1 is before the first extra and stays 1, index 3
        // gets one step (3 >= 2) and becomes 4, and index 7 is past the last extra and becomes 9.
        val sizeOfFilterAppearance = extraItemPositions?.size ?: 0
        if (sizeOfFilterAppearance == 0) {
            return position
        }
        if (position < extraItemPositions!![0]) {
            return position
        }
        if (position > extraItemPositions!![sizeOfFilterAppearance - 1]) {
            return position + sizeOfFilterAppearance
        } else {
            var addPadding = 0
            for (i in 0 until sizeOfFilterAppearance) {
                if (position >= extraItemPositions!![i]) {
                    addPadding += 1
                }
            }
            return position + addPadding
        }
    }

    /** Converts an adapter position into the index of the product shown there. */
    fun getDataPosition(position: Int): Int {
        // The strict > leaves out an extra row sitting exactly at the given position. Example with
        // extras at [2, 5]: position 3 gives 2 and position 6 gives 4. The extra row's own
        // position 2 gives 2, the index of the product after it.
        val sizeOfFilterAppearance = extraItemPositions?.size ?: 0
        if (sizeOfFilterAppearance == 0) {
            return position
        }
        if (position < extraItemPositions!![0]) {
            return position
        }
        if (position > extraItemPositions!![sizeOfFilterAppearance - 1]) {
            return position - sizeOfFilterAppearance
        } else {
            var addPadding = 0
            for (i in 0 until sizeOfFilterAppearance) {
                if (position > extraItemPositions!![i]) {
                    addPadding += 1
                }
            }
            return position - addPadding
        }
    }

    /** Like [getDataPosition], but an extra item at the given position is counted too. */
    fun getPrecedingDataPosition(position: Int): Int {
        // With >=, an extra row at the given position is counted. Example with extras at [2, 5]:
        // position 2 gives 1, the product just before that row, and position 5 gives 3.
        val sizeOfFilterAppearance = extraItemPositions?.size ?: 0
        if (sizeOfFilterAppearance == 0) {
            return position
        }
        if (position < extraItemPositions!![0]) {
            return position
        }
        if (position > extraItemPositions!![sizeOfFilterAppearance - 1]) {
            return position - sizeOfFilterAppearance
        } else {
            var addPadding = 0
            for (i in 0 until sizeOfFilterAppearance) {
                if (position >= extraItemPositions!![i]) {
                    addPadding += 1
                }
            }
            return position - addPadding
        }
    }

    override fun getContentCount(): Int {
        val list = items
        // An empty list yields 0, so extra rows never show without products. Extras positioned
        // beyond the last product are not counted. Example: 10 products with extras at [2, 5] give
        // 12, but extras at [2, 50] give 11.
        var count = 0
        if (list != null && !list.isEmpty()) {
            count = toAdapterPosition(items.size)
        }
        return count
    }

    /**
     * Fetched from remote config on every call and may be null; each caller here handles null.
     */
    fun getPlpConfig(): PlpConfig? {
        return RemoteConfigManager.fetchObject(PlpConfig::class.java, "plpConfig") as PlpConfig?
    }

    /**
     * Grid and horizontal lists use the grid card, in its v2 form when the new card is enabled;
     * the list layout uses the list card. Subclasses may override.
     */
    open fun getProductLayoutRes(): Int {
        return when (layoutType) {
            LayoutType.HORIZONTAL, LayoutType.GRID -> if (newProductCardEnabled) R.layout.grid_item_plp_v2 else R.layout.grid_item_plp
            else -> R.layout.list_item_plp
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A non-zero type from the base class wins; only 0 falls through to the content lookups
        // below.
        val viewType = super.getItemViewType(position)
        if (viewType != 0) return viewType

        // Lookups run in this order, so a position present in several maps takes the first match.
        // A guide gets type 9 when multi-select is on and isSingleSelect() is not 1, otherwise
        // type 2.
        if (filterGuideMap != null && filterGuideMap!!.containsKey(position)) {
            val filterGuide = filterGuideMap!![position]
            return if (multiSelectFiltersEnabled && filterGuide != null && filterGuide.isSingleSelect() != 1) {
                9
            } else {
                2
            }
        }
        if (offerTileMap != null && offerTileMap!!.containsKey(position)) return 3
        if (mediaMap != null && mediaMap!!.containsKey(position)) return 4
        if (widgetMap != null && widgetMap!!.containsKey(position)) return 5
        // The quick filter position is excluded because no product sits there; getDataPosition at
        // that position would point at the next product.
        if (bannerEnabled && position != quickFilterPosition && items[getDataPosition(position)].isTextBannerViewType) {
            return 6
        }
        // Type 7 only when quick filters exist; otherwise this position falls through to type 1.
        if (position == quickFilterPosition) {
            if (quickFilters != null && !quickFilters!!.isEmpty()) {
                return 7
            }
        }
        return 1
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types map to layouts: 1 is the product card, 3 offer tiles, 4 video media, 5 the widget
        // container, 6 the text banner, 7 quick filters and 9 multi-select guides. Type 2 and any
        // other type get the single-select filter guides row.
        return when (viewType) {
            1 -> {
                // Product holders come from the open factory, so subclasses can supply their own
                // holder.
                val v = layoutInflater.inflate(getProductLayoutRes(), parent, false)
                createProductViewHolder(v)
            }
            3 -> {
                val offersView = layoutInflater.inflate(R.layout.layout_plp_offer_tiles, parent, false)
                OfferTilesViewHolder(offersView)
            }
            4 -> {
                val mediaView: View = layoutInflater.inflate(R.layout.layout_plp_media_tiles, parent, false)
                VideoViewHolder(mediaView, videoPlaybackController)
            }
            5 -> {
                val widgetView = layoutInflater.inflate(R.layout.layout_plp_widget_tiles, parent, false)
                WidgetViewHolder(widgetView)
            }
            6 -> {
                val bannerView = layoutInflater.inflate(R.layout.layout_text_banner, parent, false)
                TextBannerViewHolder(bannerView)
            }
            7 -> {
                val quickFilterView = layoutInflater.inflate(R.layout.layout_quick_filters_guide, parent, false)
                QuickFilterViewHolder(quickFilterView)
            }
            9 -> {
                val filterGuidesView = layoutInflater.inflate(R.layout.layout_plp_filter_guides_item_multiselect, parent, false)
                MultiSelectFilterGuidesViewHolder(filterGuidesView)
            }
            else -> {
                val filterGuidesView = layoutInflater.inflate(R.layout.layout_plp_filter_guides_item, parent, false)
                FilterGuidesViewHolder(filterGuidesView)
            }
        }
    }

    open fun createProductViewHolder(view: View): ProductViewHolder {
        return ProductViewHolder(view)
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // RecyclerView.NO_POSITION (-1) binds nothing.
        if (position == -1) return
        when (holder.itemViewType) {
            1 -> {
                // Products and tip tiles share type 1, so the same holder class shows either one
                // depending on the item.
                val dataPosition = getDataPosition(position)
                val item = items[dataPosition]
                if (item.isTipTile)
                    bindTipTile(holder as ProductViewHolder, item, dataPosition)
                else
                    bindProduct(holder as ProductViewHolder, item, dataPosition)
            }
            2 -> {
                val viewHolder: FilterGuidesViewHolder = holder as FilterGuidesViewHolder
                val filterGuide = filterGuideMap!![position]
                val cols = 0
                if (filterGuide != null) {
                    if (multiSelectFiltersEnabled) {
                        // Multi-select styling uses the gradient and hides the border group. The
                        // other branch clears the background before setting a plain color, which
                        // undoes a gradient left by an earlier bind of the same holder.
                        viewHolder.guides!!.background = ContextCompat.getDrawable(context, R.drawable.bg_multiselect_filter_gradient)
                        viewHolder.borderGroup?.visibility = View.GONE
                    } else {
                        // A guide color of 0 means none was set, so the brand default applies.
                        val color = if (filterGuide.getColor() == 0) {
                            ContextCompat.getColor(context, R.color.secondaryBrand_8)
                        } else {
                            filterGuide.getColor()
                        }
                        viewHolder.guides!!.background = null
                        viewHolder.guides!!.setBackgroundColor(color)
                        viewHolder.borderGroup?.visibility = View.VISIBLE
                    }
                    viewHolder.guides!!.setTitle(filterGuide.getName())
                    viewHolder.guides!!.reset()
                    viewHolder.guides!!.bindItems(cols, filterGuide.getChildren())
                }
            }
            3 -> {
                val holderTile: OfferTilesViewHolder = holder as OfferTilesViewHolder
                val tiles = offerTileMap!![position]
                if (tiles != null) {
                    // Each holder keeps one offers adapter; a bind swaps in the new offers and
                    // refreshes it, and a background color of 0 falls back to the brand default.
                    holderTile.offersAdapter.offers = tiles.offers
                    holderTile.offersAdapter.notifyDataSetChanged()
                    val color = if (tiles.backgroundColor == 0) {
                        ContextCompat.getColor(context, R.color.secondaryBrand_8)
                    } else {
                        tiles.backgroundColor
                    }
                    holderTile.itemView.setBackgroundColor(color)
                }
            }
            4 -> {
                val holderMedia: VideoViewHolder = holder as VideoViewHolder
                val media = mediaMap!![position]
                if (media != null) {
                    holderMedia.bind(media)
                }
            }
            5 -> {
                val holderWidget: WidgetViewHolder = holder as WidgetViewHolder
                val tile = widgetMap!![position]
                if (tile != null) {
                    if (widgetProvider != null) {
                        // A recycled holder that last showed a different widget is emptied first.
                        // A holder still showing the same widget keeps its existing view, because
                        // a view is created only when the container is empty.
                        if (holderWidget.widgetId != tile) holderWidget.container!!.removeAllViews()
                        holderWidget.widgetId = tile
                        if (holderWidget.container!!.childCount == 0) {
                            val ndnLayout: View? = widgetProvider!!.createRealEstateView(tile)
                            if (ndnLayout != null) {
                                // The provider may return a view that already has a parent; it is
                                // detached first because addView rejects a view that still has
                                // one.
                                if (ndnLayout.parent != null)
                                    (ndnLayout.parent as ViewGroup).removeView(ndnLayout)
                                holderWidget.container!!.addView(ndnLayout)
                                widgetProvider!!.bindView(ndnLayout, tile)
                            }
                        }
                    }
                }
            }
            7 -> {
                val quickHolder: QuickFilterViewHolder = holder as QuickFilterViewHolder
                quickHolder.quickFiltersGuide!!.bindItems(-1, quickFilters)
            }
            9 -> {
                val holderFilterGuides: FilterGuidesViewHolder = holder as MultiSelectFilterGuidesViewHolder
                val filterGuide = filterGuideMap!![position]
                if (filterGuide != null) {
                    // Multi-select guides set the adapter from the children first, then take the
                    // same title, reset and bind steps as type 2.
                    holderFilterGuides.guides!!.setAdapter(filterGuide.getChildren())
                    holderFilterGuides.guides!!.setTitle(filterGuide.getName())
                    holderFilterGuides.guides!!.reset()
                    holderFilterGuides.guides!!.bindItems(0, filterGuide.getChildren())
                }
            }
        }
    }

    open fun bindProduct(holder: ProductViewHolder, product: Product, position: Int) {
        // A type-1 holder may last have shown a tip tile, so every bind shows the product
        // container and hides the tip image.
        holder.layoutProductContainer!!.visibility = View.VISIBLE
        holder.imgTipTile!!.visibility = View.GONE
        if (!TextUtils.isEmpty(product.getTitle())) {
            holder.txtDesignerName!!.text = product.getTitle()
            holder.txtDesignerName!!.visibility = View.VISIBLE
        } else {
            holder.txtDesignerName!!.visibility = View.GONE
        }
        holder.txtProductTitle!!.text = product.getSubTitle()
        // The price row is hidden only when both the price and the discounted price are empty.
        if (TextUtils.isEmpty(product.getPrice()) && TextUtils.isEmpty(product.getDiscountedPrice())) {
            holder.priceView!!.visibility = View.GONE
        } else {
            if (newProductCardEnabled)
                holder.priceView!!.setDiscountTextColor(R.color.kelly_green)
            holder.priceView!!.visibility = View.VISIBLE
            holder.priceView!!.setPriceWithRupee(product.getDiscount(), product.getPrice(), product.getDiscountedPrice())
        }
        if (holder.animationTag != null) {
            // Disposes the subscriptions this holder made on its previous bind before new ones are
            // created below.
            holder.dispose()
            val animationTag = holder.animationTag!!
            val tags = product.getTags()
            val productId = product.getId()
            animationTag.id = productId
            animationTag.tags = tags
            val animationContainer = animationTag.animationContainer
            // The starting tag index is looked up by product id in the adapter-wide store, so a
            // rebound card continues from its stored index; without an id or store it starts at 0.
            val tagPosition = if (productId != null && animationContainer != null) {
                animationContainer.lookup(0, productId)
            } else {
                0
            }
            // An index past the end falls back to 0; with no tags, getOrNull returns null and
            // nothing is bound. Example: 3 tags with a stored index of 5 show tags[0].
            val tag = tags.getOrNull(if (tagPosition >= tags.size) 0 else tagPosition)
            if (tag != null) {
                val currentView = animationTag.binding.viewSwitcher.currentView
                (currentView as NykTag).bindTag(tag)
            }
            // Tags show only when the product has tags and no stock label, so this method never
            // shows both.
            if (!product.showStockLabel() && !product.getTags().isEmpty()) {
                holder.animationTag!!.visibility = View.VISIBLE
            } else {
                holder.animationTag!!.visibility = View.GONE
            }
            val scrollOwner = scrollPublisherOwner
            if (scrollOwner != null) {
                val unit = TimeUnit.MILLISECONDS
                // Scroll events are debounced by 16 ms, deduplicated and then handled on the main
                // thread.
                val scrollEvents = scrollOwner.scrollPublisher.debounce(16L, unit).distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                // take(1) ends this chain after the first event that passes the filter.
                val firstTag = scrollEvents.map(AnimationTagMapper(this, holder, 0)).filter(AnimationTagConsumer(holder, 0))
                        .take(1L)
                // The tag rotates only when the product has another tag to switch to.
                val tagSubscription: Disposable = firstTag.filter { product.getTags().size > 1 }
                        .subscribe(AnimationTagConsumer(holder, 1))

                val visibilityEvents = scrollPublisherOwner!!.scrollPublisher.debounce(16L, unit).distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                // This chain keeps running until the holder's composite is disposed.
                val visibilitySubscription: Disposable = visibilityEvents.map(AnimationTagMapper(this, holder, 1))
                        .subscribe(AnimationTagConsumer(holder, 2))
                val firstDisposables = holder.disposables
                // dispose() above leaves any existing composite disposed, so a bind normally lands
                // here: the stale composite is removed from the scroll host's set and replaced
                // with a fresh one.
                if (firstDisposables == null || firstDisposables.isDisposed) {
                    if (firstDisposables != null) scrollPublisherOwner!!.disposables.remove(firstDisposables)
                    holder.disposables = CompositeDisposable()
                }
                holder.disposables!!.add(tagSubscription)
                val secondDisposables = holder.disposables
                if (secondDisposables == null || secondDisposables.isDisposed) {
                    holder.disposables = CompositeDisposable()
                }
                holder.disposables!!.add(visibilitySubscription)
                // Adding the composite to the scroll host's set means disposing the host's set
                // also stops these subscriptions.
                scrollPublisherOwner!!.disposables.add(holder.disposables!!)
            }
        }
        val showStockLabel = product.showStockLabel()
        // With a stock label, the size label is hidden. A configured VISIBLE becomes INVISIBLE so
        // its space stays, while a configured GONE or INVISIBLE applies as is.
        if (showStockLabel) {
            if (sizeLabelVisibility == View.VISIBLE) {
                holder.txtSize!!.visibility = View.INVISIBLE
            } else {
                holder.txtSize!!.visibility = sizeLabelVisibility
            }
            holder.txtStockStatus!!.text = product.getInventoryNudge()
            holder.txtStockStatus!!.visibility = View.VISIBLE
        } else {
            holder.txtStockStatus!!.visibility = View.GONE
            // The same rule applies when there is no size text; with size text, the configured
            // visibility applies directly.
            if (TextUtils.isEmpty(product.getSizeString())) {
                if (sizeLabelVisibility == View.VISIBLE) {
                    holder.txtSize!!.visibility = View.INVISIBLE
                } else {
                    holder.txtSize!!.visibility = sizeLabelVisibility
                }
            } else {
                holder.txtSize!!.visibility = sizeLabelVisibility
                holder.txtSize!!.text = product.getSizeString()
            }
        }
        val token = product.getToken()
        if (holder.layoutToken != null && holder.txtToken != null) {
            // Hidden by default on every bind; shown below only for a token that has a title.
            holder.layoutToken!!.visibility = View.GONE
            if (token != null && !TextUtils.isEmpty(token.getTitle())) {
                holder.layoutToken!!.visibility = View.VISIBLE
                holder.txtToken!!.text = token.getTitle()
                holder.txtToken!!.setTextColor(token.getTitleColor())
                if (holder.imgTokenIcon != null) {
                    val config = getPlpConfig()
                    // An icon URL from config wins; otherwise a title equal to RESPONSIBLE,
                    // ignoring case, uses the bundled leaf icon.
                    val icon = config?.getTokenAssetUrl(token.getTitle())
                    if (!TextUtils.isEmpty(icon)) {
                        ImageLoaderHolder.getImageLoader().loadImage(holder.imgTokenIcon, icon)
                    } else if ("RESPONSIBLE".equals(token.getTitle(), ignoreCase = true)) {
                        holder.imgTokenIcon!!.setImageResource(R.drawable.ic_responsible_leaf)
                    }
                }
                if (holder.layoutToken!!.background is GradientDrawable) {
                    // mutate() gives this view its own drawable state, so the recolor does not
                    // spread to other views sharing the same background resource.
                    val drawable = holder.layoutToken!!.background.mutate() as GradientDrawable
                    drawable.setColor(token.getBgColor())
                    drawable.setStroke(holder.tagBorderWidth, token.getBorderColor()) // border width
                    holder.layoutToken!!.background = drawable
                }
            } else {
                // Keep the row aligned when the product in the neighbouring column shows a token.
                if (spanSizeLookup != null) {
                    // Needs a grid span lookup and a laid-out holder. The card checks its row
                    // neighbour, index + 1 in the first column or index - 1 otherwise, and becomes
                    // INVISIBLE if that product has a valid token. Example: data index 4 in column
                    // 0 checks item 5. gridLayoutManager is set together with spanSizeLookup, so
                    // the assertion holds.
                    if (holder.layoutPosition != RecyclerView.NO_POSITION) {
                        val firstColumn = spanSizeLookup!!.getSpanIndex(holder.layoutPosition, gridLayoutManager!!.spanCount) == 0
                        val nextPos = if (firstColumn) position + 1 else position - 1
                        // A neighbour index outside the list collapses the row.
                        if (nextPos >= 0 && nextPos < items.size) {
                            val next = items[nextPos]
                            if (next.getToken() != null && next.getToken()!!.hasValidData()) {
                                holder.layoutToken!!.visibility = View.INVISIBLE
                            }
                        } else {
                            holder.layoutToken!!.visibility = View.GONE
                        }
                    } else {
                        holder.layoutToken!!.visibility = View.GONE
                    }
                } else {
                    holder.layoutToken!!.visibility = View.GONE
                }
                // For token-less cards this overrides every visibility chosen above.
                if (reserveTokenSpace) {
                    holder.layoutToken!!.visibility = View.INVISIBLE
                }
            }
        }
        val badge = product.getNewBadge()
        if (holder.txtBadge != null) {
            // The badge follows the token's pattern: shown only with a title and colored through a
            // mutated copy of its background.
            if (badge != null && !TextUtils.isEmpty(badge.getTitle())) {
                holder.txtBadge!!.text = badge.getTitle()
                holder.txtBadge!!.setTextColor(badge.getTitleColor())
                if (holder.txtBadge!!.background is GradientDrawable) {
                    val drawable = holder.txtBadge!!.background.mutate() as GradientDrawable
                    drawable.setColor(badge.getBgColor())
                    drawable.setStroke(holder.tagBorderWidth, badge.getBorderColor())
                    holder.txtBadge!!.background = drawable
                }
                holder.txtBadge!!.visibility = View.VISIBLE
            } else {
                holder.txtBadge!!.visibility = View.GONE
            }
        }
        // Set before heightRatio is read below, so imageHeight is derived from this ratio.
        holder.imgProduct!!.setHeightRatio(4.0 / 3.0)
        val imageLoader = ImageLoaderHolder.getImageLoader()
        val halfScreenWidth: Int = AppUtils.screenWidth / 2
        // Computed once and cached. Example: a 1080 px screen uses 2.6 cards per screen, so
        // itemWidth is 415 and, at 4/3, imageHeight is 553. The image is then requested at half
        // the screen width, 540 by 553.
        if (itemWidth == 0) {
            itemWidth = (AppUtils.screenWidth / getItemsPerScreen()).toInt()
        }
        val heightRatio = holder.imgProduct!!.heightRatio
        if (imageHeight == 0) {
            imageHeight = (itemWidth * heightRatio).toInt()
        }
        val imageUrl = product.getImageUrl(halfScreenWidth, imageHeight)
        // Placeholders alternate by the parity of the data index.
        val placeholder = if (position % 2 == 0) R.drawable.ic_placeholder_odd_grid else R.drawable.ic_placeholder_even_grid
        imageLoader.loadWithPlaceholder(holder.imgProduct, imageUrl, placeholder, placeholder)
        // The new card never shows the size label, overriding the visibility chosen above.
        if (newProductCardEnabled)
            holder.txtSize!!.visibility = View.GONE
        // Wishlist state is synced only while the toggle is visible, which the holder's init
        // arranges when wishlistEnabled is set. The list view is told 1 for wishlisted and 2
        // otherwise.
        if (holder.btnWishlistToggle != null && holder.btnWishlistToggle!!.visibility == View.VISIBLE) {
            val added = WishlistManager.getInstance(context).containsWishList(context, product.getId())
            holder.setWishlisted(added)
            if (productListView != null) {
                productListView!!.onWishlistStateChanged(if (added) 1 else 2, product.getId())
            }
        }
        // Dynamic text shows only when all of these hold: no subclass hides it, PLP price reveal
        // is off, the product is not a live sale while isNonPrProductEnabled is set, and it has
        // neither a best offer message nor an urgency tag. Otherwise null is passed, which hides
        // the view.
        if (!shouldHideDynamicText() && !RemoteConfigs.getPriceReveal().isPriceRevealOnPLPEnabled() &&
                !(RemoteConfigs.getPriceReveal().isNonPrProductEnabled() && product.getSalePriceLiveFlag()) &&
                TextUtils.isEmpty(product.getBestOfferPriceMsg()) &&
                TextUtils.isEmpty(product.getUrgencyTag()))
            holder.bindDynamicText(product.getDynamicText())
        else
            holder.bindDynamicText(null)
    }

    /**
     * Hook for subclasses; returning true hides dynamic text on every card.
     */
    open fun shouldHideDynamicText(): Boolean {
        return false
    }

    /** Extra items take two spans, products one. */
    fun getSpanSize(position: Int): Int {
        // The footer and text banner products also take both spans.
        if ((filterGuideMap != null && filterGuideMap!!.containsKey(position)) || position == getFooterPosition()) return 2

        if (offerTileMap != null && offerTileMap!!.containsKey(position)) return 2

        if (widgetMap != null && widgetMap!!.containsKey(position)) return 2

        if (mediaMap != null && mediaMap!!.containsKey(position)) return 2

        // position > -1 guards the items lookup, and the quick filter position is skipped because
        // no product sits there.
        if (position > -1 && position != quickFilterPosition && bannerEnabled) {
            val product = items[getDataPosition(position)]
            if (product.isTextBannerViewType) return 2
        }
        if (quickFilterPosition == position) {
            if (quickFilters != null && !quickFilters!!.isEmpty()) {
                return 2
            }
        }
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An Int payload on a product card updates only the wishlist icon, with 1 meaning
        // wishlisted, and skips the full bind; any other payload goes to the base class.
        if (!payloads.isEmpty()) {
            if (payloads[0] is Int && holder is ProductViewHolder) {
                holder.setWishlisted(payloads[0] == 1)
                return
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The grid's lookup is kept for the neighbour checks in bindProduct, with span index
        // caching on so repeated getSpanIndex calls can reuse results.
        if (recyclerView.layoutManager is GridLayoutManager) {
            gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
            spanSizeLookup = gridLayoutManager?.spanSizeLookup
            spanSizeLookup?.isSpanIndexCacheEnabled = true
        }
        // The video controller gets the list and a scroll listener; onDetachedFromRecyclerView
        // undoes both.
        val controller = videoPlaybackController
        controller.recyclerView = recyclerView
        val listener = VideoScrollListener(controller)
        videoScrollListener = listener
        recyclerView.addOnScrollListener(listener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        videoPlaybackController.recyclerView = null
        videoScrollListener?.let { recyclerView.removeOnScrollListener(it) }
        videoScrollListener = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun addItems(newData: MutableList<Product>) {
        if (newData != null) {
            // Each appended page advances the page key; the whole list is refreshed, not just the
            // new range.
            currentPage++
            items.addAll(newData)
            notifyDataSetChanged()
        }
    }

    override fun setItems(newData: MutableList<Product>) {
        if (newData != null) {
            // A fresh first page sets the next key to 2, so the following load asks for page 2,
            // and each addItems after that adds one.
            currentPage = 2
            items.clear()
            items.addAll(newData)
            notifyDataSetChanged()
        }
    }

    fun getOrCreateItems(): MutableList<Product> {
        if (items == null) {
            items = ArrayList()
        }
        return items
    }

    /**
     * Copies the list, recomputes the extra row positions and refreshes the whole list; the row
     * appears only if a non-empty widget map exists.
     */
    fun setQuickFilters(filters: List<String>?) {
        quickFilterPosition = -1
        quickFilters = if (filters != null) ArrayList(filters) else null
        rebuildExtraItemPositions()
        notifyDataSetChanged()
    }

    fun setWidgets(widgets: HashMap<Int, String>?) {
        // The raw map becomes the rebuild's source, while widgetMap gets an unaligned copy that
        // the rebuild replaces straight away.
        sourceWidgetMap = widgets
        widgetMap = if (widgets != null) HashMap(widgets) else null
        rebuildExtraItemPositions()
        // With widgets present, -1 after the rebuild means there are no quick filters or the
        // widget map is empty. The listener, if any, is told, and the stored filters are dropped;
        // without a listener the filters are kept.
        if (widgets != null && quickFilterPosition == -1) {
            val listener = quickFilterListener
            if (listener != null) {
                quickFilters = null
                listener.onQuickFiltersUnavailable()
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, so changes made through it are not announced to the RecyclerView.
     */
    fun getData(): MutableList<Product> {
        return getOrCreateItems()
    }

    @Suppress("DEPRECATION")
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Video holders register with the controller while on screen; onViewDetachedFromWindow
        // removes them.
        if (holder.itemViewType == 4) {
            videoPlaybackController.register(holder as VideoViewHolder)
        } else if (holder is WidgetViewHolder) {
            // The widget id is looked up in widgetMap by the holder's position.
            val position = holder.position
            val widgets = widgetMap
            if (widgets != null) {
                val tile: String? = widgets[position]
                val helper: NdnRealEstateProvider<*>? = widgetProvider
                // For each helper's rendered view of this widget, a RecyclerView scroll listener
                // is attached once. The attached flag blocks a repeat, and tracking must be
                // enabled.
                if (helper != null && helper is NdnComponentManager2) {
                    for (entry in helper.helpersByValue.entries) {
                        val componentManager = entry.value.ndnComponentManager
                        if (componentManager != null) {
                            val realEstateView = componentManager.renderedViews[tile]
                            if (realEstateView != null) {
                                val scrollHandler = realEstateView.parentScrollHandler
                                if (scrollHandler != null) {
                                    val parentView = scrollHandler.scrollableView
                                    if (parentView != null && parentView is RecyclerView &&
                                            !scrollHandler.scrollListenerAttached && scrollHandler.trackingEnabled) {
                                        scrollHandler.scrollListenerAttached = true
                                        scrollHandler.attachScrollListener()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Banners restart their animation each time they come on screen, using bannerRepeatCount
        // as the repeat count.
        if (holder is TextBannerViewHolder) {
            holder.lottieAnimationView!!.repeatCount = bannerRepeatCount
            holder.lottieAnimationView!!.startLottie()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Video holders drop their media; product holders stop their tag subscriptions.
        if (holder.itemViewType == 4) {
            val videoHolder = holder as VideoViewHolder
            videoHolder.media = null
        } else if (holder is ProductViewHolder) {
            holder.dispose()
        }
        super.onViewRecycled(holder)
    }

    @Suppress("DEPRECATION")
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Off-screen videos leave the controller and report not playing, product cards stop tag
        // rotation, and widgets reset the rendered view's scroll state.
        if (holder.itemViewType == 4) {
            val videoHolder = holder as VideoViewHolder
            videoPlaybackController.holders.remove(videoHolder)
            videoHolder.emitPlaying(false)
        } else if (holder is ProductViewHolder) {
            holder.dispose()
        } else if (holder is WidgetViewHolder) {
            val position = holder.position
            val widgets = widgetMap
            if (widgets != null) {
                val tile: String? = widgets[position]
                val helper: NdnRealEstateProvider<*>? = widgetProvider
                if (helper != null && helper is NdnComponentManager2) {
                    for (entry in helper.helpersByValue.entries) {
                        val componentManager = entry.value.ndnComponentManager
                        if (componentManager != null) {
                            componentManager.renderedViews[tile]?.resetScrollState()
                        }
                    }
                }
            }
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * A horizontal offers strip whose adapter, layout manager and spacing (value 8) are set up
     * once per holder; binds only swap the offers.
     */
    inner class OfferTilesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val adapter: ProductListAdapter = this@ProductListAdapter


        @BindView(R.id.rOfferTile)
        var recyclerView: RecyclerView? = null

        val offersAdapter: OffersAdapter

        init {
            ButterKnife.bind(this, view)
            offersAdapter = OffersAdapter()
            offersAdapter.clickListener = FilterItemClickListener(this, 0)
            recyclerView!!.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView!!.adapter = offersAdapter
            recyclerView!!.addItemDecoration(HorizontalSpaceItemDecoration(view.context, 8))
        }
    }

    inner class WidgetViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.container)
        var container: ViewGroup? = null

        /**
         * Starts as an empty string, so the first bind with any non-empty widget id runs the
         * clearing step on a container that is still empty.
         */
        var widgetId: String? = ""

        init {
            ButterKnife.bind(this, view)
        }
    }

    inner class TextBannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.tv_banner_description)
        var tvBannerDescription: TextView? = null

        @BindView(R.id.lottie_view)
        var lottieAnimationView: NykaaLottieAnimationLoader? = null

        init {
            ButterKnife.bind(this, view)
        }
    }


    /**
     * Implements Disposable so the adapter can stop its Rx subscriptions on rebind, detach and
     * recycle; both Disposable methods act on the current composite.
     */
    open inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view), Disposable {
        @JvmField val adapter: ProductListAdapter = this@ProductListAdapter

        @BindView(R.id.layout_product_container)
        var layoutProductContainer: View? = null

        @BindView(R.id.txt_size)
        var txtSize: TextView? = null

        @BindView(R.id.txt_designer_name)
        var txtDesignerName: TextView? = null

        @BindView(R.id.txt_product_title)
        var txtProductTitle: TextView? = null

        @BindView(R.id.layout_tag)
        internal var layoutTag: View? = null

        @BindView(R.id.txt_stock_status)
        var txtStockStatus: TextView? = null

        @BindView(R.id.txt_stock_status_wishlist)
        @Nullable
        var txtStockStatusWishList: TextView? = null

        @Nullable
        @BindView(R.id.layout_price_drop)
        var layoutPriceDrop: LinearLayout? = null

        @Nullable
        @BindView(R.id.txt_drop_price)
        var txtDropPrice: AppCompatTextView? = null

        @Nullable
        @BindView(R.id.tv_price_drop_label)
        var tvPriceDropLabel: TextView? = null

        @Nullable
        @BindView(R.id.layout_price_reveal)
        var layoutPriceReveal: ConstraintLayout? = null

        @Nullable
        @BindView(R.id.img_price_drop)
        var imgPriceDrop: NykaaLottieAnimationLoader? = null

        @BindView(R.id.img_product)
        var imgProduct: DynamicHeightImageView? = null

        @BindView(R.id.price_view)
        var priceView: PriceView? = null

        @BindView(R.id.txt_tag)
        internal var txtTag: TextView? = null

        @BindView(R.id.img_tip_tile)
        internal var imgTipTile: DynamicHeightImageView? = null

        @BindView(R.id.ivBadge)
        internal var ivBadge: ImageView? = null

        @BindView(R.id.img_wishlist_toggle)
        var btnWishlistToggle: ImageView? = null

        /**
         * Last icon applied by setWishlisted.
         */
        var wishlistIconRes: Int = 0

        /**
         * Border width in pixels for the token and badge backgrounds, read once from dimensions.
         */
        val tagBorderWidth: Int

        val clickListener: ProductActionClickListener

        /**
         * Replaced on a bind once disposed, and also added to the scroll host's composite.
         */
        var disposables: CompositeDisposable? = null

        @BindView(R.id.layout_image_container)
        internal var imageContainer: View? = null

        @BindView(R.id.animationTag)
        @JvmField var animationTag: AnimationTag? = null

        @BindView(R.id.txt_additional_desc)
        @Nullable
        internal var txtAdditionalDesc: TextView? = null

        @BindView(R.id.txt_badge)
        @Nullable
        internal var txtBadge: TextView? = null

        @BindView(R.id.txt_token)
        @Nullable
        internal var txtToken: TextView? = null

        @BindView(R.id.img_token_icon)
        @Nullable
        internal var imgTokenIcon: ImageView? = null

        @BindView(R.id.layout_token_wrapper)
        var layoutToken: View? = null

        @Nullable
        @BindView(R.id.btn_add_to_bag)
        var btnAddToBag: Button? = null


        @Nullable
        @BindView(R.id.page_indicator)
        internal var pageIndicator: PageControlIndicator? = null

        @Nullable
        @BindView(R.id.border_view)
        var borderView: View? = null

        @Nullable
        @BindView(R.id.parent_container)
        var parentContainer: ConstraintLayout? = null


        init {
            // ButterKnife.bind must come first, because every @BindView field read below is null
            // until it runs.
            ButterKnife.bind(this, view)
            imgProduct!!.visibility = View.VISIBLE
            // Horizontal lists size each card through getHorizontalItemLayoutParams, which may
            // compute and cache itemWidth here, before any bind.
            if (layoutType == LayoutType.HORIZONTAL) {
                view.layoutParams = getHorizontalItemLayoutParams()
            }
            clickListener = ProductActionClickListener(this, 0)
            // The wishlist button is made visible only when wishlistEnabled is set; otherwise
            // the layout's visibility stays. bindProduct syncs its state only when it is visible.
            btnWishlistToggle?.let {
                if (wishlistEnabled) {
                    it.visibility = View.VISIBLE
                    btnWishlistToggle!!.setOnClickListener(ProductActionClickListener(this, 1))
                }
            }
            // The whole card and the tip image share one click listener, so a tap on either
            // reaches the same handler.
            view.setOnClickListener(clickListener)
            imgTipTile!!.setOnClickListener(clickListener)
            tagBorderWidth = view.context.resources.getDimensionPixelSize(R.dimen.product_tag_border_width)
            priceView!!.priceView.typeface = TextSpanUtils.getFont(view.context, "TEXT_REGULAR")

            // Every tag view shares the adapter's store, and it registers with lifecycleOwner only
            // if that was set before this holder was created.
            animationTag?.apply {
                animationContainer = tagAnimationStore
                this@ProductListAdapter.lifecycleOwner?.let { owner ->
                    register(owner)
                }
            }
        }

        fun onWishlistToggled(product: Product, added: Boolean?) {
            // Does nothing when the layout has no wishlist button. A null added is treated as
            // removed for the message, the price reveal callback and the icon.
            if (btnWishlistToggle != null) {
                val adapter = this@ProductListAdapter
                if (adapter.showWishlistSnackbar) {
                    val messageRes = if (added != null && added) R.string.msg_add_to_wishlist
                    else R.string.msg_removed_from_wishlist
                    val context = adapter.context
                    val message = context.getString(messageRes)
                    // The snackbar is anchored to the image container and restyled: no horizontal
                    // text padding, the body text style, a dark background and light text.
                    val snackbar = Snackbar.make(imageContainer!!, message, Snackbar.LENGTH_SHORT)
                    val snackbarView = snackbar.view as ViewGroup
                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setPadding(0, textView.paddingTop, 0, textView.paddingBottom)
                    TextStyleProvider.applyTextStyle(context, textView, SwatchStyle.TextStyle2.BodyMedium)
                    snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_navy_blue_92))
                    val color = ContextCompat.getColor(context, R.color.white_92)
                    (snackbarView.getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(color)
                    snackbar.show()
                }
                // Price reveal is told only for products that carry price reveal data.
                if (adapter.priceRevealListener != null && product.getPriceRevealData() != null) {
                    if (added != null && added) {
                        adapter.priceRevealListener!!.onAddedToWishlist(product.getId())
                    } else {
                        adapter.priceRevealListener!!.onRemovedFromWishlist(product.getId())
                    }
                }
                setWishlisted(added != null && added)
            }
        }

        fun setWishlisted(added: Boolean) {
            btnWishlistToggle?.let {
                // Filled icon when added, the plus icon otherwise; without the button nothing
                // changes.
                wishlistIconRes = if (added) R.drawable.ic_wishlist_filled_v3 else R.drawable.ic_wishlist_plus
                it.setImageResource(wishlistIconRes)
            }
        }

        fun bindDynamicText(dynamictext: DynamicText?) {
            txtAdditionalDesc?.let {
                // Background and padding are reset on every bind, so a recycled view starts plain.
                it.setBackgroundColor(Color.WHITE)
                it.setPadding(0, 0, 0, 0)
                if (dynamictext != null && !TextUtils.isEmpty(dynamictext.title)) {
                    it.visibility = View.VISIBLE
                    it.text = dynamictext.title
                    if (!TextUtils.isEmpty(dynamictext.titleColor)) {
                        // Color.parseColor throws IllegalArgumentException for an unparseable
                        // string; the exception is caught and the text keeps its current color.
                        try {
                            it.setTextColor(Color.parseColor(dynamictext.titleColor))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    it.visibility = View.GONE
                }
            }
        }

        override fun isDisposed(): Boolean {
            val current = disposables
            // A holder without a composite counts as disposed.
            return current == null || current.isDisposed
        }

        override fun dispose() {
            disposables?.dispose()
        }
    }

    /**
     * Sets its click listener once; the filters themselves come from the adapter at bind time.
     */
    inner class QuickFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val adapter: ProductListAdapter = this@ProductListAdapter


        @BindView(R.id.quick_filters)
        var quickFiltersGuide: QuickFiltersGuide? = null

        init {
            ButterKnife.bind(this, view)
            quickFiltersGuide!!.setOnItemClickListener(FilterItemClickListener(this, 1))
        }
    }

    /**
     * Both single- and multi-select guide rows get these listeners once per holder. borderGroup is
     * optional in the layout and is reached only with safe calls.
     */
    open inner class FilterGuidesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val adapter: ProductListAdapter = this@ProductListAdapter

        @BindView(R.id.filter_guides)
        var guides: FilterGuides? = null

        @BindView(R.id.view_group_border)
        @Nullable
        var borderGroup: Group? = null

        init {
            ButterKnife.bind(this, view)
            guides!!.setOnItemClickListener(FilterItemClickListener(this, 2))
            guides!!.setOnMultiItemSelectListener(FilterGuidesSelectionListener(this))
        }
    }

    /**
     * A separate class for type 9 rows, which inflate the multi-select layout; the bind code casts
     * to it for that type.
     */
    inner class MultiSelectFilterGuidesViewHolder(view: View) : FilterGuidesViewHolder(view)

    /**
     * setWidgets calls onQuickFiltersUnavailable when no quick filter row can be placed.
     */
    interface ProductFilterListener {
        fun onFiltersApplied(appliedFilterList: HashMap<Int, FilterWidget.FilterOption>)
        fun onFilterGuideItemClick(type: Int, position: Int, item: FilterWidget.FilterOption)
        fun onFilterGuideItemSelect(type: Int, position: Int, item: FilterWidget.FilterOption)
        fun onQuickFiltersUnavailable()
    }

    interface OfferClickListener {
        fun onOfferClick(offer: Offer?)
    }

    enum class LayoutType {
        LIST, GRID, HORIZONTAL
    }

    companion object {

        @JvmStatic
        fun releaseFilterGuides(holder: RecyclerView.ViewHolder?) {
            // Only filter guide rows release their guides widget; other holders and null are
            // ignored.
            if (holder is FilterGuidesViewHolder) {
                holder.guides?.release()
            }
        }

        @JvmStatic
        fun bindTipTile(holderTile: ProductViewHolder, product: Product, position: Int) {
            // Static, so the holder is passed in explicitly. Shows the tip image in place of the
            // product container, and, like bindProduct, picks placeholders by the parity of the
            // data index.
            holderTile.layoutProductContainer!!.visibility = View.GONE
            holderTile.imgTipTile!!.visibility = View.VISIBLE
            holderTile.imgTipTile!!.setHeightRatio(1.8181818181818181)
            if (position % 2 == 0) {
                ImageLoaderHolder.getImageLoader()
                        .loadWithPlaceholder(holderTile.imgTipTile, product.getGridImageUrl(), R.drawable.ic_placeholder_odd_grid, R.drawable.ic_placeholder_odd_grid)
            } else {
                ImageLoaderHolder.getImageLoader()
                        .loadWithPlaceholder(holderTile.imgTipTile, product.getGridImageUrl(), R.drawable.ic_placeholder_even_grid, R.drawable.ic_placeholder_even_grid)
            }
        }
    }

    override fun getInitialPageKey(): Long {
        // The first page key is 1, while setItems sets currentPage to 2 so getNextPageKey
        // continues from there.
        return 1L
    }

    override fun getNextPageKey(): Long {
        return currentPage.toLong()
    }

    /** No more pages: the loading footer switches to its completed state. */
    override fun onAllPagesLoaded() {
        setLoadingComplete()
    }

    /**
     * VideoBannerContainer lifecycle calls are forwarded to the video playback controller.
     */
    override fun autoPlayFirstVisible() {
        videoPlaybackController.autoPlayFirstVisible()
    }

    override fun release() {
        videoPlaybackController.release()
    }

    override fun pause() {
        videoPlaybackController.pause()
    }

    override fun getImpressionPublisher(): Flowable<MutableList<Any>> {
        // The controller's publisher is exposed under the interface's list type through an
        // unchecked cast, which the class-level UNCHECKED_CAST suppression covers.
        return videoPlaybackController.impressionPublisher as Flowable<MutableList<Any>>
    }

    override fun setContainerVisibility(visibility: Boolean) {
        throw NullPointerException()
    }

    override fun setContainerCallback(callback: VideoBannerContainer.ContainerCallback?) {
        throw NullPointerException()
    }

    open fun getHorizontalItemLayoutParams(): ViewGroup.LayoutParams {
        // Shares the itemWidth cache with bindProduct. Example: a 720 px screen gives 720 / 2.4 =
        // 300 px cards, and height wraps content.
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (itemWidth == 0) {
            itemWidth = (AppUtils.screenWidth / getItemsPerScreen()).toInt()
        }
        lp.width = itemWidth
        return lp
    }

    open fun getItemsPerScreen(): Double {
        // Screens up to 720 px wide use 2.4 cards, wider ones 2.6; both itemWidth computations
        // divide the screen width by this value, and subclasses may override it.
        return (if (AppUtils.screenWidth <= 720) 2.4 else 2.6)
    }
}
