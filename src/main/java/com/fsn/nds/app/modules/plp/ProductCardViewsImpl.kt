package com.fsn.nds.app.modules.plp

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.fsn.nds.app.widgets.DynamicHeightImageView
import com.fsn.nds.app.widgets.coloroptionsplp.ColorOptionsView
import com.fsn.nds.databinding.ProductCardBindingBase
import com.google.android.material.textview.MaterialTextView

/**
 * [ProductCardViews] backed by a [ProductCardBindingBase].
 *
 * @property binding The binding object holding the card's views.
 */
class ProductCardViewsImpl(
    val binding: ProductCardBindingBase,
) : ProductCardViews {
    /**
     * Root of the card layout. Every other getter here returns a view held by this same binding.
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
     * Returns the [CardView] holding the product image.
     */
    override fun getOfferCard(): CardView = binding.cvProductImage

    /**
     * Returns the inner product [CardView].
     */
    override fun getProductCard(): CardView = binding.cvProductInner

    /**
     * Always null, because this card layout has no shimmer loader. Callers must null-check before
     * starting or stopping a shimmer. The card views below, by contrast, are always present here.
     */
    override fun getPriceShimmer(): ShimmerFrameLayout? = null
}
