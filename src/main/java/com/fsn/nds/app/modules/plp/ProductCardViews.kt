/*
 * Gives binding code one way to reach a product card's parts, whatever layout backs it. Only the
 * root is non-null, and every other getter may return null, so a layout can leave out any element
 * and callers must check each one before use.
 */
package com.fsn.nds.app.modules.plp

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.fsn.nds.app.widgets.DynamicHeightImageView
import com.fsn.nds.app.widgets.coloroptionsplp.ColorOptionsView
import com.google.android.material.textview.MaterialTextView

interface ProductCardViews {
    /**
     * Always present, so callers can rely on it for visibility or click handling.
     */
    fun getRoot(): View
    fun getUrgencyTagView(): MaterialTextView?
    fun getBestPriceView(): MaterialTextView?
    fun getPriceShimmer(): ShimmerFrameLayout?
    fun getPriceRevealLayout(): ConstraintLayout?
    fun getSimilarProductsIcon(): ImageView?
    fun getWishlistButton(): ImageView?
    fun getOfferCard(): CardView?
    fun getProductCard(): CardView?
    fun getGridOnlyView(): View?
    fun getPipeView(): View?
    fun getDiscountView(): MaterialTextView?
    fun getSalePriceView(): MaterialTextView?
    fun getSaleTextView(): MaterialTextView?
    fun getInfoContainer(): LinearLayout?
    fun getColorOptions(): ColorOptionsView?
    fun getDeliveryEstimateView(): MaterialTextView?
    fun getNameView(): MaterialTextView?
    fun getOfferView(): LinearLayout?
    fun getProductImage(): DynamicHeightImageView?
}
