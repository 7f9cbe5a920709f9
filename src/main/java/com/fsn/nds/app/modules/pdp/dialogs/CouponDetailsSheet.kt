/*
 * Shows one coupon's details inside the best-price sheet, loading it by couponId and rendering
 * each state through CouponStateCollector. onCreate copies couponId, discount and expiry from the
 * arguments. onViewCreated then sizes the views, wires the click indices and starts the load in
 * the view's lifecycle scope. CouponSheetClickListener handles back, dismiss and retry by calling
 * notifyHeightChanged, actionListener or another load.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.coupon.view.dialog.CouponDetailsDialog
import com.fsn.nds.app.modules.cart.v3.coupon.viewmodel.CouponViewModelApi
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.objects.ExpiryDetails
import kotlinx.coroutines.launch

class CouponDetailsSheet : CouponDetailsDialog() {

    object CouponSheetConstants {
        /**
         * Base index: the listeners use it plus 0 to 3, and CouponSheetClickListener switches on
         * the same sums.
         */
        const val COUPON_SHEET_ID = 0
    }

    internal lateinit var actionListener: PdpDialogListener
    internal var couponId: Long = 0
    internal var discount = 0.0
    internal var expiryDetails: ExpiryDetails? = null

    internal lateinit var couponDetailsViewModel: CouponViewModelApi

    /**
     * Drops the fixed container height back to wrap content, then reapplies the argument height as
     * a minimum.
     */
    override fun resetSheetHeight() {
        val params = binding.container.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.container.layoutParams = params
        applyHeight()
    }

    /**
     * Runs again after each successful load. It then sets binding.btnCopy back to index 1, overriding
     * the index 2 set in onViewCreated.
     */
    fun setupClickListeners() {
        binding.imgClose.setOnClickListener(
            CouponSheetClickListener(this, CouponSheetConstants.COUPON_SHEET_ID)
        )

        binding.btnCopy.setOnClickListener(
            CouponSheetClickListener(this, CouponSheetConstants.COUPON_SHEET_ID + 1)
        )
    }

    /**
     * If arguments exist but lack bundle_height, getInt yields 0, so the 590dp fallback applies
     * only when there are no arguments. A height of 590dp leaves the list 290dp. The 50dp bottom
     * padding is added only when the height is below 90% of the screen height, and nothing here
     * removes it.
     */
    fun applyHeight() {
        val height =
            arguments?.getInt("bundle_height") ?: AppUtils.dpToPx(590)
        binding.container.minimumHeight = height

        val params = binding.recyclerView.layoutParams
        params.height = height - AppUtils.dpToPx(300)
        if (height < (AppUtils.screenHeight * 0.9).toInt()) {
            binding.contentContainer.setPadding(0, 0, 0, AppUtils.dpToPx(50))
        }

        binding.recyclerView.layoutParams = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            couponId = it.getLong("coupon_id", 0L)
            discount = it.getDouble("discount", 0.0)
            expiryDetails = it.getParcelable("expiry")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyHeight()
        binding.buffer.visibility = View.GONE
        binding.imgClose.setImageResource(R.drawable.ic_back_thick)
        setupClickListeners()

        binding.btnCopy.setOnClickListener(
            CouponSheetClickListener(this, CouponSheetConstants.COUPON_SHEET_ID + 2)
        )

        binding.btnTry.setOnClickListener(
            CouponSheetClickListener(this, CouponSheetConstants.COUPON_SHEET_ID + 3)
        )

        couponDetailsViewModel = CartViewModels().getCouponViewModel(requireActivity())

        // The launch is tied to the view lifecycle, so collection stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadCouponDetails()
        }
    }

    /**
     * Raises the root height to at least 590dp (400dp becomes 590dp) and asks the host to go back
     * to the best-offer details with animation.
     */
    fun notifyHeightChanged() {
        val height = binding.root.height
        actionListener.onSelectionChanged(
            if (height < AppUtils.dpToPx(590)) AppUtils.dpToPx(590) else height,
            true
        )
    }
}
