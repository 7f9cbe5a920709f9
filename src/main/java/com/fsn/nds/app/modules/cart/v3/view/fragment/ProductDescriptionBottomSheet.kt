/*
 * Shows a product's quick view in a bottom sheet, with title, formatted price, an image carousel
 * and an add-to-bag button, and reports the outcome to the host through the fragment result API.
 * onCreate reads the parcelled Input from the arguments and asks the fragment-scoped
 * ProductViewModel for rating and highlight data, which onCreateView observes. onViewCreated binds
 * the product to the views and sets up the carousel. Either the primary button or onDismiss sends
 * one Result under REQUEST_KEY. The primary button clears dismissAction first, so a dismissal
 * after it sends nothing more.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.view.SpacingItemDecoration
import com.fsn.nds.app.objects.Media
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.CartConfig
import com.fsn.nds.app.objects.RemoteConfig.ProductHighlightsConfig
import com.fsn.nds.app.objects.RemoteConfig.QuickViewV2Config
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.utils.text.style.TextAppearanceSpanCompat
import com.fsn.nds.app.widgets.PriceView
import com.fsn.nds.databinding.ProductDescriptionBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import org.json.JSONObject
import java.util.Arrays

/**
 * Counters shared by the carousel and both result paths live in mediaItems, zoomedImageIds and
 * totalImages.
 */
class ProductDescriptionBottomSheet : BottomSheetDialogFragment() {

    private var quickViewConfig: QuickViewV2Config? = null
    private var input: Input? = null
    private var enableZoomIn: Boolean = false

    /**
     * Mutable template that onDismiss fills and sends; it is set to null once the primary button
     * has sent its own result.
     */
    var dismissAction: Action.Dismiss? = Action.Dismiss()

