/*
 * Renders one cart product as a tile. bind copies a CartProduct into the inflated
 * ProductTileBinding, filling in the image, title, delivery text, a styled size-and-quantity line,
 * error and stock warnings, the price block, offers and a price-drop animation. bind reads the
 * show and animate flags and the quick-view setting, so they must be set before bind is called to
 * take effect. Every click handler reads currentItem at tap time and goes through onProductAction
 * to the listener given to setActionListener, tagged with a companion click-type constant.
 * hasStockIssue is recomputed on each bind and decides both the faded size text and whether price
 * ranges may show.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.fsn.nds.app.widgets.PriceViewV2
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.modules.cart.v3.model.ProductActionData
import com.fsn.nds.app.modules.cart.v3.view.ProductActionListener
import com.fsn.nds.app.modules.cart.v3.view.adapter.PriceBreakupType
import com.fsn.nds.app.modules.cart.v3.view.utils.OfferState
import com.fsn.nds.app.modules.cart.v3.view.utils.PriceFormatter
import com.fsn.nds.app.modules.cart.v3.view.utils.TouchFeedbackListener
import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.ProductCardListener
import com.fsn.nds.databinding.ProductTileBinding
import com.fsn.nds.extensions.setForeground
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.fsn.rateandreview.utils.extension.setVisible

class RevampProductCardView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_INT,
) : LinearLayout(context, attrs, defStyleAttr), ProductCardListener, ProductActionListener {
    /**
     * The CLICK_TYPE values travel as the clickType argument of onProductAction, so receivers can
     * tell a product tap, a price tap and an offers tap apart.
     */
    companion object {
        private const val DEFAULT_INT = 0
        private const val CLICK_TYPE_PRODUCT_CLICKED = 1
        private const val CLICK_TYPE_PRICE_CLICKED = 2
        private const val CLICK_TYPE_PRODUCT_OFFERS = 3
    }

    /**
     * Set only by bind. The click lambdas read it when tapped, not when created, so they always
     * act on the most recently bound product, and they do nothing before the first bind.
     */
    var currentItem: CartProduct? = null
        private set
    /**
     * This flag and showOffers, showPriceDrop, animatePriceDrop and lastStyle are only read inside
     * bind, so changing them afterwards has no visible effect until the next bind.
     */
    var showExchangeLabel: Boolean = false
    private var showQuantityChevron: Boolean = false
    var showOffers: Boolean = false
    var showPriceDrop: Boolean = false
    var animatePriceDrop: Boolean = false
    /**
     * Read in bind for the image padding and the quick-view indicator. Set through
     * setEnableQuickView.
     */
    private var quickViewEnabled: Boolean = false
    var lastStyle: Boolean = false
    /**
     * Reset to false at the start of each stock check in bind. It is set true by the restricted
     * branch and by the minQuantity == 4 branch. When true it fades the whole size/qty text and
     * turns off price ranges.
     */
    private var hasStockIssue: Boolean = false
    private var actionListener: ProductActionListener? = null

    private lateinit var binding: ProductTileBinding
    /**
     * Requested image width in pixels, passed to getImageAt so the image URL matches the tile
     * size.
     */
    private val imageWidth = resources.getDimensionPixelSize(R.dimen.cart_product_item_image_width)
    private val chevronEnabled = true

    /**
     * Hides txtExclusion when getOfferOrCouponMessage returns null or empty, since
     * TextUtils.isEmpty treats null as empty. Otherwise it shows that message.
     */
    private fun setExclusionCommunication(cartProduct: CartProduct) {
        val priceInfo = cartProduct.priceInfo
        val offerOrCouponMessage = priceInfo?.getOfferOrCouponMessage()
        if (TextUtils.isEmpty(offerOrCouponMessage)) {
            binding.txtExclusion.visibility = GONE
        } else {
            binding.txtExclusion.visibility = VISIBLE
            binding.txtExclusion.text = offerOrCouponMessage
        }
    }

    /**
     * Inflation attaches the tile layout to this view, so binding must exist before any other
     * method touches it. Both the image container and the top-right button report
     * CLICK_TYPE_PRODUCT_CLICKED by default. A later setTopRightAction call replaces the button's
     * default handler.
     */
    init {
        with(LayoutInflater.from(context)) {
            binding = ProductTileBinding.inflate(this, this@RevampProductCardView, true)
            binding.btnTopRightAction.setOnTouchListener(TouchFeedbackListener(0))
            binding.llImgQucickView.setOnClickListener { currentItem?.let{ onProductAction(it, CLICK_TYPE_PRODUCT_CLICKED, null, null)}}
            setTopRightAction { currentItem?.let{ onProductAction(it, CLICK_TYPE_PRODUCT_CLICKED, null, null)}}
        }
    }

    /**
     * Applies alpha 0.36 when dimmed and 1 otherwise to title, subtitle, price view and image
     * container. Every branch of bind sets it explicitly, so a recycled tile does not keep an old
     * state.
     */
    fun setContentDimmed(shouldDim: Boolean) {
        val v = arrayOf(binding.txtTitle, binding.txtSubtitle, binding.priceView, binding.llImgQucickView)
        for (view in v) {
            view.alpha = if (shouldDim) 0.36f else 1f
        }
    }

    /**
     * The order of steps matters. The stock checks must run before the size/qty text is built,
     * because they can clear qty and set hasStockIssue. hasStockIssue must be known before
     * showRanges is computed.
     */
    fun bind(cartProduct: CartProduct) {
        currentItem = cartProduct
        val vp: Int = AppUtils.dpToPx(1)

        // Padding is applied only when quick view is on. Nothing here resets it when quick view is
        // off.
        if (quickViewEnabled) {
            binding.imgProduct.setPadding(vp, vp, vp, 0)
        }

        (ImageLoaderHolder.getImageLoader() as GlideImageLoader)
                .loadTransformed(
                        binding.imgProduct,
                        cartProduct.getImageAt(imageWidth),
                        R.drawable.placeholder_n,
                        R.drawable.placeholder_n,
                        resources.getDimensionPixelSize(R.dimen.cart_item_corner_radius)
                )

        val txtTitle = binding.txtTitle
        val txtSubtitle = binding.txtSubtitle
        txtTitle.text = cartProduct.title
        txtSubtitle.text = cartProduct.subTitle
        txtTitle.setVisible(cartProduct.title.isNotEmpty())
        txtSubtitle.setVisible(cartProduct.subTitle.isNotEmpty())
        val txtEcomPolicy = binding.txtEcomPolicy
        // buildExchangeLabel gets productId == parentId as its last argument. The label is hidden
        // when the result is null or empty, and always hidden when showExchangeLabel is false.
        if (showExchangeLabel) {
            val policyInfo = PriceFormatter.buildExchangeLabel(
                context,
                cartProduct.isAvailable,
                cartProduct.isOutOfStock,
                cartProduct.offerCount,
                0,
                true,
                cartProduct.productId == cartProduct.parentId
            )
            txtEcomPolicy.text = policyInfo
            txtEcomPolicy.setVisible(policyInfo?.isNotEmpty() == true)
        }else{
            txtEcomPolicy.setVisible(false)
        }
        val btnTopRightAction = binding.btnTopRightAction
        btnTopRightAction.setVisible(true)
        // Chevron rule: on when minQuantity is 6 or 7. It is also on when the smaller of
        // deliveryDays (truncated to Int) and position is above 1 and minQuantity is not 21. For
        // example, deliveryDays 3, position 2 and minQuantity 0 gives min 2 > 1, so the chevron is
        // on.
        showQuantityChevron =
                if (cartProduct.minQuantity == 6 ||
                        cartProduct.minQuantity == 7) {
                    true
                } else if (Math.min(cartProduct.deliveryDays.toInt().toDouble(), cartProduct.position.toDouble()) > 1 && cartProduct.minQuantity != 21) {
                    true
                } else {
                    false
                }

        val txtDeliveryStatus = binding.txtDeliveryStatus
        // Hidden first, so each path below only has to show it. When no case produces text it
        // stays hidden.
        txtDeliveryStatus.setVisible(false)
        // A promo text takes priority. Without one, a positive estimatedDelivery shows a date.
        // Failing that, a positive createdAt shows a "ships in" plural.
        if (cartProduct.promoText.isNullOrEmpty()) {
            if (cartProduct.estimatedDelivery > 0) {
                txtDeliveryStatus.text = context.getString(
                        R.string.cart_estimated_delivery_new,
                        AppUtils.formatTimestamp(
                                "dd MMM",
                                cartProduct.estimatedDelivery
                        )
                )
                txtDeliveryStatus.setVisible(true)
            } else if (cartProduct.createdAt > 0) {
                // createdAt is multiplied by 1000 before formatting, while estimatedDelivery is
                // passed as is. daysSince then works on the formatted "dd MMM, yyyy" string, so
                // any time of day is lost.
                val diff = AppUtils.daysSince(
                        AppUtils.formatTimestamp(
                                "dd MMM, yyyy",
                                cartProduct.createdAt * 1000
                        )
                )
                // Zero or negative day counts leave the status hidden.
                if (diff > 0) {
                    txtDeliveryStatus.text = resources.getQuantityString(
                            R.plurals.usually_ships_in,
                            diff,
                            diff
                    )
                    txtDeliveryStatus.visibility = VISIBLE
                }
            }
        } else {
            txtDeliveryStatus.text = cartProduct.promoText
            txtDeliveryStatus.setVisible(true)
        }

        //Quickview Placeholder to enable click on quickview image
        val llImgQucickView: View = binding.llImgQucickView
        // This neutral foreground is the default. The error branches below replace it with
        // bg_rounded_negative.
        llImgQucickView.setForeground(R.drawable.bg_rounded_light_grey)

        // Constructs text to be set in size qty text view
        val txtItemError = binding.txtItemError
        val spannable = SpannableStringBuilder()
        // An empty sizeName falls back to the literal "Free Size".
        val size = context.getString(
                R.string.cart_product_size_new,
                if (TextUtils.isEmpty(cartProduct.sizeName)) "Free Size" else cartProduct.sizeName
        )
        spannable.append(size)
        // Bold starts at index 5, so the first five characters of the formatted size string stay
        // regular weight and only the rest is bold.
        spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                5,
                size.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        var qty = context.getString(R.string.cart_qty_new, cartProduct.quantity)
        txtItemError.setVisible(false)

        // Sets item error message and content dimming based on cases.
        // If product is restricted or non serviceable
        var stockWarning: String = ""
        hasStockIssue = false
        // The four stock branches are exclusive, and the first match wins. The restricted or
        // minQuantity 13 case dims the content, marks hasStockIssue and clears qty, so the
        // quantity part of the size line is skipped.
        if (cartProduct.isRestricted() || cartProduct.minQuantity ==
            13
        ) {
            setContentDimmed(true)
            hasStockIssue = true
            // A non-empty seller error message always wins. The fallback text depends on
            // minQuantity: 6 gives inadequate quantity, 13 gives non-serviceable, and anything
            // else gives the out-of-stock string.
            var errorMessage = if (cartProduct.sellerInfo != null &&
                !TextUtils.isEmpty(cartProduct.sellerInfo.getErrorMessage())
            ) {
                cartProduct.sellerInfo.getErrorMessage()
            } else {
                null
            }
            if (errorMessage == null) {
                when (cartProduct.minQuantity) {
                    6 -> {
                        errorMessage = context.getString(R.string.inadequate_qty)
                    }

                    13 -> {
                        errorMessage = context.getString(R.string.cart_error_message_non_serviceable)
                    }

                    else -> {
                        errorMessage = context.getString(R.string.oos)
                    }
                }
            }
            binding.llImgQucickView.setForeground(R.drawable.bg_rounded_negative)
            txtItemError.text = errorMessage
            txtItemError.setVisible(true)
            binding.txtEcomPolicy.setVisible(false)
            binding.txtDeliveryStatus.setVisible(false)
            // The size line loses its gradient background here only. Every other branch sets
            // gradient_size_qty.
            binding.txtSizeQty.background = null
            qty = ""
        } else if (cartProduct.minQuantity == 6 || // If partially out of stock
                cartProduct.minQuantity == 7
        ) {
            setContentDimmed(false)
            binding.llImgQucickView.setForeground(R.drawable.bg_rounded_negative)
            txtItemError.text = if (cartProduct.sellerInfo != null &&
                !TextUtils.isEmpty(cartProduct.sellerInfo.getErrorMessage())
            ) {
                cartProduct.sellerInfo.getErrorMessage()
            } else {
                resources.getString(R.string.partial_oos_error)
            }
            txtItemError.setVisible(true)
            val sizeQtyBg = ContextCompat.getDrawable(
                    context, R.drawable.gradient_size_qty
            )
            binding.txtSizeQty.background = sizeQtyBg
        } else if (cartProduct.minQuantity == 4) {
            setContentDimmed(false)
            hasStockIssue = true
            txtItemError.text = if (cartProduct.sellerInfo != null &&
                !TextUtils.isEmpty(cartProduct.sellerInfo.getErrorMessage())
            ) {
                cartProduct.sellerInfo.getErrorMessage()
            } else {
                resources.getString(R.string.partial_oos_error)
            }
            txtItemError.setVisible(true)
            val sizeQtyBg = ContextCompat.getDrawable(context, R.drawable.gradient_size_qty)
            binding.txtSizeQty.background = sizeQtyBg
        } else {
            val sizeQtyBg = ContextCompat.getDrawable(context, R.drawable.gradient_size_qty)
            binding.txtSizeQty.background = sizeQtyBg
            setContentDimmed(false)
        }
        // This runs after the branches above, so a stock warning without COD undims the content
        // even when the restricted branch had just dimmed it.
        if (!cartProduct.getStockWarning().isNullOrEmpty() && !cartProduct.isCodAvailable) {
            setContentDimmed(false)
            stockWarning = String.format("%s", cartProduct.getStockWarning())
            val sizeQtyBg = ContextCompat.getDrawable(context, R.drawable.gradient_size_qty)
            binding.txtSizeQty.background = sizeQtyBg
        }

        // Constructs size qty text
        if (!TextUtils.isEmpty(qty)) {
            // The separator is five characters (two spaces, a middle dot, two spaces). That is why
            // the colour and bold spans run from size.length to size.length + 5.
            spannable.append("  \u00b7  ")
            spannable.setSpan(
                    ForegroundColorSpan(
                            ContextCompat.getColor(
                                    context,
                                    R.color.dark_navy_blue_64
                            )
                    ),
                    size.length,
                    size.length + 5,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    size.length,
                    size.length + 5,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val spanStart = spannable.length
            // Spaces become non-breaking spaces so the quantity text never wraps across lines. The
            // replacement does not change its length.
            qty = qty.replace(" ", "\u00A0")
            spannable.append(qty)
            // Bold skips the first three characters of the quantity string. For example, if qty is
            // 6 characters long and starts at 20, bold covers 23 to 26.
            spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    spanStart + 3,
                    spanStart + qty.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Only when a chevron drawable loads. Bounds must be set, or the image span would draw
            // with empty bounds.
            if (chevronEnabled && showQuantityChevron) {
                val image = ContextCompat.getDrawable(context, R.drawable.ic_chevron_down_small_black)
                if (image != null) {
                    image.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)

                    // From API 29 the platform ImageSpan supports ALIGN_CENTER. Older versions use
                    // VerticalCenteredImageSpan instead.
                    val imageSpan: ImageSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ImageSpan(image, ImageSpan.ALIGN_CENTER)
                    } else {
                        VerticalCenteredImageSpan(null, image, 0)
                    }

                    // One plain space separates qty from the chevron, and a second space is the
                    // placeholder character the image span replaces. The click span then covers
                    // qty plus those two characters, ending exactly at end.
                    spannable.append(" ")
                    val start = spannable.length
                    spannable.append(" ")
                    val end = start + 1
                    spannable.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(NoUnderlineClickSpan(this), spanStart, spanStart + qty.length + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }

        // Sets stockwarning message if available
        if (!TextUtils.isEmpty(stockWarning)) {
            val tvStockWarning = binding.tvStockWarning
            tvStockWarning.setVisible(true)
            binding.tvStockWarning.text = stockWarning
        } else {
            binding.tvStockWarning.setVisible(false)
        }
        if (hasStockIssue) {
            val textColor = ContextCompat.getColor(context, R.color.dark_navy_blue_92)
            // 0.36 × 255 = 91.8, which rounds to 92. The mask keeps the colour's RGB and replaces
            // its alpha byte with 92. The span covers the whole size/qty text.
            val alpha = Math.round(0.36f * 255.0f)
            spannable.setSpan(
                    ForegroundColorSpan(textColor and 0x00ffffff or (alpha shl 24)),
                    0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.txtSizeQty.text = spannable
        // LinkMovementMethod is what passes taps to click spans, so without it the
        // quantity/chevron span would never receive clicks.
        binding.txtSizeQty.movementMethod = LinkMovementMethod.getInstance()

        // Constructs price text view content
        val priceView = txtTitle.let { binding.priceView }
        @Suppress("UNCHECKED_CAST")
        val finalPrice = cartProduct.priceRange as android.util.Pair<Double, String>
        // Ranges need a non-negative range price, a non-empty range label, and a range price
        // strictly below salePrice. For example, first 499 with salePrice 599 qualifies, but 599
        // does not.
        val hasRanges = finalPrice.first.toDouble() >= 0.0 &&
                finalPrice.second.isNotEmpty() &&
                finalPrice.first.toDouble() < cartProduct.salePrice.toDouble()
        // Also qualifies when any image entry has the MRP_RULES type. A null images list counts as
        // false.
        val hasMrpRules = cartProduct.images?.any {
            PriceBreakupType.MRP_RULES.key == it.getType()
        } ?: false
        val showRanges = lastStyle && !hasStockIssue && (hasMrpRules || hasRanges)

        // Sets price tag
        val totalMrp = cartProduct.originalPrice.toDouble()
        val totalPrice = cartProduct.salePrice
        // Here the value from shippingFee is used as the discount shown before the struck price.
        // The block below is skipped when it is null or formats to "0" or "0.0".
        val discount = cartProduct.shippingFee?.let { AppUtils.formatDecimal(it.toDouble()) }
        val originalPrice = AppUtils.formatDecimal(totalMrp)
        val discountedPrice = totalPrice?.let { AppUtils.formatDecimal(it.toDouble()) }
        // Compares the range price, not salePrice, with the MRP. It only decides the
        // strike-through in the ranges-without-discount path.
        val isDiscounted = finalPrice.first.toDouble() < totalMrp
        val originalPriceText = priceView.context.getString(R.string.price, "\u20b9", originalPrice)
        val discountedPriceText = priceView.context.getString(R.string.price, "\u20b9", discountedPrice)
        // Auto-size is turned off so the spans below render at the view's fixed text size.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
                priceView.binding.priceText,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
        )
        if (discount != null && !"0".equals(discount, true) && !"0.0".equals(discount, true)) {
            priceView.binding.priceText.setVisible(true)
            val discountText = priceView.context.getString(R.string.discount_lowercase, discount)
            if (showRanges) {
                // Two spaces separate each part, which is why the strike starts at
                // discountText.length + 2. For example, a 7-character discount and 5-character MRP
                // strike indices 9 to 14.
                val priceText = SpannableString("$discountText  $originalPriceText  $discountedPriceText")
                val strikeStart = discountText.length + 2
                val strikeEnd = discountText.length + originalPriceText.length + 2
                priceText.setSpan(StrikethroughSpan(), strikeStart, strikeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                priceText.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(priceView.context, R.color.dark_navy_blue_36)),
                        strikeStart,
                        strikeEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                priceText.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(priceView.context, R.color.positive_100)),
                        0,
                        discountText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                priceView.binding.priceText.text = priceText
                // The final price shows the range price, and the boolean passed as true marks
                // range mode in PriceViewV2.
                priceView.setPriceText(
                        priceView.context.getString(R.string.price, "\u20b9", AppUtils.formatNumber(finalPrice.first)),
                        true
                )
            } else {
                // One space separates the discount from the MRP, so the strike and grey colour
                // cover everything after discountText.length + 1.
                val text = "$discountText $originalPriceText"
                val priceText = SpannableString(text)
                priceText.setSpan(StrikethroughSpan(), discountText.length + 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                priceText.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(priceView.context, R.color.positive_100)),
                        0,
                        discountText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                priceText.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(priceView.context, R.color.dark_navy_blue_36)),
                        discountText.length,
                        text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                priceView.binding.priceText.text = priceText
                priceView.setPriceText(discountedPriceText, false)
            }
        } else if (showRanges) {
            priceView.setPriceText(
                    priceView.context.getString(R.string.price, "\u20b9", AppUtils.formatNumber(finalPrice.first)),
                    true
            )
            if (isDiscounted) {
                val priceText = SpannableString(originalPriceText)
                priceText.setSpan(StrikethroughSpan(), 0, originalPriceText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                priceText.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(priceView.context, R.color.dark_navy_blue_36)),
                        0,
                        originalPriceText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                priceView.binding.priceText.text = priceText
                priceView.binding.priceText.setVisible(true)
            } else {
                priceView.binding.priceText.setVisible(false)
            }
        } else {
            priceView.setPriceText(originalPriceText, false)
            priceView.binding.priceText.setVisible(false)
        }

        // Posted so setupPriceView runs on a later pass of the message loop, after the text set
        // above has been applied to the view.
        priceView.binding.priceText.post {
            priceView.setupPriceView()
        }

        // A new listener is set on every bind. It reads currentItem when clicked.
        priceView.setFinalPriceClickListener(object : PriceViewV2.FinalPriceClickListener {
            override fun onFinalPriceClicked() {
                currentItem?.let { item ->
                    onProductAction(item, CLICK_TYPE_PRICE_CLICKED, null, null)
                }
            }
        })

        // Constructs offer details if available
        val groupOffers: Group = binding.groupOffers
        val ivOffers = binding.ivOffers
        val tvProductOfferCount = binding.tvProductOfferCount
        val tvProductOfferInfo = binding.tvProductOfferInfo

        // Offers show only when deliveryInfo is non-null and showOffers is true. In every other
        // case the group is hidden.
        val details = cartProduct.deliveryInfo
        if (details != null) {
            if (showOffers) {
                val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_chevron_right_small, null)
                // OfferState.NONE uses the info colour and the "available" image. Any other state
                // uses the positive colour and the "applied" image, and also tints the chevron.
                if (details.getOfferState() == OfferState.NONE) {
                    val accentColor = ContextCompat.getColor(context, R.color.info_primary)
                    ivOffers.setImageResource(R.drawable.bg_offer_available)
                    tvProductOfferCount.setTextColor(accentColor)
                    tvProductOfferInfo.setTextColor(accentColor)
                } else {
                    val positiveColor = ContextCompat.getColor(context, R.color.positive_100)
                    ivOffers.setImageResource(R.drawable.bg_offer_applied)
                    tvProductOfferCount.setTextColor(positiveColor)
                    tvProductOfferInfo.setTextColor(positiveColor)
                    // mutate() gives this drawable its own state, so the tint does not change
                    // other users of the same resource.
                    drawable?.mutate()?.setTint(positiveColor)
                }
                groupOffers.setVisible(true)
                tvProductOfferCount.text = details.getOfferCount()
                tvProductOfferInfo.text = details.getOfferMessage()
                tvProductOfferInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                tvProductOfferInfo.setOnClickListener {
                    currentItem?.let { item ->
                        onProductAction(item, CLICK_TYPE_PRODUCT_OFFERS, null, null)
                    }
                }
            } else {
                groupOffers.setVisible(false)
            }
        } else {
            groupOffers.setVisible(false)
        }

        // Shows price drop alert if available
        val layoutPriceDrop = binding.layoutPriceDrop
        val txtDropPrice = binding.txtDropPrice
        val imgPriceDrop: LottieAnimationView = binding.imgPriceDrop

        if (showPriceDrop) {
            // Uses the truncated integer value, so a drop below 1 such as 0.5 hides the layout.
            if (cartProduct.priceDropValue.toInt() > 0) {
                layoutPriceDrop.setVisible(true)
                txtDropPrice.text = context.getString(
                        R.string.rupee_symbol_,
                        cartProduct.priceDropValue
                )

                // With animation off, progress 1 jumps straight to the last frame so the final
                // state still shows.
                if (animatePriceDrop) {
                    imgPriceDrop.playAnimation()
                } else {
                    imgPriceDrop.progress = 1f
                }
            } else {
                layoutPriceDrop.setVisible(false)
            }
        } else {
            layoutPriceDrop.setVisible(false)
        }

        // Shown only when quick view is enabled and minQuantity is not 4.
        binding.quickViewIndicator.visibility = if (quickViewEnabled &&
            cartProduct.minQuantity != 4
        ) VISIBLE else GONE

        // Runs last, so the exclusion message reflects this product's priceInfo on every bind.
        setExclusionCommunication(cartProduct)
    }

    /**
     * Pass null to stop forwarding. onProductAction then does nothing.
     */
    fun setActionListener(listener: ProductActionListener?) {
        actionListener = listener
    }

    /**
     * Takes effect only on the next bind.
     */
    fun setEnableQuickView(enable: Boolean) {
        quickViewEnabled = enable
    }

    /**
     * Replaces the default listener set in init, including the product-click forwarding.
     */
    fun setTopRightAction(listener: View.OnClickListener?) {
        binding.btnTopRightAction.setOnClickListener(listener)
    }

    fun setTopRightActionIcon(@DrawableRes res: Int) {
        binding.btnTopRightAction.setImageResource(res)
    }

    override fun getTopRightActionView(): ImageView {
        return binding.btnTopRightAction
    }

    override fun getView(): RevampProductCardView {
        return this
    }

    /**
     * Every internal click ends here and is forwarded unchanged. It is dropped when no listener is
     * set.
     */
    override fun onProductAction(item: CartProduct, clickType: Int, postData: ProductActionData?, internalMetaData: String?) {
        actionListener?.onProductAction(item, clickType, postData, internalMetaData)
    }
}
