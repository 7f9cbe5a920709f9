package com.fsn.nds.app.modules.pdp.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.ImpressionRecord
import com.fsn.nds.app.analytics.ImpressionTracker
import com.fsn.nds.app.analytics.mixpanel.PdWidgetsVisibilityData
import com.fsn.nds.app.analytics.mixpanel.ProductDescriptionPageData
import com.fsn.nds.app.analytics.mixpanel.ProductReviewData
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageProductInfo
import com.fsn.nds.app.modules.dynamicoffers.presentation.CountdownViewModel
import com.fsn.nds.app.modules.home.HomeCallbackAdapter
import com.fsn.nds.app.modules.pdp.ExploreMediaCallback
import com.fsn.nds.app.modules.pdp.ExploreMediaProvider
import com.fsn.nds.app.modules.pdp.PdpHelper
import com.fsn.nds.app.modules.pdp.PdpReviewBridge
import com.fsn.nds.app.modules.pdp.ProductImpressionPublisher
import com.fsn.nds.app.modules.pdp.adapter.ColorOptionAdapter
import com.fsn.nds.app.modules.pdp.adapter.EcommPolicyAdapter
import com.fsn.nds.app.modules.pdp.dialogs.v2.SelectSizeBottomSheet
import com.fsn.nds.app.modules.pdp.edd.view.widget.Edd
import com.fsn.nds.app.modules.wishlist.pricereveal.PriceRevealViewModel
import com.fsn.nds.app.objects.Media
import com.fsn.nds.app.objects.PriceRevealData
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.EddConfig
import com.fsn.nds.app.objects.RemoteConfig.EddConfigHelper
import com.fsn.nds.app.objects.RemoteConfig.ListingPrConfig
import com.fsn.nds.app.objects.RemoteConfig.MediaConfig
import com.fsn.nds.app.objects.RemoteConfig.PDPPrConfig
import com.fsn.nds.app.objects.RemoteConfig.PdpConfig
import com.fsn.nds.app.objects.RemoteConfig.PdpWishlistConfig
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.utils.StickyButtonController
import com.fsn.nds.app.utils.collection.IteratorUtils
import com.fsn.nds.app.utils.fragments.ProductActionFragment
import com.fsn.nds.app.utils.scroll.ScrollHost
import com.fsn.nds.app.widgets.PDPMediaViewer
import com.fsn.nds.app.widgets.widget.price.PriceRevealPatch
import com.fsn.nds.databinding.BestPriceBinding
import com.fsn.nds.databinding.PriceRevealPatchBinding
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.api.ApiConfig
import com.fsn.nds.infrastructure.api.Environment2
import com.google.gson.annotations.SerializedName
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.c0
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import kotlin.j1
import kotlin.math.min

