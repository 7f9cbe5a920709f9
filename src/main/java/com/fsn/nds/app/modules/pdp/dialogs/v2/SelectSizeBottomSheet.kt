/*
 * Shows a bottom sheet where the user picks a product size, then either adds it to the bag or asks
 * to be notified when it is back in stock. SelectSizeBottomSheetFactory packs the inputs into the
 * arguments Bundle, and onViewCreated reads them back and fills a horizontal SizeOptionAdapter. A
 * size tap goes to SizeItemClickListener, which updates the price, email field and action button.
 * The action button calls onSizeSelected, which returns the choice through the target fragment's
 * onActivityResult for wishlist sources and through the "notifyMe" or "addToBag" fragment results
 * otherwise. The size-selector-loaded event goes through trackView, and isPageTracked stops the
 * PDP-loaded observer from sending it again.
 */
package com.fsn.nds.app.modules.pdp.dialogs.v2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.NdsAnalytics
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.PdpConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.app.widgets.SpacingItemDecoration
import com.fsn.nds.databinding.DialogSelectSizeBinding
import com.fsn.nds.databinding.LabelValueBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectSizeBottomSheet : BottomSheetDialogFragment() {


    /**
     * Read from the arguments in onViewCreated, it chooses the result channel in onSizeSelected,
     * and SizeItemClickListener reads it for Mixpanel tracking.
     */
    var sourcePage: EventTracker.PageType? = null
    private var previousPage: EventTracker.PageType? = null
    /**
     * SizeItemClickListener reads this, and in trackView it decides whether previousPage or
     * sourcePage is reported.
     */
    var fromPlpZoomView: Boolean = false
    private var fromPlpAtb: Boolean = false
    /**
     * Set only by trackView after it sends the event, and it makes the PDP-loaded observer skip
     * re-tracking.
     */
    private var isPageTracked: Boolean = false

    lateinit var binding: DialogSelectSizeBinding
    private var product: Product? = null
    lateinit var adapter: SizeOptionAdapter
    /**
     * SizeItemClickListener clears this on the first selection, so the size-select analytics run
     * once per sheet.
     */
    var isFirstBind: Boolean = true
    /**
     * Scoped to this fragment; SizeItemClickListener stores the selected size here and trackView
     * reads the offer count from it.
     */
    val productViewModel: ProductViewModel by viewModels()

    /**
     * The Intent carries the product under "Result", the email under "Email", and every argument
     * of this sheet. With no target fragment, the sheet is only dismissed.
     */
    fun finishWithResult(resultCode: Int, product: Product?, email: String?) {
        val target = targetFragment
        target?.onActivityResult(
            targetRequestCode,
            resultCode,
            Intent().putExtra("Result", product).putExtra("Email", email)
                .putExtras(arguments ?: Bundle())
        )
        dismiss()
    }

    /**
     * Typed text takes priority and is saved as the temporary email. An empty field falls back to
     * the account email, or to an empty string when the account has none.
     */
    private fun resolveEmail(): String {
        var email = binding.edEmailAddress.text
        if (TextUtils.isEmpty(email)) {
            email = User.getInstance(context).email.orEmpty()
        } else {
            AppPreferences.setTempEmail(context, email)
        }
        return email
    }

    /**
     * For a WishList source, an out-of-stock size returns code 6789 with the resolved email and an
     * in-stock size returns RESULT_OK with an empty email. Other sources post a fragment result
     * instead.
     */
    fun onSizeSelected(product: Product) {
        if (sourcePage == EventTracker.PageType.WishList) {
            if (product.isOOS) finishWithResult(
                6789,
                product,
                resolveEmail()
            ) else finishWithResult(Activity.RESULT_OK, product, "")
        } else {
            if (product.isOOS) {
                val result = Bundle()
                val email = resolveEmail()
                result.putString("Email", email)
                result.putParcelable("Result", product)
                setFragmentResult("notifyMe", result)
                dismiss()
            } else {
                val result = Bundle()
                result.putParcelable("Result", product)
                setFragmentResult("addToBag", result)
                dismiss()
            }
        }
    }

    /**
     * These argument keys must match the ones read in onViewCreated, SelectSizeDialog2 and
     * SizeItemClickListener.
     */
    object SelectSizeBottomSheetFactory {
        fun create(
            product: Product,
            showPrice: Boolean,
            sourcePage: EventTracker.PageType,
            previousPageMeta: PageTrackingData.PageState?,
            newSizeChartUrl: String,
            isNewSizeChartApplicable: Boolean,
            isFromPlpZoomView: Boolean,
            isFromPlpAtb: Boolean
        ): SelectSizeBottomSheet {
            return SelectSizeBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("SelectSizeBottomSheet.product", product)
                    putBoolean("SelectSizeBottomSheet.showPrice", showPrice)
                    putSerializable("SelectSizeBottomSheet.sourcePage", sourcePage)
                    putSerializable("SelectSizeBottomSheet.previousPageMeta", previousPageMeta)
                    putString("SelectSizeBottomSheet.newSizeChartUrl", newSizeChartUrl)
                    putBoolean(
                        "SelectSizeBottomSheet.isNewSizeChartApplicable",
                        isNewSizeChartApplicable
                    )
                    putBoolean("SelectSizeBottomSheet.isFromPlpZoomView", isFromPlpZoomView)
                    putBoolean("SelectSizeBottomSheet.isFromPlpAtb", isFromPlpAtb)
                }
            }
        }
    }

    /**
     * When showRemainingStock is true, the "N left" label is hidden on unselected rows. This sheet
     * passes false, so every low-stock row shows it.
     */
    class SizeOptionAdapter(context: Context, val showRemainingStock: Boolean) :
        com.fsn.nds.app.modules.pdp.adapter.SizeOptionAdapter(context) {

        /**
         * Label priority is sold out first, then the remaining count, then no label. For example,
         * an in-stock item with remainingStockQty 3 shows "3 left" in warning red.
         */
        override fun onBindViewHolder(holder: SizeViewHolder, position: Int) {
            if (holder is SizeOptionViewHolder) {
                // A single size is selected automatically, so the user never has to tap the only
                // option.
                if (itemCount == 1) this.position = 0
                val isSelected = this.position == position
                // A null item leaves the row as it was last bound.
                val _item = items[position] as Product?
                if (_item == null) return
                val rowBinding = holder.binding
                rowBinding.valueView.isSelected = isSelected
                if (_item.isOOS) {
                    rowBinding.labelView.text = context.getString(R.string.sold_out_pdp).lowercase()
                    rowBinding.labelView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.dark_navy_blue_64
                        )
                    )
                    rowBinding.labelView.visibility = View.VISIBLE
                } else if (_item.remainingStockQty > 0) {
                    rowBinding.labelView.text = _item.remainingStockQty.toString() + " left"
                    rowBinding.labelView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.warning_red
                        )
                    )
                    // With showRemainingStock true, a selected row shows the count and an
                    // unselected row hides it.
                    rowBinding.labelView.visibility =
                        if (showRemainingStock && !isSelected) View.GONE else View.VISIBLE

                } else {
                    rowBinding.labelView.visibility = View.GONE
                }
                rowBinding.valueView.text = _item.sizeName
                // Notifying from bind enables the action button for a single size. It runs again
                // on every rebind of that row.
                if (itemCount == 1) listener.onItemSelected(
                    position,
                    items[this.position]
                )
            }
        }

        override fun createSizeViewHolder(parent: ViewGroup): SizeViewHolder {
            return SizeOptionViewHolder(
                LabelValueBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeViewHolder {
            return createSizeViewHolder(parent)
        }

        /**
         * A tap records the row as selected and rebinds all rows so the highlight moves. It then
         * reports the item to the listener.
         */
        inner class SizeOptionViewHolder(val binding: LabelValueBinding) :
            SizeViewHolder(binding.root) {
            init {
                binding.valueView.setOnClickListener {
                    val clicked = adapterPosition
                    this@SizeOptionAdapter.position = clicked
                    notifyDataSetChanged()
                    listener.onItemSelected(clicked, items[clicked])
                }
                // Only the value view reacts to taps; the rest of the row does not.
                itemView.setOnClickListener(null) // remove click listener from parent view.
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A custom dialog, so that cancelling reports a result through finishWithResult.
        return SelectSizeDialog2(this, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSelectSizeBinding.inflate(inflater, container, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.product = arguments?.getParcelable("SelectSizeBottomSheet.product")
        val showPrice: Boolean = arguments?.getBoolean("SelectSizeBottomSheet.showPrice") ?: true
        sourcePage =
            arguments?.getSerializable("SelectSizeBottomSheet.sourcePage") as EventTracker.PageType
        val previousPageMeta: PageTrackingData.PageState? =
            arguments?.getSerializable("SelectSizeBottomSheet.previousPageMeta") as? PageTrackingData.PageState
        previousPage = previousPageMeta?.page

        // Stays disabled until SizeItemClickListener handles a selection.
        binding.actionButton.isEnabled = false

        // Without a product in the arguments, no list, size guide or button handlers are set up.
        product?.let {
            binding.titleView.text = it.title
            binding.subTitleView.text = it.subTitle
            binding.priceView.visibility = View.GONE
            binding.edEmailAddress.visibility = View.GONE
            binding.notifyMeView.visibility = View.GONE
            adapter = SizeOptionAdapter(requireContext(), false)
            val options = it.sizeOptions
            adapter.listener = SizeItemClickListener(showPrice, this)
            val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.sizeRecycler.layoutManager = manager
            binding.sizeRecycler.addItemDecoration(SpacingItemDecoration())
            binding.sizeRecycler.adapter = adapter
            // A null or empty size list leaves the adapter empty.
            options?.let { list ->
                if (list.isNotEmpty()) adapter.updateSizes(list)
            }
            val isNewSizeChartApplicable: Boolean =
                (arguments?.getBoolean("SelectSizeBottomSheet.isNewSizeChartApplicable")
                    ?: false)
            val newSizeChartUrl =
                arguments?.getString("SelectSizeBottomSheet.newSizeChartUrl") ?: ""
            val config = PdpConfig.get()
            // Remote config text is used when a config exists, and the bundled string is used
            // otherwise.
            val sizeGuideText = if (config != null) config.sizeGuideText
            else getString(R.string.refer_size_guide)
            binding.sizeGuideView.text = sizeGuideText
            // With the new chart, the link shows only if its URL is non-empty; otherwise it
            // depends on the product's own sizeGuideURL.
            if (isNewSizeChartApplicable) {
                binding.sizeGuideView.visibility =
                    if (newSizeChartUrl.isNotEmpty()) View.VISIBLE else View.GONE
            } else {
                binding.sizeGuideView.visibility = if (it.sizeGuideURL.isNullOrEmpty()) View.GONE
                else View.VISIBLE
            }
            binding.sizeGuideView.setOnClickListener(SizeChartClickListener(this, it, isNewSizeChartApplicable, newSizeChartUrl))
            binding.actionButton.setOnClickListener { _ ->
                onSizeSelected(adapter.selectedItem as Product)
            }
            binding.closeButton.setOnClickListener { dismiss() }
        }
        // Opens the sheet fully expanded instead of at the peek height.
        if (dialog is BottomSheetDialog) {
            val bottomSheetDialog = dialog as BottomSheetDialog?
            bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        fromPlpZoomView =
            arguments?.getBoolean("SelectSizeBottomSheet.isFromPlpZoomView") ?: false
        fromPlpAtb =
            arguments?.getBoolean("SelectSizeBottomSheet.isFromPlpAtb") ?: false
        // Tracks immediately unless the sheet came from both the PLP zoom view and PLP add-to-bag.
        if (!fromPlpZoomView || !fromPlpAtb) trackView()

        // When the PDP finishes loading and nothing has been tracked yet, the product is replaced
        // with the loaded one (the current one is kept if the response has none) and tracked.
        productViewModel.getPdpLoaded().observe(viewLifecycleOwner) {
            if (!isPageTracked) {
                product = productViewModel.productDetailsResponse.value?.product ?: product
                trackView()
            }
        }
    }

    /**
     * Does nothing without a product. An offer counts as available when the first value of the
     * offer count is above zero, and zoom-view sheets report previousPage instead of sourcePage.
     */
    private fun trackView() {
        product?.let {
            val isOfferAvailable = productViewModel.getPdpOfferCount().first > 0
            if (fromPlpZoomView) NdsAnalytics.trackSizeSelectorLoaded(
                it,
                isOfferAvailable,
                previousPage,
                fromPlpZoomView,
                fromPlpAtb
            )
            else NdsAnalytics.trackSizeSelectorLoaded(
                it,
                isOfferAvailable,
                sourcePage,
                fromPlpZoomView,
                fromPlpAtb
            )
            isPageTracked = true
        }
    }

}
