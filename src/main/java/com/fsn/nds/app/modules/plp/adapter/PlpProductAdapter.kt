/*
 * Binds product tiles for a product listing, on top of ProductListAdapter. PlpViewHolder wires
 * each tile's views once when it is created: a horizontal image pager that snaps one page at a
 * time, a page indicator, the wishlist and similar-products buttons, and card elevations.
 * onBindContentViewHolder then fills those views for each product of view type 1 and passes other
 * view types to the base class. Prices follow a fixed order: the price-reveal layout, or a
 * live-price layout, and then bindPriceTags fills the tag slot with a best-price tag, an urgency
 * tag or dynamic text. The flags bestOfferEnabled and priceRevealSuppressed, together with remote
 * config, decide between these paths.
 */
package com.fsn.nds.app.modules.plp.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.fsn.nds.R
import com.fsn.nds.AppUtils
import com.fsn.nds.app.modules.pdp.OfferType
import com.fsn.nds.app.modules.plp.PLPMXTrackingData
import com.fsn.nds.app.modules.plp.ProductCardViews
import com.fsn.nds.app.modules.plp.ProductCardViewsImpl
import com.fsn.nds.app.modules.plp.ShimmerProductCardViews
import com.fsn.nds.app.objects.BestPriceState
import com.fsn.nds.app.objects.Media
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.BestPriceTagInfo
import com.fsn.nds.app.objects.RemoteConfig.ColorOptionsConfig
import com.fsn.nds.app.objects.RemoteConfig.ListingPrConfig
import com.fsn.nds.app.objects.RemoteConfig.PlpConfig
import com.fsn.nds.app.objects.RemoteConfig.PriceRevealConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.widgets.coloroptionsplp.ColorOptionsView
import com.fsn.nds.app.widgets.pageindicator.PageControlIndicator
import com.fsn.nds.app.widgets.pageindicator.PageSelectionForwarder
import com.fsn.nds.app.widgets.pageindicator.SnapPageTracker
import com.fsn.nds.databinding.ProductCardBindingBase
import com.fsn.nds.databinding.ProductDetailBinding
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.fsn.rateandreview.utils.extension.setVisible
import com.google.android.material.textview.MaterialTextView
import java.text.NumberFormat
import java.util.LinkedHashSet
import java.util.Locale
import java.util.regex.Pattern

/**
 * The base adapter gets null as its third argument. Subclasses can override the open hooks below
 * to change the restriction, live-price, urgency-tag and price-reveal config decisions.
 */