// Fragment that shows a product's description page: product media, price reveal and
// wishlist styling, stock state, the WhatsApp support section and analytics data.
open class ProductDescriptionFragment : ProductActionFragment(), ProductMediaFragment.MediaPageListener,
        NotifyMeFragment.ProceedListener,
        StickyButtonController.StickyButtonListener, com.clevertap.android.sdk.displayunits.c,
        PdpReviewBridge.ReviewPageCallback, ImpressionTracker.ImpressionSource<ImpressionRecord>,
        ScrollHost, FragmentResultListener {

    @JvmField
    var impressionSource: ProductImpressionPublisher? = null

    @JvmField
    var priceRevealViewModel: PriceRevealViewModel? = null

    @JvmField
    var dynamicOffersPresenter: CountdownViewModel? = null

    @JvmField
    var productViewModel: ProductViewModel? = null

    @JvmField
    var headerHeight = 0

    lateinit var exploreMediaProvider: ExploreMediaProvider

    @JvmField
    var isPriceRevealEnabled = false

    @JvmField
    var pageData: ProductDescriptionPageData? = null

    @JvmField
    var colorOptionAdapter: ColorOptionAdapter? = null

    @JvmField
    var sizeAdapter: SelectSizeBottomSheet.SizeAdapter? = null

    @JvmField
    var cachedSizeChartRevampConfig: PdpConfig.SizeChartRevampConfig? = null

    @JvmField
    var coroutineJob: j1? = null

    @JvmField
    var mixpanelTracker: ProductReviewData? = null

    @BindView(R.id.edd_view)
    lateinit var eddView: Edd

    @JvmField
    var mediaSubscription: Disposable? = null

    @JvmField
    var productSku: String? = null

    @BindView(R.id.image_viewer)
    lateinit var imageViewer: PDPMediaViewer

    @JvmField
    var pdpHelper: PdpHelper? = null

    @JvmField
    var product: Product? = null

    @BindView(R.id.layout_ecia_delivery_policy)
    lateinit var layoutEcommSection: ConstraintLayout

    @BindView(R.id.layout_whatsapp)
    lateinit var layoutWhatsApp: View

    @JvmField
    var defaultWidgetTag: String? = null

    @BindView(R.id.price_reveal_patch)
    lateinit var priceRevealPatch: PriceRevealPatch

    @BindView(R.id.r_info_sections)
    lateinit var rInfoSections: RecyclerView

    @BindView(R.id.layout_whatsApp_widget)
    lateinit var rlWhatsApp: View

    @BindView(R.id.rl_main_parent)
    lateinit var rootLayout: CoordinatorLayout

    @JvmField
    var fullImageMedia: Pair<*, *>? = null

    lateinit var binding: BestPriceBinding

    @BindView(R.id.txt_oos_note)
    lateinit var txtOOSNote: TextView

    @BindView(R.id.txt_product_title)
    lateinit var txtProductTitle: TextView

    @JvmField
    var lastScrollY = 0

    @JvmField
    var popupWindow: PopupWindow? = null

    @JvmField
    var adapter: EcommPolicyAdapter? = null

    @JvmField
    val visibleRect: Rect = Rect()

    @JvmField
    val impressionTrackers = ArrayList<Any?>()

    @JvmField
    val addedSkus = ArrayList<String>()

    @JvmField
    var wishlistIconRes = 0

    @JvmField
    var pendingClickPosition = -1

    @JvmField
    val attributes = HashMap<String, String>()

    @JvmField
    var hasTrackedView = false

    @JvmField
    var hasLoaded = false

    @JvmField
    var isFirstLoad = true

    @JvmField
    var isRestored = false

    @JvmField
    val apiConfig: Environment2 = ApiConfig.ENVIRONMENT

    @JvmField
    val impressionHelper: PdWidgetsVisibilityData = PdWidgetsVisibilityData()

    class ScrollConfig {
        // Gson builds this through the implicit no-arg constructor, so fields absent from the JSON
        // keep false and 0.0.
        @SerializedName("shouldScrollToWidgets")
        @JvmField
        internal var shouldScrollToWidgets = false

        @SerializedName("imageViewRatio")
        @JvmField
        internal var imageViewRatio = 0.0
    }

    final override fun getProductPageInfo(): RetinaPageProductInfo {
        val productInfo = RetinaPageProductInfo()
        // Without a product, an empty info object is returned rather than null.
        val mProduct: Product = product ?: return productInfo

        productInfo.productId = mProduct.id
        productInfo.productBrand = mProduct.title
        productInfo.productSku = mProduct.sku
        productInfo.productName = mProduct.subTitle
        // An empty string becomes 0.0, and a non-numeric string throws NumberFormatException. The
        // same rule applies to productMrp.
        productInfo.productDp =
                if (mProduct.discountedPrice.isEmpty()) 0.0 else mProduct.discountedPrice.toDouble()
        productInfo.productMrp = if ((mProduct.price.isEmpty())) 0.0 else mProduct.price.toDouble()
        return productInfo
    }

    fun buildPageData(product: Product): ProductDescriptionPageData {
        // productViewModel must be non-null. The offer flags are true when the matching
        // pdpOfferCount value is above zero. The colour count is 0 when the list is null.
        val data = ProductDescriptionPageData(
                product, !product.videoMediaSources.isEmpty(),
                productViewModel!!.pdpOfferCount.first > 0,
                productViewModel!!.pdpOfferCount.second > 0,
                !TextUtils.isEmpty(product.disclaimer), false,
                pendingClickPosition, productViewModel!!.pdpOfferCount.first,
                productViewModel!!.pdpOfferCount.second,
                productViewModel!!.offerWithTimerCount,
                productViewModel!!.couponWithTimerCount,
                AppUtils.joinColorNames(product.colorOptionsWithNoPrimaryColor),
                if (product.colorOptionsWithNoPrimaryColor != null) product.colorOptionsWithNoPrimaryColor.size else 0,
                null, null)
        // This stores the fragment's product field, not the argument passed in.
        data.product = this.product
        data.deliveryPinCode = getDeliveryPinCode()
        return data
    }

    fun bindProductMedia(product: Product?) {
        if (product == null) return

        val mediaConfig: MediaConfig? = getPdpConfig()?.mediaConfig
        var lastPosition: Int? = 0
        if (mediaConfig != null) {
            // If the key is missing from the sequence, the result is null, which becomes 0 at
            // finalLastPosition.
            lastPosition = mediaConfig.mediaSequence["catalog_images"] as Int?
        }

        // This copy lets the removal and the video insertion below leave product.productMedia
        // itself unchanged.
        val mediaList: MutableList<Media> = ArrayList(product.productMedia)
        IteratorUtils.removeIf(mediaList.iterator(), HomeCallbackAdapter(25))
        if (!product.videoMediaSources.isEmpty() && mediaConfig != null && mediaConfig.isEnabled) {
            // videoPosition is 1-based and is clamped into [0, size]. With 5 images, videoPosition
            // 3 inserts at index 2. Values of 0 or less insert at the front, and 10 appends at the
            // end.
            val videoIndex = mediaConfig.videoPosition - 1
            mediaList.addAll(
                    min(if (videoIndex < 0) 0 else videoIndex, mediaList.size),
                    product.videoMediaSources
            )
            // The video settings are applied to the same objects already inserted into mediaList.
            // Entries whose type is not Video are left as they are.
            for (media in product.videoMediaSources) {
                if (media.mediaType == Media.MediaType.Video) {
                    media.setShowVideoControls(mediaConfig.showVideoControls())
                    media.setVideoAutoPlay(mediaConfig.videoAutoPlay())
                    media.setSoundControl(mediaConfig.soundControl)
                    media.setVideoFormat(mediaConfig.videoFormat)
                }
            }
        }

        // add image
        if (mediaList.isNotEmpty()) {
            loadProductImage(false)
            val height = rootLayout.height
            imageViewer.titleLineCount = txtProductTitle.lineCount
            imageViewer.containerHeight = height
            imageViewer.setMedia(
                    childFragmentManager,
                    mediaList,
                    getMediaAspectRatio(mediaList),
                    this,
                    impressionSource
            )
        }

        // This runs even when mediaList is empty and the viewer was not given media.
        markFullImageMedia(mediaList)
        val productId = product.id
        val finalLastPosition = lastPosition ?: 0
        // dispose the previous subscription to avoid stale callbacks
        mediaSubscription?.apply {
            if (!isDisposed) dispose()
        }
        val provider = exploreMediaProvider
        val providerContext: Context? = this.context
        // The session is reset before eligibility is checked and a new stream is built.
        provider.session.reset()
        // falls back to an empty source when explore media is not available
        val source = try {
            if (provider.isEligible(providerContext, productId)) {
                provider.exploreMedia.flatMap(ExploreMediaCallback(provider, 0))
            } else {
                c0.empty()
            }
        } catch (e: IllegalStateException) {
            c0.empty()
        }
        // The mapper gets the same mediaList handed to the viewer, along with the catalog_images
        // position. Results are delivered on the main thread.
        val disposable = source.filter(HomeCallbackAdapter(29))
                .map(ExploreMediaMapper(mediaList, finalLastPosition, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FragmentCallback(this, 22))
        // The subscription is kept so that the next bind can dispose it before subscribing again.
        mediaSubscription = disposable
        RxUtils.track(disposable)

        // The tracker is tied to viewLifecycleOwner, so it follows the view's lifecycle rather
        // than the fragment's.
        ImpressionTracker.Builder(
                viewLifecycleOwner,
                this,
                HomeCallbackAdapter(26),
                HomeCallbackAdapter(27)
        )
                .build()
    }

    final override fun getSiteNavigation(): HashMap<String, String>? {
        // Both values must be non-blank. If only one is set, the superclass navigation is used
        // instead.
        if (pageData != null && !pageData?.siteNavigation.isNullOrBlank() && !pageData?.siteSubNavigation.isNullOrBlank()) {
            val map = HashMap<String, String>()
            map["site_navigation"] = pageData?.siteNavigation ?: ""
            map["site_sub_navigation"] = pageData?.siteSubNavigation ?: ""
            return map
        }

        return super.getSiteNavigation()
    }

    fun updatePriceReveal(product: Product) {
        // Both price views are hidden first, so each branch only turns on what applies. Otherwise
        // a previous call's state could stay visible.
        priceRevealPatch.visibility = View.GONE
        binding.priceBlock.salePriceLayout.visibility = View.GONE

        // base data to apply widget
        val priceRevealData: PriceRevealData? = product.priceRevealData
        // Non pr data
        val nonPrProductConfig: ListingPrConfig? = productViewModel!!.nonPrProductConfig
        // The price reveal patch requires an in-stock product and priceRevealData. Everything else
        // falls through to the non-PR styling, which still needs the product in stock.
        if (!product.isOOS && (priceRevealData != null)) {
            val priceRevealConfig: PDPPrConfig? = productViewModel!!.priceRevealConfig
            if (priceRevealConfig != null && priceRevealConfig.enabled) {
                isPriceRevealEnabled = true
                priceRevealPatch.visibility = View.VISIBLE
                priceRevealPatch.setBanner(priceRevealConfig.bannerImageUrl)
                priceRevealPatch.setSubtext(priceRevealConfig.saleText)
                val price = AppUtils.formatPrice(priceRevealData.sp)
                val discount = priceRevealData.discount
                val discountText: String = if (discount != null) {
                    try {
                        // The discount is truncated, not rounded: "12.7" becomes "12". A value
                        // that cannot be parsed gives "", and that hides the discount below.
                        discount.toDouble().toInt().toString()
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    ""
                }
                val patchBinding: PriceRevealPatchBinding = priceRevealPatch.binding
                patchBinding.txtPrice.text =
                        priceRevealPatch.context.getString(R.string.price, "\u20b9", price)
                val discountLabel = priceRevealPatch.context.getString(R.string.pr_discount, discountText)
                val txtDiscount = patchBinding.txtDiscount
                txtDiscount.text = discountLabel
                if (!priceRevealPatch.displayConfig.showPrice) {
                    patchBinding.txtPrice.text = null
                }
                // hide the discount when it is disabled, missing or zero
                if (!priceRevealPatch.displayConfig.showDiscount || discountText.isEmpty() || discountText == "0") {
                    txtDiscount.text = null
                }
                priceRevealPatch.setAction(ConsumerHelper(this, 0))
                priceRevealPatch.setStyle(productViewModel!!.toStyle(priceRevealConfig))
                setViewMargins(
                        binding.priceBlock.priceContainer,
                        AppUtils.dpToPx(16),
                        AppUtils.dpToPx(16),
                        AppUtils.dpToPx(16),
                        AppUtils.dpToPx(12)
                )
            }
        } else {
            // Check if non pr data available and apply it

            if (!product.isOOS && (nonPrProductConfig != null)) {
                if (!nonPrProductConfig.isPipeVisible) binding.priceBlock.pipeView.visibility =
                        View.GONE else {
                    binding.priceBlock.pipeView.visibility = View.VISIBLE
                    // Color.parseColor throws IllegalArgumentException for an empty or malformed
                    // colour string.
                    binding.priceBlock.pipeView.background.colorFilter =
                            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                    Color.parseColor(nonPrProductConfig.pipeColor),
                                    BlendModeCompat.SRC_ATOP
                            )
                }
                binding.priceBlock.txtSaleText.text = nonPrProductConfig.saleText
                // saleTextColor goes through the same parseColor rule as pipeColor.
                binding.priceBlock.txtSaleText.setTextColor(
                        Color.parseColor(
                                nonPrProductConfig.saleTextColor
                        )
                )
                if (product.salePriceLiveFlag) {
                    binding.priceBlock.salePriceLayout.visibility = View.VISIBLE
                    setViewMargins(
                            binding.priceBlock.priceContainer,
                            AppUtils.dpToPx(16),
                            AppUtils.dpToPx(16),
                            AppUtils.dpToPx(16),
                            0
                    )
                } else {
                    binding.priceBlock.salePriceLayout.visibility = View.GONE
                }
            }
        }
    }

    fun getSelectedProduct(): Product? {
        val adapter = sizeAdapter
        // -1 means no size is selected, and the base product is returned.
        if (adapter != null && adapter.selectedPosition != -1) {
            return adapter.selectedItem as Product
        }
        return product
    }

    fun updateOosState(product: Product, addEventPresent: Boolean) {
        // A SKU already present in addedSkus takes precedence over the stock state. The footer is
        // set up, and notify-me and add-to-bag are skipped. Once addedSkus is non-empty,
        // sizeAdapter must be non-null here.
        if (!addedSkus.isEmpty() && sizeAdapter!!.selectedPosition != -1 && addedSkus.contains(
                        (sizeAdapter!!.selectedItem as Product).sku
                )
        ) {
            setupFooterButton()
        } else if (!addedSkus.isEmpty() &&
                product.type == Product.ProductType.Simple &&
                colorOptionAdapter!!.selectedPosition != -1 &&
                addedSkus.contains((colorOptionAdapter!!.selectedItem as com.fsn.nds.app.objects.Color).sku)
        ) {
            setupFooterButton()
        }
        // Update Notify Me button, if product is OOS
        else if (product.isOOS) {
            // For an out-of-stock product without an add event, nothing changes, and txtOOSNote
            // keeps its current visibility.
            if (addEventPresent) {
                updateNotifyMeButton()
            }
        } else {
            updateAddToBagButton()
            txtOOSNote.visibility = View.GONE
        }
        // EddConfig takes precedence over the new flow, and only one of the two views is toggled.
        if (EddConfig.isEnabledForPdp()) {
            eddView.visibility = if (!product.isOOS) View.VISIBLE else View.GONE
        } else if (EddConfigHelper.Helper.isNewFlowEnabled()) {
            layoutEcommSection.visibility = if (!product.isOOS) View.VISIBLE else View.GONE
        }
    }

    fun updateWhatsAppSection(product: Product) {
        val whatsAppIdentifier: String? = product.whatsAppIdentifier
        val nfWhatsapp: PdpConfig.NFWhatsApp? = getPdpConfig()?.getWhatsAppConfig(whatsAppIdentifier)
        val visibilityData = impressionHelper
        var isShown = false

        if (nfWhatsapp != null && !TextUtils.isEmpty(nfWhatsapp.mobileNumber)) {
            val startTime = nfWhatsapp.startTime
            val endTime = nfWhatsapp.endTime
            val workingDays = nfWhatsapp.workingDays
            val excludedDates = nfWhatsapp.excludedDates

            // All four schedule fields and a non-empty mobile number are required. If any is
            // missing, the section and the button stay hidden.
            if (startTime != null && endTime != null && workingDays != null && excludedDates != null) {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

                // Parse start and end times
                try {
                    val startCalendar = Calendar.getInstance()
                    // SimpleDateFormat.parse throws ParseException on a malformed time. The catch
                    // below logs it, and isShown stays false, so the section is hidden.
                    startCalendar.time = timeFormat.parse(startTime) ?: startCalendar.time
                    val startHour = startCalendar[Calendar.HOUR_OF_DAY]
                    val startMinute = startCalendar[Calendar.MINUTE]

                    val endCalendar = Calendar.getInstance()
                    endCalendar.time = timeFormat.parse(endTime) ?: endCalendar.time
                    val endHour = endCalendar[Calendar.HOUR_OF_DAY]
                    val endMinute = endCalendar[Calendar.MINUTE]

                    // Get current date and time details
                    val currentCalendar = Calendar.getInstance()
                    val currentHour = currentCalendar[Calendar.HOUR_OF_DAY]
                    val currentMinute = currentCalendar[Calendar.MINUTE]
                    val currentDayOfWeek = currentCalendar[Calendar.DAY_OF_WEEK]
                    // Excluded dates are compared as plain "yyyy-MM-dd" strings in the device's
                    // time zone, so each configured entry must use exactly that format.
                    val currentDate = dateFormat.format(currentCalendar.time)

                    // Prepare allowed values

                    val workingDaysList = workingDays.split(",").map { it.trim() }
                    val excludedDatesList = excludedDates.split(",").map { it.trim() }

                    // Check if current time is within the start and end boundaries of the day
                    val isWithinTimeBoundaries = (currentHour > startHour
                            || (currentHour == startHour && currentMinute >= startMinute)) &&
                            (currentHour < endHour || (currentHour == endHour && currentMinute < endMinute))

                    if (isWithinTimeBoundaries) {
                        // Check if today is a working day and not an excluded date
                        val dayCalendar = Calendar.getInstance()
                        dayCalendar.set(Calendar.DAY_OF_WEEK, currentDayOfWeek)
                        // The day name is formatted with "EEE" in the device's default locale, so
                        // it reads "Mon" under English. The workingDays entries must use that same
                        // spelling and locale to match.
                        val currentDayOfWeekString = SimpleDateFormat(
                            "EEE",
                            Locale.getDefault()
                        ).format(dayCalendar.time)

                        isShown = workingDaysList.contains(currentDayOfWeekString) &&
                                !excludedDatesList.contains(currentDate)
                    }
                } catch (e: Exception) {
                    CrashlyticsLog.recordException(e)
                }
            }
        }

        if (isShown && nfWhatsapp != null) {
            layoutWhatsApp.findViewById<TextView>(R.id.txt_whats_app_title).text = nfWhatsapp.title
            layoutWhatsApp.findViewById<TextView>(R.id.txt_whats_app_sub_title).text =
                    nfWhatsapp.subTitle
            layoutWhatsApp.visibility = View.VISIBLE
            defaultWidgetTag = nfWhatsapp.mobileNumber
            rlWhatsApp.setOnClickListener(ConsumerHelper(this, 10))

            // Show the Whatscall button
            binding.priceBlock.whatsAppButton.visibility = View.VISIBLE
            visibilityData.whatsAppVisible = true
        } else {
            layoutWhatsApp.visibility = View.GONE
            // In the hidden state, the info sections' margins are also reset to zero.
            setViewMargins(rInfoSections, 0, 0, 0, 0)

            // Hide the Whatscall button
            binding.priceBlock.whatsAppButton.visibility = View.GONE
            visibilityData.whatsAppVisible = false
        }
    }

    fun getSizeChartRevampConfig(): PdpConfig.SizeChartRevampConfig? {
        // Only a non-null result is cached. A null config is looked up again on every call.
        if (cachedSizeChartRevampConfig == null) {
            val config: PdpConfig? = getPdpConfig()
            cachedSizeChartRevampConfig = config?.sizeChartRevamp
        }
        return cachedSizeChartRevampConfig
    }

    fun updateWishlistButton(isChecked: Boolean) {
        val companion = PdpWishlistConfig.Companion
        // Without customisation, the same icon resource is used whether or not isChecked is set.
        if (!companion.isCustomisationEnabled()) {
            binding.wishlistIcon.setImageResource(wishlistIconRes)
            if (isPriceRevealEnabled) priceRevealPatch.setWishlistImage(wishlistIconRes)
            return
        }

        val wishlistConfig = companion.get()
        // A null background skips the styling. Any other drawable type fails this cast with
        // ClassCastException.
        val drawable = binding.wishlistButton.background as GradientDrawable?
        if (drawable != null && wishlistConfig != null) {
            if (isChecked) {
                applyPriceRevealStyle(
                        drawable,
                        wishlistConfig.selectedBorderColor,
                        wishlistConfig.selectedBackgroundColor,
                        wishlistConfig.selectedTextColor,
                        wishlistConfig.image
                )
            } else {
                // The unselected state passes an empty image.
                applyPriceRevealStyle(
                        drawable,
                        wishlistConfig.unSelectedBorderColor,
                        wishlistConfig.unSelectedBackgroundColor,
                        wishlistConfig.unSelectedTextColor,
                        ""
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun newArguments(
                sku: String?,
                productTag: String?,
                dynamicTextFromPlp: String?,
                widgetName: String?,
                tag: String?,
                positionInList: Int,
                clickInteraction: String?,
                widgetType: Int,
                plpEdd: String?
        ): Bundle {
            // The keys are literal strings and must be read back with exactly this spelling, for
            // example "product_sku" with an underscore but "product-tag" with a hyphen.
            val bundle = Bundle()
            bundle.putString("product_sku", sku)
            bundle.putString("product-tag", productTag)
            bundle.putString("ProductDescriptionFragment.dynamicTextFromPLP", dynamicTextFromPlp)
            bundle.putString("widget_name", widgetName)
            bundle.putString("tag", tag)
            bundle.putInt("position-in-list", positionInList)
            bundle.putInt("widget_type", widgetType)
            bundle.putString("click-interaction", clickInteraction)
            bundle.putString("plp_edd", plpEdd)
            return bundle
        }

        // Largest aspect ratio among the media; 0.75 when it is not positive.
        @JvmStatic
        fun getMediaAspectRatio(list: List<Media>): Double {
            // The list must not be empty, because list[0] would throw. The only call here is
            // guarded by mediaList.isNotEmpty().
            var aspectRatio = list[0].aspectRatio
            for (i in 1 until list.size) {
                if (aspectRatio < list[i].aspectRatio) {
                    aspectRatio = list[i].aspectRatio
                }
            }
            // The negated comparison also catches NaN, so zero, negative and NaN all give 0.75.
            // For example, ratios 0.5, 1.2 and 0.8 give 1.2.
            return if (!(aspectRatio > 0.0)) 0.75 else aspectRatio
        }

        @JvmStatic
        fun getPolicyAnalyticsKey(policy: Product.EcommPolicy): String? {
            // A missing type with the name "alteration" (any case) gives "alteration", and any
            // other name gives "". Unknown types are returned unchanged, and if both type and name
            // are null the result is null.
            return if (policy.type == null && policy.policyName != null) {
                if ("alteration".equals(
                                policy.policyName,
                                ignoreCase = true
                        )
                ) "alteration" else ""
            } else when (policy.type) {
                "Delivery Policy" -> "delivery_details"
                "Return And Exchange Policy" -> "return_and_exchanges"
                "COD Policy" -> "cash_on_delivery"
                else -> policy.type
            }
        }

    }

}
