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

/**
 * Groups the views of one product card. Every view is nullable, so callers must check each one
 * before use.
 */
interface ProductCardViews {
    val overlay: View?
    val brandView: MaterialTextView?
    val nameView: MaterialTextView?
    val root: View?
    val divider: View?
    val actionContainer: LinearLayout?
    val tagContainer: LinearLayout?
    val badgeIcon: ImageView?
    val colorOptions: ColorOptionsView?
    val wishlistIcon: ImageView?
    val cardView: CardView?
    val innerCardView: CardView?
    val productImage: DynamicHeightImageView?
    val priceView: MaterialTextView?
    val discountView: MaterialTextView?
    val contentLayout: ConstraintLayout?
    val offerView: MaterialTextView?
    val sellerView: MaterialTextView?
    val stockView: MaterialTextView?
    val shimmerView: ShimmerFrameLayout?
}