open class PlpProductAdapter(context: Context, adapterType: ProductListAdapter.LayoutType) :
    ProductListAdapter(context, adapterType, null) {

    interface AdapterMarker

    /**
     * Given to each tile's PlpImageAdapter when its holder is created.
     */
    interface ProductClickListener {
        fun onProductAction(product: Product, isShortlistAction: Boolean)
    }

    interface TrackingProvider {
        fun isEnabled(): Boolean
        fun getSource(): String?
        fun getTrackingData(): PLPMXTrackingData?
        fun getTitle(): String?
    }

    /**
     * binding must not be null, because its root is unwrapped with !!. A null binding throws
     * NullPointerException while the holder is being built.
     */
    inner class PlpViewHolder(val binding: ProductCardViews?) :
        ProductListAdapter.ProductViewHolder(binding?.getRoot()!!) {
        /**
         * Assigned during binding only when the similar-products tap action is configured. It is
         * then handed to imageAdapter as its long-click listener.
         */
        var gestureListener: ProductLongClickListener? = null
        /**
         * Holds the index into items of the last product bound here, not the adapter position. It
         * is -1 until the first bind.
         */
        var boundPosition: Int = -1
        /**
         * There is one image adapter per holder, and it is created once. Each bind replaces its
         * product, media and size fields.
         */
        val imageAdapter: PlpImageAdapter

        init {
            // The cast requires ImageLoaderHolder to return a GlideImageLoader. Any other loader
            // throws ClassCastException here.
            val imageLoader = ImageLoaderHolder.getImageLoader()
            val gestureImage = itemView.findViewById<ImageView>(R.id.imgGesture)
            (imageLoader as GlideImageLoader).loadResource(gestureImage, R.drawable.swipe_left)

            // PagerSnapHelper makes each swipe settle on exactly one image, so the pager behaves
            // like a page carousel.
            val snapHelper: SnapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(itemView.findViewById<RecyclerView>(R.id.productsPager))

            // The single static image from the base holder is hidden, because the pager shows the
            // product images instead.
            imgProduct?.visibility = View.GONE

            imageAdapter = PlpImageAdapter(clickListener, HintDelayLambda(this@PlpProductAdapter, this))
            val productsPager: RecyclerView? = itemView.findViewById(R.id.productsPager)
            if (productsPager != null) {
                productsPager.layoutManager = LinearLayoutManager(
                    productsPager.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                productsPager.adapter = imageAdapter
                // Every holder's pager shares the adapter's recycledViewPool, so image item views
                // are reused across tiles instead of being inflated per tile.
                productsPager.setRecycledViewPool(recycledViewPool)
                productsPager.addOnScrollListener(ProductScrollTracker(productsPager, this@PlpProductAdapter, this))
            }

            // hidePageIndicator is read only when the holder is created. Changing it later does
            // not rewire existing holders, although the bind step still toggles the indicator's
            // visibility.
            if (!hidePageIndicator) {
                val indicator: PageControlIndicator? = pageIndicator
                if (indicator != null) {
                    val pager = itemView.findViewById<RecyclerView>(R.id.productsPager)
                    // SnapPageTracker watches the pager for snapped pages, and
                    // PageSelectionForwarder passes the selected page on to the indicator.
                    val target = SnapPageTracker(pager)
                    target.listener = PageSelectionForwarder(indicator)
                }
            }

            // The similar-products icon gets a click handler only when remote config selects the
            // swipe action type (2).
            if (isSimilarProductsSwipeAction() && binding != null) {
                binding.getSimilarProductsIcon()?.setOnClickListener(ProductClickHandler(this, this@PlpProductAdapter, 0))
            }

            if (binding != null) {
                val wishlistButton: View? = binding.getWishlistButton()
                if (wishlistButton != null) {
                    wishlistButton.setOnClickListener(ProductClickHandler(this, this@PlpProductAdapter, 1))
                    // The wishlist button's visibility is fixed from showWishlistButton at
                    // creation. Set that flag before any holders are built.
                    wishlistButton.visibility = if (showWishlistButton) View.VISIBLE else View.GONE
                }
            }

            binding?.getOfferCard()?.elevation = 0f
            binding?.getProductCard()?.elevation = 0f

            // The grid-only view is shown for every layout type except HORIZONTAL.
            binding?.getGridOnlyView()?.visibility =
                if (layoutType != ProductListAdapter.LayoutType.HORIZONTAL) View.VISIBLE else View.GONE
        }

        /**
         * Fills the one tag slot under the price with at most one of three things: a best-price
         * tag, an urgency tag or dynamic text. With bindPriceReveal true, best-price display is
         * gated by bestOfferEnabled; with false, it is gated by the remote isBestPriceOnPlp flag.
         */
        fun bindPriceTags(product: Product, bindPriceReveal: Boolean) {
            // && binds tighter than ||, so this reads !suppressed && (PR enabled || (non-PR
            // enabled && live flag)). For example, not suppressed, PR off, non-PR on and
            // salePriceLiveFlag true hides both tags and returns, leaving the slot to the price
            // layout.
            if (!priceRevealSuppressed && (isPriceRevealEnabled() || isNonPrEnabled() && product.salePriceLiveFlag)) {
                binding?.getUrgencyTagView()?.visibility = View.GONE
                binding?.getBestPriceView()?.visibility = View.GONE
                return
            }

            val bestOfferPriceMsg: String? = product.bestOfferPriceMsg
            // A best offer exists when the message is non-blank or offerBestPrice is nonzero. A
            // null message with offerBestPrice 499 still counts.
            val hasBestOffer = bestOfferPriceMsg != null && !bestOfferPriceMsg.isBlank() || product.offerBestPrice != 0L
            val showBestPrice = if (bindPriceReveal) {
                bestOfferEnabled && hasBestOffer
            } else {
                isBestPriceOnPlp() && hasBestOffer
            }

            if (!showBestPrice) {
                // The urgency tag is shown only for in-stock products with a non-blank tag, and
                // only when showsUrgencyTag allows it. urgencyTagIdentifier 1 picks the second
                // colour; any other value picks the first.
                if (!product.isOOS && showsUrgencyTag() && !product.urgencyTag.isBlank()) {
                    if (binding != null) {
                        val urgencyView: MaterialTextView? = binding.getUrgencyTagView()
                        if (urgencyView != null) {
                            urgencyView.visibility = View.VISIBLE
                            urgencyView.text = product.urgencyTag
                            urgencyView.setTextColor(
                                if (product.urgencyTagIdentifier != 1) AppUtils.parseColorOrNull("#0C71EF")!!
                                else AppUtils.parseColorOrNull("#C83602")!!
                            )
                            binding.getBestPriceView()?.visibility = View.GONE
                        }
                    }
                    // Marks the product so the urgency tag is recorded as shown. The return keeps
                    // dynamic text out of the slot.
                    product.setUrgencyTagShown(true)
                    return
                }
                // When neither tag applies, the slot falls back to the base class's dynamic text.
                binding?.getUrgencyTagView()?.visibility = View.GONE
                bindDynamicText(product.dynamicText)
                return
            }

            val context = itemView.context
            val bestPriceView: MaterialTextView? = binding?.getBestPriceView()
            if (bestPriceView != null) {
                bestPriceView.visibility = View.VISIBLE
                // Config-driven text is used only for a signed-in user, a product whose offer
                // identifier matches OfferType.bestPrice, a nonzero offerBestPrice, a present view
                // model and a config with non-empty plptext. Every other case shows the plain
                // offer message.
                if (!User.getInstance(context).isGuestUser()) {
                    val bestPrice = OfferType.bestPrice
                    // The identifier is compared with the enum's ordinal, so the matching depends
                    // on OfferType's declaration order.
                    if (product.bestOfferIdentifier == bestPrice.ordinal && product.offerBestPrice != 0L) {
                        val viewModel: ProductViewModel? = productViewModel
                        if (viewModel != null) {
                            val bestPriceConfig: BestPriceTagInfo? = viewModel.getBestPriceConfig(bestPrice)
                            if (bestPriceConfig != null) {
                                if (!TextUtils.isEmpty(bestPriceConfig.plptext)) {
                                    bindBestPriceText(bestPriceView, bestPriceConfig, product)
                                } else {
                                    bindPlainText(bestPriceView, product.bestOfferPriceMsg)
                                }
                            } else {
                                bindPlainText(bestPriceView, product.bestOfferPriceMsg)
                            }
                        } else {
                            bindPlainText(bestPriceView, product.bestOfferPriceMsg)
                        }
                    } else {
                        bindPlainText(bestPriceView, product.bestOfferPriceMsg)
                    }
                } else {
                    bindPlainText(bestPriceView, product.bestOfferPriceMsg)
                }
            }
            // Hides the urgency tag so the best price stands alone, then records on the product
            // that it was shown.
            binding?.getUrgencyTagView()?.visibility = View.GONE
            product.setBestPriceShown(true)
        }

        /**
         * Builds "<plptext> ₹<price>" with the label and the price styled separately. For plptext
         * "Best price" and offerBestPrice 1299, the text is "Best price ₹1,299". The label span
         * covers 0 to 10, index 10 is the unstyled space, and the price span runs from 11 to the
         * end.
         */
        private fun bindBestPriceText(view: MaterialTextView, bestPriceConfig: BestPriceTagInfo, product: Product) {
            // The only caller reaches this after checking that plptext is not empty, which the !!
            // relies on.
            val plptext: String = bestPriceConfig.plptext!!
            val viewContext = view.context
            // Locale.ENGLISH groups thousands with commas whatever the device locale, so 129999
            // becomes "129,999".
            val priceText = "\u20b9" + NumberFormat.getInstance(Locale.ENGLISH).format(product.offerBestPrice)
            val textColor = bestPriceConfig.textColor
            val string = SpannableString("$plptext $priceText")
            string.setSpan(
                TextAppearanceSpan(viewContext, R.style.App_bodySmall),
                0,
                plptext.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            string.setSpan(
                TextAppearanceSpan(viewContext, R.style.App_subtitleSmall),
                plptext.length + 1,
                string.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // An unparseable or missing textColor falls back to the dark_navy_blue_64 colour
            // resource. The colour then spans the whole string.
            val color: Int = AppUtils.parseColorOrNull(textColor)
                ?: ContextCompat.getColor(viewContext, R.color.dark_navy_blue_64)
            string.setSpan(ForegroundColorSpan(color), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = string

            val gradient: Collection<String>? = bestPriceConfig.gradient
            // The gradient is applied only when exactly two colours are configured; an entry that
            // does not parse becomes white. Otherwise the background is left alone, and on a
            // recycled view only bindPlainText resets it.
            if (!gradient.isNullOrEmpty() && bestPriceConfig.gradient?.size == 2) {
                val colors = IntArray(2)
                colors[0] = AppUtils.parseColorOrNull(bestPriceConfig.gradient?.get(0)) ?: Color.WHITE
                colors[1] = AppUtils.parseColorOrNull(bestPriceConfig.gradient?.get(1)) ?: Color.WHITE
                val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                drawable.shape = GradientDrawable.RECTANGLE
                // Gives a 4dp corner radius. Padding is 8dp on the left, 4dp top and bottom, and
                // none on the right.
                drawable.cornerRadius = AppUtils.dpToPx(4).toFloat()
                view.background = drawable
                view.setPadding(AppUtils.dpToPx(8), AppUtils.dpToPx(4), 0, AppUtils.dpToPx(4))
            }
        }
    }

    /**
     * Passed into each PlpImageAdapter when its holder is created, so it must be set before
     * holders exist. Later assignments do not reach existing tiles.
     */
    var clickListener: ProductClickListener? = null

    var trackingProvider: TrackingProvider? = null

    /**
     * Whether the wishlist button is shown on product cards
     */
    var showWishlistButton: Boolean = false

    /**
     * Controls whether page indicators are hidden
     */
    var hidePageIndicator: Boolean = false

    /**
     * Whether the cards of this list should show product ratings (HorizontalProductList sets it);
     * no card layout binds a rating view yet.
     */
    @JvmField var showRatings: Boolean = false

    /**
     * Whatever is stored here is removed from mainHandler each time any tile view is recycled.
     */
    var pendingCallback: ScrollRunnable? = null

    /**
     * True until the one-time image-pager peek hint (HintDelayLambda/ScrollRunnable) has run.
     */
    var showSalePrice: Boolean = true

    /**
     * True when the first adapter row is a header, not a product.
     */
    var hasHeader: Boolean = false

    var trackingData: PLPMXTrackingData? = null

    /**
     * Gates the best-price path in onBindContentViewHolder and makes shouldHideDynamicText return
     * true.
     */
    var bestOfferEnabled: Boolean = false

    /**
     * When true, bindPriceTags no longer defers to price reveal. The price-reveal layout is then
     * shown only if best price on PLP is off.
     */
    var priceRevealSuppressed: Boolean = false

    var isFirstLoad: Boolean = true

    /**
     * Shared by every tile's image pager; see the limit set in init.
     */
    val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Read once when the adapter is built, so later remote-config changes are not seen by this
     * instance.
     */
    val priceRevealConfig: PriceRevealConfig = RemoteConfigs.getPriceReveal()

    val rupeeSymbol: String = "₹"

    /**
     * Accepts "#" followed by exactly 6 or 3 hex digits. Eight-digit forms with alpha are
     * rejected.
     */
    val hexColorPattern: Pattern = Pattern.compile("^#([a-fA-F0-9]{6}|[a-fA-F0-9]{3})$")

    /**
     * Bound to the main looper, so posted callbacks run on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Keeps insertion order and ignores a duplicate id string.
     */
    val selectedProducts = LinkedHashSet<String>()

    init {
        // Lets the shared pool hold up to 20 views of view type 0, instead of RecyclerView's
        // default per-type limit.
        recycledViewPool.setMaxRecycledViews(0, 20)
    }

    /**
     * Computed once at construction. It needs both EDD flags to be true, and a null config or
     * missing eddConfig gives false.
     */
    val showEstimatedDelivery: Boolean =
        getPlpConfig()?.eddConfig?.isEnabled == true && getPlpConfig()?.eddConfig?.isProductCardInfoEnabled == true

    // Cached remote config values, computed on first use
    private var similarProductsSwipeAction: Boolean? = null
    private var similarProductsTapAction: Boolean? = null

    var itemSelectedAction: ((pos: Int, product: Product) -> Unit)? = null

    /**
     * Resolved on first call and cached for the adapter's lifetime. Action type 2 means swipe; a
     * null config gives false.
     */
    private fun isSimilarProductsSwipeAction(): Boolean {
        if (similarProductsSwipeAction == null) {
            val config: PlpConfig? = getPlpConfig()
            similarProductsSwipeAction = config != null && config.similarProductsActionType == 2
        }
        return similarProductsSwipeAction!!
    }

    /**
     * Cached the same way; action type 1 means tap.
     */
    private fun isSimilarProductsTapAction(): Boolean {
        if (similarProductsTapAction == null) {
            val config: PlpConfig? = getPlpConfig()
            similarProductsTapAction = config != null && config.similarProductsActionType == 1
        }
        return similarProductsTapAction!!
    }

    /**
     * Chooses the ProductCardViews wrapper from the generated binding class. DataBindingUtil.bind
     * returns null for a non-data-binding layout, and that or any other binding gives a null
     * wrapper, which PlpViewHolder cannot accept.
     */
    override fun createProductViewHolder(v: View): ProductListAdapter.ProductViewHolder {
        val binding = DataBindingUtil.bind<ViewDataBinding>(v)
        val productCardViews: ProductCardViews? = when (binding) {
            is ProductDetailBinding -> ShimmerProductCardViews(binding)
            is ProductCardBindingBase -> ProductCardViewsImpl(binding)
            else -> null
        }
        return PlpViewHolder(productCardViews)
    }

    /**
     * HORIZONTAL lists use the horizontal item layout; every other layout type uses the swipeable
     * grid item.
     */
    override fun getProductLayoutRes(): Int {
        return if (layoutType == ProductListAdapter.LayoutType.HORIZONTAL) R.layout.horizontal_list_item
        else R.layout.swipeable_grid_item_plp
    }

    /**
     * Returns the input unchanged when it matches hexColorPattern, otherwise the fixed fallback.
     * "#FFF" passes, while "FFF", "#FFFF" or blank input get the fallback, so Color.parseColor
     * never receives a malformed string from config.
     */
    fun sanitizeHexColor(colorStr: String?): String {
        if (colorStr.isNullOrBlank()) return "#001325"
        return if (hexColorPattern.matcher(colorStr).matches()) {
            colorStr
        } else {
            "#001325" // safe fallback
        }
    }

    open fun isNonPrEnabled(): Boolean = priceRevealConfig.isNonPrProductEnabled()

    /**
     * Hook that excludes a product from the non-PR live-price layout; by default no product is
     * excluded.
     */
    open fun isProductRestricted(product: Product): Boolean = false

    open fun isPriceRevealEnabled(): Boolean = priceRevealConfig.isPriceRevealOnPLPEnabled()

    /**
     * Hook that forces the live-price layout even without salePriceLiveFlag; off by default.
     */
    open fun shouldShowLivePrice(): Boolean = false

    open fun showsUrgencyTag(): Boolean = getPlpConfig()?.showUrgencyTag() ?: false

    open fun getNonPrListingConfig(): ListingPrConfig? = priceRevealConfig.nonPrPlpConfig

    open fun getPlpListingConfig(): ListingPrConfig? = priceRevealConfig.plpPrConfig

    /**
     * Final, so subclasses change behaviour only through the open hooks. The order below matters:
     * bindProduct runs first, and the card radius step reads the offer view's visibility after it.
     */
    final override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder == null) return
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        // View type 1 holds product tiles
        if (holder.itemViewType == 1) {
            // Maps the adapter position to an index into items, which allows for a header row. An
            // index out of range leaves the holder unbound.
            val productPosition = getDataPosition(position)
            if (productPosition < 0 || productPosition >= items.size) {
                return
            }
            val product = items[productPosition] as Product?

            if (product == null) {
                return
            } else {
                // Tip tiles go through the base class's static binder and skip all of the tile
                // logic below.
                if (product.isTipTile) {
                    ProductListAdapter.bindTipTile(holder as ProductListAdapter.ProductViewHolder, product, productPosition)
                } else {
                    // Every non-tip product of view type 1 must sit in a PlpViewHolder; otherwise
                    // this cast throws.
                    val plpViewHolder = holder as PlpViewHolder
                    bindProduct(plpViewHolder, product, productPosition)
                    plpViewHolder.boundPosition = productPosition

                    val mediaList: List<Media> = product.metaDataMedia
                    // The indicator appears only for two or more images. It is reset to the first
                    // page with at most 5 dots because the holder may still show a previous
                    // product's state.
                    if (mediaList.size > 1) {
                        if (!hidePageIndicator) {
                            val indicator: PageControlIndicator? = plpViewHolder.pageIndicator
                            if (indicator != null) {
                                val listAdapter = indicator.indicator
                                if (listAdapter != null) {
                                    listAdapter.setItems(ArrayList(mediaList))
                                    listAdapter.setMaxCount(5)
                                    listAdapter.setSelectedPosition(0)
                                    listAdapter.getSmallItemPositions().clear()
                                    listAdapter.notifyDataSetChanged()
                                }
                            }
                            val indicator2: PageControlIndicator? = plpViewHolder.pageIndicator
                            indicator2?.setVisible(true)
                        } else {
                            val indicator3: PageControlIndicator? = plpViewHolder.pageIndicator
                            indicator3?.setVisible(false)
                        }
                    } else {
                        val indicator4: PageControlIndicator? = plpViewHolder.pageIndicator
                        indicator4?.setVisible(false)
                    }

                    (plpViewHolder.itemView.findViewById<View>(R.id.productsPager) as RecyclerView).layoutManager =
                        LinearLayoutManager(plpViewHolder.itemView.context, LinearLayoutManager.HORIZONTAL, false)

                    if (isSimilarProductsTapAction()) {
                        plpViewHolder.gestureListener = ProductLongClickListener(this, product)
                    }
                    val tileWidth: Int = AppUtils.screenWidth / 2
                    // Placeholders alternate by data index: index 0 gets ic_placeholder_odd_grid
                    // and index 1 gets ic_placeholder_even_grid.
                    val placeholderResId: Int = if (productPosition % 2 == 0) R.drawable.ic_placeholder_odd_grid
                    else R.drawable.ic_placeholder_even_grid

                    val gestureListener: ProductLongClickListener? = plpViewHolder.gestureListener
                    val imageAdapter = plpViewHolder.imageAdapter
                    imageAdapter.product = product
                    imageAdapter.mediaList = mediaList
                    imageAdapter.imageWidth = tileWidth
                    // imageSize receives this drawable resource id, not a pixel size.
                    imageAdapter.imageSize = placeholderResId
                    imageAdapter.longClickListener = gestureListener
                    // A single full refresh after all four fields are replaced, so the pager never
                    // renders a mix of old and new data.
                    imageAdapter.notifyDataSetChanged()

                    val binding: ProductCardViews? = plpViewHolder.binding
                    // Out-of-stock products never show the price-reveal layout.
                    if (product.isOOS) {
                        binding?.getPriceRevealLayout()?.visibility = View.GONE
                    } else {
                        // Price reveal needs the feature enabled and reveal data on the product,
                        // and also either no suppression or best price off on PLP.
                        if (isPriceRevealEnabled() && product.priceRevealData != null &&
                            (!priceRevealSuppressed || !isBestPriceOnPlp())
                        ) {
                            binding?.getPriceRevealLayout()?.visibility = View.VISIBLE
                            val config: ListingPrConfig? = getPlpListingConfig()
                            // If the listing config is null, the layout stays visible but none of
                            // its views are rebound.
                            if (config != null) {
                                applyPipe(binding?.getPipeView(), config.isPipeVisible, config.pipeColor)
                                val discount: String? = product.priceRevealData.discount
                                var discount1 = ""
                                if (discount != null) {
                                    // Truncates the discount toward zero: "12.7" becomes "12",
                                    // "0.4" becomes "0" and is then hidden, and "abc" throws and
                                    // becomes empty.
                                    try {
                                        discount1 = discount.toDouble().toInt().toString()
                                    } catch (e: Exception) {
                                        discount1 = ""
                                    }
                                }
                                // Only a discount that parses to a non-empty value other than "0"
                                // is shown, and only when the configured flag is on.
                                val showDiscount =
                                    config.isDiscountVisible && !TextUtils.isEmpty(discount1) && discount1 != "0"
                                var productText: String? = ""
                                if (showDiscount) {
                                    productText = binding?.getDiscountView()?.context?.getString(R.string.pr_discount, discount1)
                                }
                                val discountView: MaterialTextView? = binding?.getDiscountView()
                                val discountVisible = showDiscount
                                val discountTextColor = config.discountTextColor
                                // Keeps the space of the discount when the sale price is shown
                                val hiddenVisibility = if (config.isSalePriceVisible) View.INVISIBLE else View.GONE
                                discountView?.visibility = if (discountVisible) View.VISIBLE else hiddenVisibility
                                if (discountVisible && discountView != null) {
                                    discountView.text = productText
                                    // The colour is sanitized first, so Color.parseColor cannot
                                    // throw IllegalArgumentException on bad config.
                                    discountView.setTextColor(Color.parseColor(sanitizeHexColor(discountTextColor)))
                                }
                                // A missing or unparseable sale price becomes 0.0, and that value
                                // is still formatted and shown.
                                val salePrice: Double = product.priceRevealData.sp?.toDoubleOrNull() ?: 0.0
                                bindTextAndColor(
                                    binding?.getSalePriceView(),
                                    config.isSalePriceVisible,
                                    rupeeSymbol + AppUtils.formatNumber(salePrice),
                                    config.saleTextPriceColor
                                )
                                bindTextAndColor(
                                    binding?.getSaleTextView(),
                                    config.isSaleTextVisible,
                                    config.saleText,
                                    config.saleTextColor
                                )
                                hideLayout(binding?.getPriceShimmer())
                                // Records on the product that the price reveal was shown.
                                product.setPriceRevealShown(true)
                            }
                        } else if (!priceRevealSuppressed && layoutType == ProductListAdapter.LayoutType.GRID &&
                            !isProductRestricted(product) && !product.isOOS && isNonPrEnabled() &&
                            (product.salePriceLiveFlag || shouldShowLivePrice())
                        ) {
                            binding?.getPriceRevealLayout()?.visibility = View.VISIBLE
                            val config: ListingPrConfig? = getNonPrListingConfig()
                            if (config != null) {
                                applyPipe(binding?.getPipeView(), config.isPipeVisible, config.pipeColor)
                                bindTextAndColor(binding?.getDiscountView(), false, "", config.discountTextColor)
                                bindTextAndColor(binding?.getSalePriceView(), false, "", config.saleTextPriceColor)
                                bindTextAndColor(binding?.getSaleTextView(), true, config.saleText, config.saleTextColor)
                                hideLayout(binding?.getPriceShimmer())
                            }
                        } else {
                            binding?.getPriceRevealLayout()?.visibility = View.GONE
                        }
                    }

                    // The similar-products icon shows only in swipe mode, for products that have
                    // similar items, and only while the wishlist button is hidden.
                    if (isSimilarProductsSwipeAction() && product.getHasSimilarItems() && !showWishlistButton) {
                        binding?.getSimilarProductsIcon()?.visibility = View.VISIBLE
                    } else {
                        binding?.getSimilarProductsIcon()?.visibility = View.GONE
                    }

                    val config: PlpConfig? = getPlpConfig()
                    val colorOptions: ColorOptionsConfig? = config?.colorOptionsConfig
                    val siblings: List<String>? = product.siblingColorCodes
                    // Colour swatches need sibling codes and an enabled colour-options config;
                    // otherwise both the view and its container are hidden.
                    if (siblings != null && siblings.size > 0 && colorOptions != null && colorOptions.isEnabled) {
                        if (!colorOptions.isShowAtLast) {
                            if (binding != null) {
                                // The view is removed before being re-added at index 2, because
                                // addView throws IllegalStateException for a child that already
                                // has a parent. The container needs at least two other children
                                // for index 2 to be valid.
                                binding.getInfoContainer()?.removeView(binding.getColorOptions())
                            }
                            if (binding != null) {
                                binding.getInfoContainer()?.addView(binding.getColorOptions(), 2)
                            }
                        }
                        binding?.getColorOptions()?.visibility = View.VISIBLE

                        if (binding != null) {
                            val colorOptionsView: ColorOptionsView? = binding.getColorOptions()
                            if (colorOptionsView != null) {
                                val siblingColorCodes: List<String> = product.siblingColorCodes
                                colorOptionsView.binding.containerLayout.visibility = View.VISIBLE
                                // At most five colours are listed, the rest is shown as a count
                                if (siblingColorCodes.size > 5) {
                                    val colorsAdapter = colorOptionsView.adapter
                                    val colors = colorsAdapter.colors
                                    colors.clear()
                                    colors.addAll(siblingColorCodes.subList(0, 5))
                                    colorsAdapter.notifyDataSetChanged()
                                    colorOptionsView.binding.labelText.text =
                                        String.format("+%d %s", siblingColorCodes.size - 5, "more")
                                    colorOptionsView.binding.labelText.visibility = View.VISIBLE
                                } else {
                                    val colorsAdapter = colorOptionsView.adapter
                                    val colors = colorsAdapter.colors
                                    colors.clear()
                                    colors.addAll(siblingColorCodes)
                                    colorsAdapter.notifyDataSetChanged()
                                    colorOptionsView.binding.labelText.visibility = View.GONE
                                }
                            }
                        }
                    } else {
                        binding?.getColorOptions()?.visibility = View.GONE

                        if (binding != null) {
                            val colorOptionsView: ColorOptionsView? = binding.getColorOptions()
                            if (colorOptionsView != null) {
                                colorOptionsView.binding.containerLayout.visibility = View.GONE
                            }
                        }
                    }

                    // Shown for in-stock products with a positive estimate when estimated delivery
                    // is enabled. For example, estimateDays 3 gives "3 " followed by the
                    // day_delivery string.
                    binding?.getDeliveryEstimateView()?.let { view ->
                        if (!product.isOOS && showEstimatedDelivery && product.estimateDays > 0) {
                            val label: String = String.format(
                                "%d %s",
                                product.estimateDays,
                                view.context.getString(R.string.day_delivery)
                            )
                            view.text = label
                            view.visibility = View.VISIBLE
                        } else {
                            view.visibility = View.GONE
                        }
                    }

                    // This view shows productStamps, not the product name. It is visible only when
                    // stamps exist and the PLP config enables stamps.
                    binding?.getNameView()?.let { nameView ->
                        nameView.text = product.productStamps
                        val isProductStamps: Boolean = !product.productStamps.isNullOrEmpty()
                        val showPlpStamp = if (isProductStamps) getPlpConfig()?.isEnablePlpStamp == true else false
                        nameView.visibility = if (showPlpStamp) View.VISIBLE else View.GONE
                    }

                    // Converts 2dp to pixels. When the offer strip is visible it takes the rounded
                    // corners and the product card is squared; otherwise the product card itself
                    // is rounded.
                    val offerBottomRadius: Float =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, context.resources.displayMetrics)
                    val offerVisible: Boolean = binding?.getOfferView()?.visibility == View.VISIBLE
                    val cardView: CardView? = binding?.getProductCard()
                    if (offerVisible) {
                        binding?.getOfferCard()?.radius = offerBottomRadius
                        cardView?.radius = 0.0f
                    } else {
                        cardView?.radius = offerBottomRadius
                    }

                    // The best-price path runs only when best offers are on, and then either
                    // suppression is on with best price on PLP, or neither PR nor non-PR pricing
                    // is enabled. In that path a Loading state shows the shimmer in place of both
                    // tags.
                    if (bestOfferEnabled && priceRevealSuppressed && isBestPriceOnPlp() ||
                        bestOfferEnabled && !isPriceRevealEnabled() && !isNonPrEnabled()
                    ) {
                        if (product.bestPriceLoadingState is BestPriceState.Loading) {
                            binding?.getPriceShimmer()?.visibility = View.VISIBLE
                            binding?.getPriceShimmer()?.startShimmer()
                            binding?.getBestPriceView()?.visibility = View.GONE
                            binding?.getUrgencyTagView()?.visibility = View.GONE
                        } else {
                            hideLayout(binding?.getPriceShimmer())
                            plpViewHolder.bindPriceTags(product, true)
                        }
                    } else {
                        // Every other combination gates the best price on the remote
                        // isBestPriceOnPlp flag instead.
                        plpViewHolder.bindPriceTags(product, false)
                    }
                }
            }
        } else {
            // Non-product view types, such as a header, are bound by the base adapter.
            super.onBindContentViewHolder(holder, position)
        }
    }

    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        // Removes the stored callback from the main handler on every recycle, whichever holder was
        // recycled.
        pendingCallback?.let { callback ->
            mainHandler.removeCallbacks(callback)
        }
    }

    /**
     * Shows or hides the pipe divider. When shown, it tints the pipe's existing background with
     * the sanitized colour using SRC_ATOP; when hidden, any earlier tint is left in place.
     */
    private fun applyPipe(view: View?, visible: Boolean, color: String?) {
        if (view == null) {
            return
        }
        view.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) {
            return
        }
        val sanitizedColor = sanitizeHexColor(color)
        val drawable: Drawable? = view.background
        drawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            Color.parseColor(sanitizedColor),
            BlendModeCompat.SRC_ATOP
        )
    }

    /**
     * Hides a shimmer layout and stops its animation so it does not keep running while off screen.
     */
    private fun hideLayout(layout: ShimmerFrameLayout?) {
        if (layout == null) {
            return
        }
        layout.visibility = View.GONE
        layout.stopShimmer()
    }

    /**
     * Sets visibility, and sets text and sanitized colour only when visible. Hidden views keep
     * their previous text and colour.
     */
    private fun bindTextAndColor(view: MaterialTextView?, visible: Boolean, text: String?, color: String?) {
        if (view == null) {
            return
        }
        view.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            val sanitizedColor = sanitizeHexColor(color)
            view.text = text
            view.setTextColor(Color.parseColor(sanitizedColor))
        }
    }

    /**
     * Dynamic text is left to bindPriceTags exactly when best offers are enabled.
     */
    final override fun shouldHideDynamicText(): Boolean {
        return bestOfferEnabled
    }

    companion object {
        /**
         * Resets the background to white and the padding to zero, undoing the gradient and padding
         * that bindBestPriceText may have left on a recycled view. Resources.getColor with a theme
         * argument requires API 23 or later.
         */
        @JvmStatic
        fun bindPlainText(view: MaterialTextView, text: String?) {
            view.setBackgroundColor(Color.WHITE)
            view.setPadding(0, 0, 0, 0)
            view.text = text
            view.setTextColor(view.context.resources.getColor(R.color.positive_100, null))
        }

        /**
         * Reads remote config on every call, so it reflects the current value. A null flag counts
         * as false.
         */
        @JvmStatic
        fun isBestPriceOnPlp(): Boolean {
            return RemoteConfigs.getDynamicBestPriceConfig().showBestPriceOnPlp ?: false
        }
    }
}
