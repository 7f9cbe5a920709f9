/*
 * Builds a sectioned RecyclerView list of product-page widgets, with one section per
 * NamedProductList entry. Sections whose widgetType is "cav" show a title header and one row per
 * category. Other sections show a single row holding either a vertical pair-it-up widget (type 1)
 * or a horizontal product list. The SectionedAdapter callbacks choose header, row and footer
 * counts and view types, onCreateViewHolder inflates the matching holder, and bindItem fills it
 * from the section's entry. Horizontal and category holders subscribe to parentScrollPublisher
 * when created, test their visibility against parentViewPort with isViewVisible, and push
 * impressions into impressionSubject.
 */
package com.fsn.nds.app.modules.pdp.adapter

import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.ResourceIds.ViewIds
import com.fsn.nds.app.analytics.nf.SeenItemTracker
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionCallbacks
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionWidgetCallbacks
import com.fsn.nds.app.modules.pdp.fragments.WidgetClickListener
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.WidgetCategory
import com.fsn.nds.app.utils.EventCallback
import com.fsn.nds.app.utils.ItemEventListener
import com.fsn.nds.app.utils.ProductActionListener
import com.fsn.nds.app.utils.RowKind
import com.fsn.nds.app.utils.SectionedAdapter
import com.fsn.nds.app.utils.scroll.ScrollHost
import com.fsn.nds.app.widgets.HorizontalProductList
import com.fsn.nds.app.widgets.PairItUpWidget
import com.fsn.nds.app.widgets.TitleHeader
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.fsn.nds.infrastructure.imageloader.utils.RemoteConfigImageOptimizer
import com.google.android.material.textview.MaterialTextView
import kotlin.jvm.internal.Ref

/**
 * The widget data is kept in a public var, and the section callbacks read it on every call, so a
 * replaced list shows on the next refresh of the RecyclerView.
 */
