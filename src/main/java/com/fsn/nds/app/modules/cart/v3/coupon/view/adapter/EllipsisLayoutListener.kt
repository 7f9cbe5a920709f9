/*
 * Runs after layout to measure and shorten a description in one of two adapters, chosen by type.
 * Type 0 means a CouponListAdapter with a Coupon payload, and any other value means a
 * BestOffersAdapter with a BestOffers payload. The measured length is cached on the adapter. Only
 * the first laid-out view that finds no positive cached value measures it, and later views reuse
 * that number.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.view.adapter

import android.os.Parcelable
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.pdp.adapter.BestOffersAdapter
import com.fsn.nds.app.objects.BestOffers
import com.google.android.material.textview.MaterialTextView

/**
 * Once the text view is laid out, stores where its second line ends and lets the adapter
 * shorten the text; if that fails the full text is shown.
 */
class EllipsisLayoutListener(
    val adapter: RecyclerView.Adapter<*>,
    val view: MaterialTextView,
    val payload: Parcelable,
    val type: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (type) {
            0 -> {
                // These casts sit outside the try, so a mismatched adapter or payload throws
                // ClassCastException rather than falling back.
                val adapter1 = adapter as CouponListAdapter
                val coupon = payload as Coupon
                try {
                    // getLineEnd(1) is the character offset where the second line ends. For
                    // example, if the lines end at 38 and 77, then 77 is stored. A null layout
                    // throws here and lands in the catch.
                    if (adapter1.descriptionLength <= 0) {
                        adapter1.descriptionLength = view.layout.getLineEnd(1)
                    }
                    CouponListAdapter.setDescriptionText(
                        adapter1, coupon.description, view
                    )
                } catch (ex: Exception) {
                    view.text = coupon.description
                }
            }

            else -> {
                val bestOffersAdapter = adapter as BestOffersAdapter
                val bestOffer = payload as BestOffers
                try {
                    // Same caching rule as the coupon branch, with the value stored in
                    // descriptionMaxLength.
                    if (bestOffersAdapter.descriptionMaxLength <= 0) {
                        bestOffersAdapter.descriptionMaxLength = view.layout.getLineEnd(1)
                    }
                    BestOffersAdapter.applyTruncatedDescription(
                        bestOffersAdapter, bestOffer.description, view
                    )
                } catch (ex: Exception) {
                    view.text = bestOffer.description
                }
            }
        }
    }
}
