/*
 * Size-picker bottom sheet for a product. It reads its inputs from the argument bundle built by
 * the factory and fills a horizontal size list. It wires the footer and SizeSelectionListener back
 * to itself through public fields such as binding, adapter and productViewModel. A picked size
 * reaches the footer, whose FooterCtaListener calls selectProduct to return the variant as a
 * fragment result or to a target fragment. Size options refresh whenever the activity-scoped
 * ProductViewModel reports a loaded product page.
 */
package com.fsn.nds.app.modules.pdp.dialogs.v3

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.NdsAnalytics
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.modules.pdp.adapter.SizeOptionAdapter
import com.fsn.nds.app.objects.MeasurementUnits
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.PdpConfig
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.widgets.SpacingItemDecoration
import com.fsn.nds.databinding.DialogSelectSizeRevampBinding
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectSizeBottomSheet : BottomSheetDialogFragment() {
    /**
     * Inflated on first access and kept for the fragment's life, so listeners reading
     * sheet.binding see the same views that onCreateView returns.
     */
    val binding: DialogSelectSizeRevampBinding by lazy {
        DialogSelectSizeRevampBinding.inflate(layoutInflater)
    }

    /**
     * Set in onViewCreated only when the arguments hold a product; AtbDividerListener and
     * selectProduct read its position, where -1 means nothing is selected.
     */
    lateinit var adapter: SizeOptionAdapter

    /**
     * Scoped to the hosting activity, so the loaded product page and the selected size position
     * are shared with other screens of that activity.
     */
    val productViewModel by viewModels<ProductViewModel>(ownerProducer = { requireActivity() })
    private lateinit var recyclerView: RecyclerView
    private var product: Product? = null
    var sourcePage: EventTracker.PageType? = null
    private var previousPage: EventTracker.PageType? = null
    /**
     * Cleared by SizeSelectionListener on the first selection, so size-select analytics fire once
     * per sheet.
     */
    var isFirstBind : Boolean = true
    var sizeChartRevampConfig: PdpConfig.SizeChartRevampConfig? = null
    var selectedMeasurementUnits: MeasurementUnits? = null
    private var stockLogicChangeEnabled: Boolean = false
    var isFromPlpZoomView: Boolean = false
    private var isFromPlpAtb: Boolean = false
    var pageViewTracked: Boolean = false

    object SizeBottomSheetFactory {
        /**
         * The keys written here must match those read in onViewCreated, SizeSelectionListener and
         * SoftInputBottomSheetDialog; a renamed key would make the value read back as null or
         * false.
         */
        fun newInstance(
            item: Product,
            showPrice: Boolean,
            sourcePage: EventTracker.PageType,
            metaData: PageTrackingData.PageState?,
            stockLogicChangeEnabled: Boolean,
            isFromPlpZoomView: Boolean,
            isFromPlpAtb: Boolean
        ): SelectSizeBottomSheet {
            val fragment = SelectSizeBottomSheet()
            val args = Bundle().apply {
                putParcelable("SelectSizeBottomSheetRevamp.product", item)
                putBoolean("SelectSizeBottomSheetRevamp.showPrice", showPrice)
                putSerializable("SelectSizeBottomSheetRevamp.sourcePage", sourcePage)
                putSerializable("SelectSizeBottomSheetRevamp.previousPageMeta", metaData)
                putBoolean("stock_logic_change_enabled", stockLogicChangeEnabled)
                putBoolean("is_from_plp_zoom_view", isFromPlpZoomView)
                putBoolean("is_from_plp_atb", isFromPlpAtb)
            }

            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A custom dialog, so that cancelling the sheet still reports a cancelled result to the
        // target fragment.
        return SoftInputBottomSheetDialog(this, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        product = arguments?.getParcelable("SelectSizeBottomSheetRevamp.product")
        sourcePage =
            arguments?.getSerializable("SelectSizeBottomSheetRevamp.sourcePage") as EventTracker.PageType
        previousPage = (arguments?.getSerializable("SelectSizeBottomSheetRevamp.previousPageMeta") as? PageTrackingData.PageState)?.page
        stockLogicChangeEnabled = arguments?.getBoolean("stock_logic_change_enabled") ?: false
        isFromPlpZoomView = arguments?.getBoolean("is_from_plp_zoom_view") ?: false
        isFromPlpAtb = arguments?.getBoolean("is_from_plp_atb") ?: false

        product?.let { product ->
            val dotSpacedTitle = "${product.title} \u2022 ${product.subTitle}"
            val spannableTitle = SpannableString(dotSpacedTitle)
            // Only the bullet is recoloured: for title Dress and subtitle Red the text is "Dress •
            // Red", the bullet sits at index 6 and the span covers 6 to 7; a bullet inside the
            // title would be coloured instead.
            val dotStartIndex = dotSpacedTitle.indexOf("\u2022")
            spannableTitle.setSpan(
                context?.let { ctx -> ForegroundColorSpan(ctx.resources.getColor(R.color.dark_navy_blue_36)) },
                dotStartIndex, dotStartIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.titleView.text = spannableTitle

            binding.subtitleView.text = if(!TextUtils.isEmpty(product.sizeOptionsTitle)) product.sizeOptionsTitle else getString(R.string.select_size)

            adapter = com.fsn.nds.app.modules.pdp.dialogs.v2.SelectSizeBottomSheet.SizeOptionAdapter(requireContext(), stockLogicChangeEnabled)
            // The listener gets the product read again from the arguments rather than this local
            // value.
            adapter.listener = SizeSelectionListener(this, arguments?.getParcelable("SelectSizeBottomSheetRevamp.product"))

            recyclerView = this@SelectSizeBottomSheet.binding.recyclerView
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            recyclerView.addItemDecoration(SpacingItemDecoration())
            recyclerView.adapter = adapter

            if (isSizeMeasurementLabelEnabled()) {
                binding.layoutSizeMeasurementsRevamp.layoutMeasurementsRevamp.background = null
                (binding.layoutSizeMeasurementsRevamp.layoutMeasurementsRevamp.layoutParams as ViewGroup.MarginLayoutParams)
                    .setMargins(0, AppUtils.dpToPx(8), 0, 0)
            }

            // A null or empty list leaves the adapter as it was; onProductLoaded may fill it
            // later.
            product.sizeOptions?.let { sizes ->
                if (sizes.isNotEmpty()) adapter.updateSizes(sizes)
            }

            // Both footer listeners hold this sheet, so footer actions end in selectProduct and
            // footer type changes move the divider.
            binding.footerView.setPDPFooterCtaListener(FooterCtaListener(this))
            binding.footerView.setPDPFooterCtaTypeChangeListener(AtbDividerListener(this))

            binding.imageView.setOnClickListener {
                dismiss()
            }

            binding.footerView.setProduct(product, "", true)
        }

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // The page view is not sent when opened from both the PLP zoom view and PLP add to bag
        if (!isFromPlpZoomView || !isFromPlpAtb) {
            sendPageViewAnalytics()
        }

        // The emitted value is ignored and each emission reads the current product response
        // instead; because it is tied to viewLifecycleOwner, updates stop once the view is
        // destroyed.
        productViewModel.pdpLoaded.observe(viewLifecycleOwner) {
            onProductLoaded(productViewModel.productDetailsResponse.value?.product)
        }
    }


    /**
     * Does nothing until a size is selected. The variant takes the passed product's internal
     * campaign. Wishlist callers get onActivityResult with the email only for out-of-stock sizes.
     * Other callers get a notifyMe result with the email, or an addToBag result.
     */
    fun selectProduct(product: Product, email: String) {
        if (adapter.position != -1) {
            val selectedSize = adapter.selectedItem as Product

            selectedSize.setInternalCampaign(product.internalCampaign)

            if (sourcePage == EventTracker.PageType.WishList) {
                if (selectedSize.isOOS) {
                    setResultAndDismiss(6789, selectedSize, email)
                } else {
                    setResultAndDismiss(Activity.RESULT_OK, selectedSize, "")
                }
            } else {
                if (selectedSize.isOOS) {
                    setFragmentResult("notifyMe", Bundle().apply {
                        putString("Email", email)
                        putParcelable("Result", selectedSize)
                    })
                    dismiss()
                } else {
                    setFragmentResult("addToBag", Bundle().apply {
                        putParcelable("Result", selectedSize)
                    })
                    dismiss()
                }
            }

        }
    }

    /**
     * Delivers an Intent carrying Result, Email and every argument of this sheet to the target
     * fragment; with no target fragment nothing is delivered, yet the sheet is still dismissed.
     */
    fun setResultAndDismiss(
        resultCode: Int,
        product: Product?,
        email: String?
    ) {
        targetFragment?.onActivityResult(
            targetRequestCode,
            resultCode,
            Intent()
                .putExtra("Result", product)
                .putExtra("Email", email)
                .putExtras(arguments ?: Bundle())
        )
        dismiss()
    }

    /**
     * Runs on every pdpLoaded emission; size options from the loaded page replace the adapter's
     * list, overwriting sizes set in onViewCreated.
     */
    private fun onProductLoaded(productDetailPage: Product?) {
        if (productDetailPage?.sizeOptions?.isNotEmpty() == true) {
            val options = productDetailPage.sizeOptions
            adapter.updateSizes(options as ArrayList<Product>)
        }
        // The page's preferred (first) unit is selected even when there are no variants, and becomes
        // null if the page is null.
        selectedMeasurementUnits = productDetailPage?.measurementUnits?.firstOrNull()
    }

    /**
     * Does nothing without a product, leaving pageViewTracked false; zoom-view opens report the
     * previous page, all others the source page.
     */
    fun sendPageViewAnalytics() {
        val productData = product ?: return
        val isOcEnabled = (productViewModel).pdpOfferCount.first > 0
        NdsAnalytics.trackSizeSelectorLoaded(
            productData,
            isOcEnabled,
            if (isFromPlpZoomView) previousPage else sourcePage,
            isFromPlpZoomView,
            isFromPlpAtb
        )
        pageViewTracked = true
    }

    /**
     * Reads the cached pdpConfig once and keeps its size chart section; if that section is
     * missing, the lookup repeats on the next call. Returns true only when both flags are on.
     */
    fun isSizeMeasurementLabelEnabled() : Boolean {
        if (sizeChartRevampConfig == null) {
            val pdpConfig = RemoteConfigManager.getCachedConfig(
                PdpConfig::class.java,
                "pdpConfig"
            ) as PdpConfig?

            sizeChartRevampConfig = pdpConfig?.sizeChartRevamp
        }

        val config = sizeChartRevampConfig ?: return false
        return config.isEnabled && config.isShowSizeMeasurementLabel
    }
}