class ProductWidgetAdapter(
    productListener: ProductDescriptionWidgetCallbacks,
    pdpListener: ProductDescriptionCallbacks?,
    parentListener: WidgetClickListener?,
    namedProductList: List<NamedProductList>
) : SectionedAdapter() {
    private val scrollSubject = io.reactivex.subjects.PublishSubject.create<Int>()
    private val productListener: ProductActionListener
    val pdpListener: ItemEventListener<Any?>?
    val parentListener: EventCallback<Any?>?
    var namedProductList: List<NamedProductList>
    var loaded = false
    /**
     * Widget type that marks a category section; every comparison against it ignores case, so
     * "CAV" matches as well.
     */
    val categoryWidgetType = "cav"
    /**
     * View type ids returned by getViewTypeFor and dispatched on in onCreateViewHolder and
     * bindItem; they only need to be distinct from each other.
     */
    private val titleViewType = 101
    private val categoryViewType = 201
    private val horizontalViewType = 301
    private val pairItUpViewType = 401
    private val dividerViewType = 501

    /**
     * Every HorizontalViewHolder adds itself here when created; clearImpressions and
     * refreshHorizontalLists walk this list.
     */
    private val holders: MutableList<HorizontalViewHolder> =
        ArrayList<HorizontalViewHolder>()
    /**
     * Carries impressions out of the adapter: mapped product lists from horizontal rows and
     * WidgetCategory objects from category rows.
     */
    val impressionSubject =
        io.reactivex.subjects.PublishSubject.create<Any>()
    /**
     * 11dp in pixels: the least visible height for a view whose top edge is on screen, and also
     * part of visibleTopOffset.
     */
    private val visibilityMargin: Int
    /**
     * Action bar height plus visibilityMargin, computed on the first isViewVisible call and cached
     * afterwards.
     */
    private var visibleTopOffset: Int? = null
    /**
     * This field, disposables and parentScrollPublisher must all be assigned before a horizontal
     * or category holder is created, because reading an unassigned lateinit throws.
     */
    lateinit var parentViewPort: View
    lateinit var disposables: io.reactivex.disposables.CompositeDisposable
    lateinit var parentScrollPublisher: io.reactivex.Flowable<Any>
    /**
     * Read once by each HorizontalViewHolder at creation and handed to its product list, so later
     * changes don't reach existing holders.
     */
    var scrollingParent: ScrollHost? = null

    init {
        this.productListener = productListener
        this.pdpListener = pdpListener
        this.parentListener = parentListener
        this.namedProductList = namedProductList
        visibilityMargin = AppUtils.dpToPx(11)
    }

    // Checks whether the view is sufficiently visible inside the parent viewport
    fun isViewVisible(view: View): Boolean {
        // The cast needs the view's context to be an Activity, otherwise the first call throws.
        if (visibleTopOffset == null) {
            visibleTopOffset = AppUtils.getActionBarHeight(
                view.context as Activity
            ) + visibilityMargin
        }
        val rect = Rect()
        parentViewPort.getHitRect(rect)
        // getLocalVisibleRect overwrites rect with the on-screen part of the view in the view's
        // own coordinates, and returns false when none of it is visible.
        if (view.getLocalVisibleRect(rect)) {
            val top = rect.top
            // A top of 0 means the view's top edge is visible, so more than visibilityMargin
            // pixels of height is enough; with 11dp at 2x density (22px), top=0 and bottom=30
            // counts as shown.
            if (top == 0 && rect.bottom > visibilityMargin) {
                return true
            } else if (rect.bottom > visibleTopOffset!! + top) {
                return true
            }
        }
        return false
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, indexPath: SectionedAdapter.IndexPath) {
        if (indexPath == null) return
        // Each section index maps directly to one entry of namedProductList.
        val namedProductList = namedProductList[indexPath.section]
        if (holder!!.getItemViewType() == pairItUpViewType) {
            val pairItUpHolder = holder as PairItUpViewHolder
            // An empty product list hides the widget; the else branch makes it visible again,
            // because holders are recycled between sections.
            if (namedProductList.products.size == 0) {
                val pdpPairItUp =
                    pairItUpHolder.itemView.findViewById<PairItUpWidget>(ViewIds.widget_pair_it_up)
                pdpPairItUp.visibility = View.GONE
            } else {
                val pdpPairItUp =
                    pairItUpHolder.itemView.findViewById<View>(ViewIds.widget_pair_it_up) as PairItUpWidget
                pdpPairItUp.setType(PairItUpWidget.Orientation.Vertical)
                pdpPairItUp.setTitle(namedProductList.title)
                val pairItUpAdapter = pdpPairItUp.itemAdapter
                // The pair-it-up list is keyed by its title, while the horizontal list below is
                // keyed by widgetType.
                pairItUpAdapter.listId = namedProductList.title
                pairItUpAdapter.items = namedProductList.products
                pairItUpAdapter.notifyDataSetChanged()
                pdpPairItUp.visibility = View.VISIBLE
            }
        } else if (holder.getItemViewType() == horizontalViewType) {
            val widgetHolder = holder as HorizontalViewHolder
            val section = indexPath.section
            if (namedProductList.products.size == 0) {
                val pdpList =
                    widgetHolder.itemView.findViewById<HorizontalProductList>(ViewIds.horizontal_product_list)
                pdpList.visibility = View.GONE
            } else {
                val pdpList =
                    widgetHolder.itemView.findViewById<View>(ViewIds.horizontal_product_list) as HorizontalProductList
                pdpList.setTitle(namedProductList.title)
                // Resets any horizontal scroll that a recycled holder carries over from another
                // section.
                pdpList.recyclerView.scrollToPosition(0)
                val listAdapter = pdpList.adapter
                listAdapter.listId = namedProductList.widgetType
                listAdapter.items = namedProductList.products
                listAdapter.notifyDataSetChanged()
                pdpList.setButtonVisibility(namedProductList.showViewAll)
                // Without a view-all action the header click listeners are removed; otherwise the
                // title gets a ClickActionListener bound to this holder.
                if (!namedProductList.showViewAll) {
                    pdpList.clearHeaderClickListeners()
                } else {
                    pdpList.setTitleClickListener(ClickActionListener(1, this, widgetHolder))
                }
                pdpList.visibility = View.VISIBLE
                pdpList.setHasTokens(namedProductList.hasToken())
                pdpList.setActionIcon(namedProductList.showViewAll)
                // The top margin is set on every bind because a holder can move between the first
                // section (12dp) and later ones (24dp).
                if (section == 0) {
                    val params = widgetHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = AppUtils.dpToPx(12)
                    widgetHolder.itemView.layoutParams = params
                } else {
                    val params = widgetHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = AppUtils.dpToPx(24)
                    widgetHolder.itemView.layoutParams = params
                }
            }
        } else if (holder.getItemViewType() == categoryViewType) {
            holder as CategoryViewHolder
            holder.categoryTitle = namedProductList.title
            // Rows of a category section index its categories list one to one, matching
            // getRowCount.
            holder.category = namedProductList.categories.get(indexPath.getRow())
            val cavRow = holder.itemView
            cavRow.findViewById<MaterialTextView>(ViewIds.txtTitle).setText(holder.category.title)
            cavRow.findViewById<MaterialTextView>(ViewIds.txtDescription)
                .setText(holder.category.subTitle)
            val imageList = holder.category.images
            // A null image list leaves both image views as they were, and a longer list shows only
            // its first two images.
            if (imageList != null) {
                when (imageList.size) {
                    0 -> {
                        cavRow.findViewById<View>(ViewIds.imgOne).visibility = View.GONE
                        cavRow.findViewById<View>(ViewIds.imgTwo).visibility = View.GONE
                    }
                    // With one image only imgOne is shown, loaded with a URL sized to
                    // holder.imageWidth; a null optimizer result is passed on as an empty string.
                    1 -> {
                        cavRow.findViewById<View>(ViewIds.imgOne).visibility = View.VISIBLE
                        cavRow.findViewById<View>(ViewIds.imgTwo).visibility = View.GONE
                        (ImageLoaderHolder.getImageLoader() as GlideImageLoader)
                            .loadSimple(
                                cavRow.findViewById<AppCompatImageView>(ViewIds.imgOne),
                                RemoteConfigImageOptimizer.optimizeUrl(
                                    holder.imageWidth, imageList[0]
                                ) ?: ""
                            )
                    }
                    else -> {
                        cavRow.findViewById<View>(ViewIds.imgOne).visibility = View.VISIBLE
                        cavRow.findViewById<View>(ViewIds.imgTwo).visibility = View.VISIBLE
                        (ImageLoaderHolder.getImageLoader() as GlideImageLoader)
                            .loadSimple(
                                cavRow.findViewById<AppCompatImageView>(ViewIds.imgOne),
                                RemoteConfigImageOptimizer.optimizeUrl(
                                    holder.imageWidth, imageList[0]
                                ) ?: ""
                            )
                        (ImageLoaderHolder.getImageLoader() as GlideImageLoader)
                            .loadSimple(
                                cavRow.findViewById<AppCompatImageView>(ViewIds.imgTwo),
                                RemoteConfigImageOptimizer.optimizeUrl(
                                    holder.imageWidth,
                                    imageList[1]
                                ) ?: ""
                            )
                    }
                }
            }
        } else if (holder.getItemViewType() == titleViewType) {
            val titleViewHolder = holder as TitleViewHolder
            val title = namedProductList.title
            val titleWidget = titleViewHolder.itemView.findViewById<TitleHeader>(ViewIds.titleHeader)
            titleWidget.setTxtTitle(title)
        } else if (holder.getItemViewType() == dividerViewType) {
            val dividerViewHolder = holder as DividerViewHolder
            val verticalPadding = dividerViewHolder.itemView.findViewById<View>(ViewIds.verticalPadding)
            // The padding shows only under category sections or pair-it-up (type 1) sections and
            // is hidden under horizontal lists.
            val visibility = if (categoryWidgetType.equals(
                    this.namedProductList[indexPath.section].widgetType, ignoreCase = true
                ) || this.namedProductList[indexPath.section].type == 1
            ) View.VISIBLE else View.GONE
            verticalPadding.visibility = visibility
        }
    }

    /**
     * Empties each horizontal holder's tracker, so items already reported can be reported again as
     * impressions.
     */
    fun clearImpressions() {
        for (holder in holders) {
            holder.impressionTracker.seenItems.clear()
        }
    }

    /**
     * Rebinds every item of each tracked horizontal list by notifying the range from 0 over
     * itemCount items; lists with no items are skipped.
     */
    fun refreshHorizontalLists() {
        for (holder in holders) {
            val widgetList = holder.itemView.findViewById<View>(ViewIds.horizontal_product_list) as HorizontalProductList
            val adapter = widgetList.adapter
            val start = 0
            val end = adapter?.itemCount ?: 0
            if (end > 0) {
                widgetList.adapter?.notifyItemRangeChanged(start, end)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type not matched below falls back to a divider holder.
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == pairItUpViewType) {
            return PairItUpViewHolder(inflater, parent, productListener)
        } else if (viewType == horizontalViewType) {
            return HorizontalViewHolder(inflater, parent, productListener)
        } else if (viewType == categoryViewType) {
            return CategoryViewHolder(inflater, parent)
        } else if (viewType == titleViewType) {
            return TitleViewHolder(inflater, parent)
        }
        return DividerViewHolder(inflater, parent)
    }

    override fun getSectionCount(): Int {
        return namedProductList.size
    }

    /**
     * Only category sections get a header row, and it is bound to a TitleViewHolder showing the
     * section title.
     */
    override fun hasHeader(section: Int): Boolean {
        return namedProductList[section].widgetType
            .equals(categoryWidgetType, ignoreCase = true)
    }

    /**
     * Every section except the last gets a divider footer, provided it has products or categories.
     */
    override fun hasFooter(section: Int): Boolean {
        return if (section < namedProductList.size - 1) {
            namedProductList[section].products.size > 0 || namedProductList[section].categories.size > 0
        } else false
    }

    /**
     * Category sections get one row per category; other sections get one row for the whole widget,
     * or none when the product list is empty. Example: [cav with 3 categories, horizontal with 5
     * products, last with 0 products] gives header, 3 rows and footer, then 1 row and footer, then
     * nothing.
     */
    override fun getRowCount(section: Int): Int {
        return if (namedProductList[section].widgetType
                .equals(categoryWidgetType, ignoreCase = true)
        ) {
            namedProductList[section].categories.size
        } else if (namedProductList[section].products.size > 0) 1 else 0
    }

    /**
     * Header and footer kinds are checked before the widget type; among rows the "cav" check wins
     * over type 1.
     */
    override fun getViewTypeFor(indexPath: SectionedAdapter.IndexPath): Int {
        if (indexPath.isHeader()) return titleViewType else if (indexPath.kind == RowKind.Footer) return dividerViewType
        val widgetType = namedProductList[indexPath.section].widgetType
        if (categoryWidgetType.equals(widgetType, ignoreCase = true)) {
            return categoryViewType
        }
        return if (namedProductList[indexPath.section].type == 1) pairItUpViewType else horizontalViewType
    }

    /**
     * Header holder for category sections; bindItem sets the section title on its TitleHeader.
     */
    class TitleViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.list_item_title,
                parent,
                false
            )
        )

    /**
     * Footer holder; bindItem only toggles its verticalPadding view.
     */
    class DividerViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.list_item_divider,
                parent,
                false
            )
        )

    class PairItUpViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        productListener: ProductActionListener
    ) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.layout_related_products_item_pair_it_up,
                parent,
                false
            )
        ) {
        /**
         * The product listener is attached once at creation and is kept across rebinding.
         */
        init {
            itemView.findViewById<PairItUpWidget>(ViewIds.widget_pair_it_up)
                .setProductListener(productListener)
        }
    }

    /**
     * Declared inner so its init can reach the adapter's subscription fields, isViewVisible,
     * impressionSubject and holders.
     */
    inner class HorizontalViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        productListener: ProductActionListener
    ) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.layout_related_products_item,
                parent,
                false
            )
        ) {
        /**
         * Records which products this holder has already reported; AddItemsMapper feeds it and
         * clearImpressions empties it.
         */
        val impressionTracker = SeenItemTracker<Any>()

        init {
            // Setup runs once per created holder, not on each bind, so the subscriptions outlive
            // recycling and follow whichever section the holder currently shows.
            val pdpList = itemView.findViewById<View>(ViewIds.horizontal_product_list) as HorizontalProductList
            pdpList.setAdapterListener(productListener)
            pdpList.setTitleClickListener(ClickActionListener(1, this@ProductWidgetAdapter, this))
            pdpList.setScrollingParent(scrollingParent)
            // visibility state shared between the scroll stream and the impression stream
            val isShown = Ref.BooleanRef()
            // Each parent scroll event recomputes visibility, and distinctUntilChanged passes on
            // only the changes between shown and hidden.
            val scrollDisposable = parentScrollPublisher.map { isViewVisible(itemView) }
                .distinctUntilChanged().subscribe { shown ->
                    // Coming into view re-reads the list's visible items, so they count as impressions.
                    isShown.element = shown
                    if (shown) pdpList.impressionGenerator.publishVisibleRange()
                }
            // Impressions pass only while isShown holds, go through the tracker via
            // AddItemsMapper, and are dropped when the resulting list is empty.
            val impressionDisposable = pdpList.impressionGenerator.impressionPublisher
                .filter(IsShownFilter(isShown))
                .map(AddItemsMapper(impressionTracker))
                .filter { (it as List<*>).isNotEmpty() }
                .subscribe { impressionSubject.onNext(it) }
            // Both subscriptions go into the shared composite, whose owner decides when they end.
            disposables.add(scrollDisposable)
            disposables.add(impressionDisposable)
            // Registering here lets clearImpressions and refreshHorizontalLists reach this holder.
            holders.add(this)
        }
    }

    inner class CategoryViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.list_item_cav,
            parent, false
        )
    ) {
        /**
         * Set in bindItem from the section title; category is assigned there too.
         */
        var categoryTitle: String? = null
        lateinit var category: WidgetCategory
        /**
         * Pixel width passed to the image optimizer when building this row's image URLs.
         */
        val imageWidth: Int =
            itemView.resources.getDimensionPixelSize(R.dimen.pdp_cav_item_image_width)

        /**
         * The container click is wired once at creation, with a ClickActionListener bound to this
         * holder.
         */
        init {
            itemView.findViewById<LinearLayout>(ViewIds.layoutContainer)
                .setOnClickListener(ClickActionListener(2, this@ProductWidgetAdapter, this))
            // A bound category row reports its category once each time it comes into view.
            val disposable = parentScrollPublisher.map { isViewVisible(itemView) }
                .distinctUntilChanged().subscribe { shown ->
                    if (shown && this::category.isInitialized) impressionSubject.onNext(category)
                }
            // The subscription is not tied to binding, so after recycling it reports whichever
            // category was bound last.
            disposables.add(disposable)
        }
    }
}