    private val viewModel: ProductViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        // Input is null when no arguments were set, and then every product-dependent step below is
        // skipped.
        input = arguments?.getParcelable(INPUT_KEY)
        quickViewConfig = input?.quickViewV2Config
        enableZoomIn = quickViewConfig?.enableZoomIn == true
        input?.product?.run {
            if (quickViewConfig?.enableRatingSummary == true) {

                // The list holds a single element, so joinToString returns that same string.
                val attribute = arrayListOf("review_rating_json,design_code")
                viewModel.getProductSpecificData(parentId, attribute.joinToString(","), attribute, null)
            }

            if (ProductHighlightsConfig.isEnabled()) {
                // Called only when the remote highlights config is on; the result arrives through
                // highlightAttributesList.
                viewModel.getProductById(id)
            }
        }
    }

    lateinit var binding: ProductDescriptionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context: Context? = context
        // Binding is assigned here, so getFirstCompletelyVisiblePosition and onViewCreated must
        // only run after onCreateView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_product_quick_view_dialog, container, true)

        // Observers are tied to viewLifecycleOwner, so updates stop once the view is destroyed,
        // even if the fragment lives on.
        viewModel.topReviews.observe(viewLifecycleOwner, ProductDescriptionChangeObserver(this, 0))

        viewModel.highlightAttributesList.observe(viewLifecycleOwner, ProductDescriptionChangeObserver(this, 1))

        viewModel.productSpecificLoadingState.observe(viewLifecycleOwner, ProductDescriptionChangeObserver(this, 2))
        return binding.root;
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Skipped when dismissAction is null, which happens after the primary button has already
        // posted a Primary result.
        dismissAction?.run {
            zoomedImageCount = zoomedImageIds.size
            this.totalImages = this@ProductDescriptionBottomSheet.totalImages
            // Reads binding, so this relies on the view having been created before the dialog is
            // dismissed.
            position = getFirstCompletelyVisiblePosition()
            setFragmentResult(
                REQUEST_KEY,
                Bundle().apply { putParcelable(RESULT_KEY, Result(this@run)) }
            )
        }
        super.onDismiss(dialog)
    }

    /**
     * Gives -1 when the carousel has no layout manager; the LinearLayoutManager call also gives -1
     * when no item is fully visible.
     */
    fun getFirstCompletelyVisiblePosition(): Int {
        return if (binding.bannerView.recyclerView.layoutManager != null) {
            (binding.bannerView.recyclerView.getLayoutManager() as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        } else {
            -1
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rating shimmer runs only when the rating summary is enabled, matching the rating
        // request made in onCreate.
        var showRating = quickViewConfig?.enableRatingSummary == true

        if (showRating) {
            binding.ratingShimmer.startShimmer()
        } else {
            binding.ratingShimmer.setVisibility(View.GONE)
        }

        binding.toolbar.setNavigationOnClickListener(View.OnClickListener { this.dismiss() })
        (dialog as BottomSheetDialog).behavior.run {
            isDraggable = false
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        input?.product?.run product@{

            val cartConfig = CartConfig.getConfig()
            binding.titleText.run {
                if (cartConfig?.isRevampedUi == true) {
                    isAllCaps = false
                }
                text = this@product.title
            }
            binding.subtitleText.text =
                "$subTitle${if (this@product.selectedColor.isNullOrEmpty()) "" else " (${this@product.selectedColor})"}"
            val discount = this@product.discount
            var price = this@product.price
            var discountedPrice = this@product.discountedPrice

            binding.priceView.run {
                val context = this.context
                if (!TextUtils.isEmpty(price)) {
                    // Both prices are replaced by currency-formatted strings, and the sections
                    // below work only on these formatted values.
                    price =
                        context.getString(R.string.price, "\u20B9", PriceView.formatPrice(price?.toFloat()))
                }
                if (!TextUtils.isEmpty(discountedPrice)) {
                    discountedPrice = context.getString(R.string.price, "\u20B9", PriceView.formatPrice(discountedPrice.toFloat()))
                }
                TextViewCompat.setAutoSizeTextTypeWithDefaults(priceView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
                TextViewCompat.setTextAppearance(priceView, R.style.App_titleSmall)
                discountView.visibility = View.GONE
                // A null, "0" or "0.0" discount shows only the plain price; return@run leaves just
                // this priceView block, and media setup still runs.
                if (discount == null || discount.equals("0", ignoreCase = true) || discount.equals("0.0", ignoreCase = true)) {
                    priceView.text = price
                    return@run
                }

                // With a discount the text becomes the discounted price, a space, the original
                // price in a smaller struck-through muted colour, a space and a green discount
                // label.
                val discountedPricePart = SpannableStringBuilder(discountedPrice)

                val sStyle = SpannableString(price)

                val textAppearanceSpan =
                    TextAppearanceSpanCompat(context, R.style.App_bodyMedium)

                // The spans cover the whole price string; the !! assumes a price is present
                // whenever a discount is.
                sStyle.setSpan(textAppearanceSpan, 0, price!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sStyle.setSpan(
                    StrikethroughSpan(),
                    0,
                    price!!.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sStyle.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.dark_navy_blue_36
                        )
                    ),
                    0,
                    price!!.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                discountedPricePart.append(" ")
                discountedPricePart.append(sStyle)

                // The discount value is passed into the R.string.discount format string, so the
                // label's wording comes from resources.
                val discountLabelPart = resources.getString(R.string.discount, discount)
                val spannableString = SpannableString(discountLabelPart)
                spannableString.setSpan(
                    TextAppearanceSpanCompat(context, R.style.App_bodyMedium),
                    0,
                    discountLabelPart.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.kelly_green)),
                    0,
                    discountLabelPart.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                discountedPricePart.append(" ")
                discountedPricePart.append(spannableString)

                priceView.text = discountedPricePart
            }

            // Cleared first, so a recreated view does not add the same images twice.
            mediaItems.clear()
            productMedia.filter { m -> m.getMediaType() == Media.MediaType.Image }
                .run { mediaItems.addAll(map { m -> Media.toMedia(m.imageUrl, if (size > 1) .75 else .86) }) }

            binding.bannerView.run {
                // The scrollbar and a viewport of 86% of the screen width are set only when there
                // is more than one image to scroll through.
                if (mediaItems.size > 1) {
                    setHorizontalScrollBarEnabled(true)
                    setViewPortWidth((AppUtils.screenWidth * .86).toInt());
                }
                isSnappingEnabled = false
                setItemScaleType(ImageView.ScaleType.CENTER_CROP)
                usePhotoLayout = enableZoomIn

                if (usePhotoLayout) {
                    // The zoom coachmark is shown only until it has been seen once
                    val sharedPreferences =
                        requireContext().getSharedPreferences(
                            SHARED_PREFERENCE_NAME,
                            Context.MODE_PRIVATE
                        )

                    val coachmarkCount = sharedPreferences?.getInt(KEY_COACHMARK_COUNT, 0) ?: 0
                    // With threshold 1, a stored count of 0 makes the layout pending; the write
                    // below stores 2, so on later opens 2 < 1 is false.
                    isInitialLayoutPending = coachmarkCount < KEY_COACHMARK_THRESHOLD

                    requireContext().getSharedPreferences(
                        SHARED_PREFERENCE_NAME,
                        Context.MODE_PRIVATE
                    ).run {
                        if (this != null) {
                            val editor = edit()
                            editor.putInt(
                                KEY_COACHMARK_COUNT,
                                KEY_COACHMARK_THRESHOLD + 1
                            )
                            editor.apply()
                        }
                    }
                }

                // Each call to onViewCreated adds another decoration, spaced by the
                // quick_view_item_margin dimension.
                addItemDecoration(SpacingItemDecoration(this@ProductDescriptionBottomSheet.resources.getDimensionPixelSize(R.dimen.quick_view_item_margin)))
                setItems(mediaItems)

                // Saved in the fragment field so both result paths can report the image count.
                totalImages = mediaItems.size
                setOnItemClickListener { position, _ -> FragmentListenerDispatcher(this@ProductDescriptionBottomSheet, 0).onEvent(position, null) }
                positionListener = ProductDescriptionQuickViewListener(this@ProductDescriptionBottomSheet)
            }

            binding.primaryButton.setOnClickListener {
                // Cleared before dismiss() so onDismiss posts no Dismiss result, and the host
                // receives only the Primary action.
                dismissAction = null
                setFragmentResult(
                    REQUEST_KEY,
                    Bundle().apply {
                        putParcelable(
                            RESULT_KEY,
                            Result(
                                Action.Primary(
                                    this@product,
                                    zoomedImageIds.size,
                                    getFirstCompletelyVisiblePosition(),
                                    totalImages
                                )
                            )
                        )
                    }
                )

                dismiss()
                // Sent after dismiss(); the event carries the use case "cart" and the action
                // "add_to_bag".
                sendEvent(EVENT_ANALYTIKA_NAME, Arrays.asList(use_case_cart, EVENT_ADD_TO_BAG))
            }
        }
    }

    /**
     * Sends [eventName] to Mixpanel with the use case and the action of [path] as properties.
     */
    private fun sendEvent(eventName: String, path: List<String>) {
        // Path must have at least two entries: index 0 becomes the use case and index 1 the
        // action.
        val properties = JSONObject().put("use_case", path[0]).put("action", path[1])
        MixpanelEvents.addCommonProperties(properties)
        MixpanelEvents.sendEvent(eventName, properties)
    }

    /**
     * Holds the carousel's images and is refilled on each onViewCreated.
     */
    val mediaItems = ArrayList<Media>()
    val zoomedImageIds = HashSet<Any>()
    var totalImages = 0;

    /**
     * Parcelable so it can be stored in the fragment arguments under INPUT_KEY and restored by
     * onCreate.
     */
    @Parcelize
    data class Input(
        @SerializedName("quickViewV2Config") val quickViewV2Config: QuickViewV2Config?,
        @SerializedName("product") val product: Product,
        @SerializedName("page") private val pageMeta: PageTrackingData.PageState
    ) : Parcelable

    /**
     * Wrapper stored under RESULT_KEY in the bundle sent with REQUEST_KEY.
     */
    @Parcelize
    data class Result(@SerializedName("action") val action: Action) : Parcelable

    /**
     * The host can check which subtype arrived: Primary for the add-to-bag button, Dismiss for any
     * other close.
     */
    sealed class Action : Parcelable {

        /**
         * Fixed snapshot of the product and the carousel state at the moment the button was
         * tapped.
         */
        @Parcelize
        data class Primary(val product: Product, val zoomedImageCount: Int, val position: Int, val totalImages: Int) : Action()

        /**
         * Fields are var so onDismiss can fill them in place; position defaults to -1, like the
         * carousel's no-position value, and this class leaves navigationOnClick at false.
         */
        @Parcelize
        data class Dismiss(val navigationOnClick: Boolean = false, var zoomedImageCount: Int = 0, var position: Int = -1, var totalImages: Int = 0) : Action()
    }

    companion object {
        private const val INPUT_KEY = "ProductDescriptionBottomSheet.input"
        /**
         * Preference file that holds the zoom coachmark counter read and written in onViewCreated.
         */
        const val SHARED_PREFERENCE_NAME = "COM.FSN.NDSCART_QUICK_VIEW"
        const val KEY_COACHMARK_THRESHOLD = 1
        const val KEY_COACHMARK_COUNT = "COM.FSN.NDSCART_QUICK_VIEW_COACHMARK_COUNT"

        /**
         * Hosts listen on REQUEST_KEY and read the Result stored under RESULT_KEY.
         */
        const val REQUEST_KEY = "ProductDescriptionBottomSheet.quick_view"
        const val RESULT_KEY = "ProductDescriptionBottomSheet.result"

        private const val EVENT_ANALYTIKA_NAME = "quick_view_action"
        private const val use_case_cart = "cart"
        private const val EVENT_ADD_TO_BAG = "add_to_bag"
    }
}
