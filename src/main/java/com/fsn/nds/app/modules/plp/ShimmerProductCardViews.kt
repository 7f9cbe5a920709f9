package com.fsn.nds.app.modules.plp

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.fsn.nds.app.widgets.DynamicHeightImageView
import com.fsn.nds.app.widgets.coloroptionsplp.ColorOptionsView
import com.fsn.nds.databinding.ProductDetailBinding
import com.google.android.material.textview.MaterialTextView

/**
 * [ProductCardViews] implementation using [ProductDetailBinding]. It provides a shimmer loader
 * and no card views.
 *
 * @param binding The binding object associated with the shimmer card views.
 */
class ShimmerProductCardViews(
    val binding: ProductDetailBinding,
) : ProductCardViews {
    /**
     * Root of the detail layout. The same binding supplies the text views, the image and the
     * shimmer loader.
     */
    override fun getRoot(): View = binding.root

    /**
     * Returns the discount text view.
     */
    override fun getDiscountView(): MaterialTextView = binding.txtPrDiscount

    /**
     * Returns the zoom icon.
     */
    override fun getWishlistButton(): ImageView = binding.imgZoom

    /**
     * Returns the tile image.
     */
    override fun getProductImage(): DynamicHeightImageView = binding.imgTipTile

    /**
     * Returns the stamps text view.
     */
    override fun getNameView(): MaterialTextView = binding.txtStamps

    /**
     * Returns the product title text view.
     */
    override fun getSaleTextView(): MaterialTextView = binding.txtPrTitle

    /**
     * Returns the [ColorOptionsView] showing the available color options of the product.
     */
    override fun getColorOptions(): ColorOptionsView = binding.colorOptionView

    /**
     * Returns the similar products icon.
     */
    override fun getSimilarProductsIcon(): ImageView = binding.imgSimilarProducts

    /**
     * Returns the EDD days text view.
     */
    override fun getDeliveryEstimateView(): MaterialTextView = binding.txtEddDays

    /**
     * Returns the buffer space view.
     */
    override fun getGridOnlyView(): View = binding.bufferSpace

    /**
     * Returns the price text view.
     */
    override fun getSalePriceView(): MaterialTextView = binding.txtPrPrice

    /**
     * Returns the token wrapper layout.
     */
    override fun getOfferView(): LinearLayout = binding.layoutTokenWrapper

    /**
     * Returns the product description container.
     */
    override fun getInfoContainer(): LinearLayout = binding.llProductDescContainer

    /**
     * Returns the indicator view.
     */
    override fun getPipeView(): View = binding.prIndicator

    /**
     * This is the only implementation here that returns a non-null shimmer. The loader lives in
     * the same ProductDetailBinding as the other views.
     */
    override fun getPriceShimmer(): ShimmerFrameLayout? = binding.shimmerLoader

    /**
     * Returns the price reveal layout.
     */
    override fun getPriceRevealLayout(): ConstraintLayout = binding.layoutPriceReveal

    /**
     * Returns the urgency tag text view.
     */
    override fun getUrgencyTagView(): MaterialTextView = binding.txtUrgencyTag

    /**
     * Returns the additional description text view.
     */
    override fun getBestPriceView(): MaterialTextView = binding.txtAdditionalDesc

    /**
     * Always null, because this layout has no image card wrapper. Code that styles card corners or
     * elevation must skip it for this implementation.
     */
    override fun getOfferCard(): CardView? = null

    /**
     * Always null for the same reason. There is no inner card to style, so callers must handle
     * null.
     */
    override fun getProductCard(): CardView? = null
}
