/*
 * Shows payment offers in a bottom sheet dialog, either as a list of rules or, when no offers were
 * passed, directly as an info page. onCreate reads flags and lists from the arguments, and
 * setupDialog builds the content inside the base frame layout. inflateInfoLayout stacks an info
 * page onto that frame, both at start and when OfferRuleSelectionLambda opens a rule.
 * paymentDetailList, mainBinding and isPaymentPage are public because that lambda reads and writes
 * them. After the content is set, applySheetHeightRatio registers a one-time listener that sizes
 * the sheet.
 */
package com.fsn.payments.offers_revamp.presentation.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fsn.payments.R
import com.fsn.payments.databinding.FrameLayoutBaseBinding
import com.fsn.payments.databinding.OfferInfoBaseBinding
import com.fsn.payments.databinding.RecyclerListBinding
import com.fsn.payments.offers_revamp.model.PaymentOffersInfoListModel
import com.fsn.payments.offers_revamp.presentation.adapter.OfferInfoListAdapter
import com.fsn.payments.offers_revamp.presentation.adapter.PaymentOffersAdapter
import com.fsn.payments.utils.setOnClickAction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PaymentOffersBottomSheet : BottomSheetDialogFragment() {
    /**
     * Rows of the info page. OfferRuleSelectionLambda replaces them with the chosen rule's details
     * before each info page is built from them.
     */
    var paymentDetailList: ArrayList<PaymentOffersInfoListModel>? = null
    /**
     * Items for PaymentOffersAdapter; null or empty selects the info-only layout in setupDialog.
     */
    private var offerList: List<Any>? = null
    var mainBinding: FrameLayoutBaseBinding? = null
    /**
     * Shows or hides the info page's CTA button, which dismisses the sheet.
     */
    private var isCtaVisible: Boolean = false
    /**
     * True gives the info page a close icon with no enter animation. False gives a back chevron
     * and slides the page in from the right.
     */
    private var isIconClickClose: Boolean = false
    var isPaymentPage: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isCtaVisible = it.getBoolean("is_cta_visible", false)
            isIconClickClose = it.getBoolean("is_icon_click_close", false)
            // Missing keys leave the lists null. setupDialog treats a null offer list as empty,
            // and inflateInfoLayout treats a null detail list as no rows.
            paymentDetailList = it.getParcelableArrayList("payment_detail_list")
            offerList = it.getParcelableArrayList("payment_offers_list")
            isPaymentPage = it.getBoolean("payment_page")
        }

    }

    override fun getTheme(): Int {
        return R.style.PaymentCustomBottomSheetDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("UseGetLayoutInflater")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Stored in the field first so that OfferRuleSelectionLambda and SheetHeightLayoutListener
        // can reach frameLayout.
        mainBinding = FrameLayoutBaseBinding.inflate(layoutInflater)
        val binding = mainBinding ?: return
        // The content is set before applySheetHeightRatio runs, since that method reads the parent
        // the dialog gives root.
        dialog.setContentView(binding.root)
        val blankState = offerList.isNullOrEmpty()
        with(binding) {
            if (!blankState) {
                val bindingView = layoutInflater.inflate(
                    R.layout.payment_offers_bottom_sheet_list_layout, frameLayout, false
                )
                frameLayout.addView(bindingView)
                // Look up each required child in turn; the last id tried names the missing one
                var id = R.id.nestedScrollView
                if (ViewBindings.findChildViewById<NestedScrollView>(bindingView, id) != null) {
                    id = R.id.offer_list_drag_icon
                    if (ViewBindings.findChildViewById<ImageView>(bindingView, id) != null) {
                        id = R.id.offer_list_rv
                        val offerListRv = ViewBindings.findChildViewById<RecyclerView>(bindingView, id)
                        if (offerListRv != null) {
                            id = R.id.offer_list_title
                            if (ViewBindings.findChildViewById<TextView>(bindingView, id) != null) {
                                val listBinding =
                                    RecyclerListBinding(bindingView as ConstraintLayout, offerListRv)
                                // The adapter's click lambda runs in mode 1, so tapping a rule
                                // opens its info page over this list.
                                listBinding.rvPaymentOffersList.apply {
                                    val adapter = PaymentOffersAdapter(
                                        offerList ?: arrayListOf(),
                                        OfferRuleSelectionLambda(this@PaymentOffersBottomSheet, listBinding, 1)
                                    )
                                    this.setHasFixedSize(true)
                                    adapter.notifyDataSetChanged()
                                    this.adapter = adapter
                                }
                                // 0.8 is the ratio SheetHeightLayoutListener checks to also fix
                                // the frame height and expand the sheet. Returning here skips the
                                // throw below.
                                applySheetHeightRatio(root, 0.8)
                                return
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + bindingView.resources.getResourceName(id)
                )
            } else {
                // With no offers, the info page is the whole content, and its back action only
                // removes the page from the frame.
                inflateInfoLayout(
                    layoutInflater, frameLayout
                ) { view ->
                    mainBinding?.frameLayout?.removeView(view)
                }
                // 0.9 only sets the peek height: with heightPixels 2000 the peek is 1800, while
                // the list case above would give 1600 and expand.
                applySheetHeightRatio(root, 0.9)
            }
        }
    }

    private fun applySheetHeightRatio(
        root: View,
        ratio: Double
    ) {
        // The casts assume root sits in a parent with CoordinatorLayout.LayoutParams; any other
        // parent throws. The listener is added only when that parent carries a
        // BottomSheetBehavior.
        val parentView = root.parent as View
        val params = parentView.layoutParams
        val behavior = (params as CoordinatorLayout.LayoutParams).behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            root.viewTreeObserver.addOnGlobalLayoutListener(
                SheetHeightLayoutListener(root, this, ratio, behavior)
            )
        }
    }

    @SuppressLint("UseGetLayoutInflater", "NotifyDataSetChanged")
    fun inflateInfoLayout(
        layoutInflater: LayoutInflater,
        frameLayout: FrameLayout?,
        callback: (View) -> Unit
    ) {
        // true attaches the page to frameLayout at once, on top of any list already there.
        val binding =
            OfferInfoBaseBinding.inflate(layoutInflater, frameLayout, true)
        with(binding) {
            val llm = LinearLayoutManager(detailList.context)
            detailList.layoutManager = llm
            detailList.setHasFixedSize(true)
            val adapter = OfferInfoListAdapter(paymentDetailList ?: ArrayList(), detailList.context)
            adapter.notifyDataSetChanged()
            detailList.adapter = adapter
            ctaButton.visibility = if (isCtaVisible) View.VISIBLE else View.GONE
            if (isIconClickClose) {
                navIcon.setImageResource(R.drawable.ic_cross_round_grey_bg)
            } else {
                navIcon.setImageResource(R.drawable.ic_chevron_left)
                root.animation =
                    AnimationUtils.loadAnimation(context, R.anim.payment_enter_from_right)
            }
            ctaButton.setOnClickAction {
                dismiss()
            }
            navIcon.setOnClickAction {
                // Passes the page root so the callback can remove this exact view.
                callback(root)
            }
        }
    }

}
