/*
 * Fills every view field of the product card holder from an inflated card layout and nulls the
 * same fields on unbind. Each field uses one of two lookups. Views every card layout must provide
 * use the required lookup with a type cast. Views only some layouts contain use plain findViewById
 * and may leave the field null. The adapter's bind code depends on this split: it dereferences the
 * required fields directly and null-checks the optional ones.
 */
package com.fsn.nds.app.modules.plp.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.Unbinder
import butterknife.internal.Utils

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader
import com.fsn.nds.R
import com.fsn.nds.app.widgets.DynamicHeightImageView
import com.fsn.nds.app.widgets.PriceView
import com.fsn.nds.app.widgets.pageindicator.PageControlIndicator
import com.fsn.nds.app.widgets.tagView.AnimationTag

/**
 * Open, matching the open ProductViewHolder that the adapter's createProductViewHolder can
 * replace.
 */
open class `ProductListAdapter$ProductViewHolder_ViewBinding` @UiThread constructor(target: ProductListAdapter.ProductViewHolder, source: View) : Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared and makes a second
     * unbind throw.
     */
    private var target: ProductListAdapter.ProductViewHolder? = target

    init {
        // Required views: a layout that lacks any of these, or holds one of the wrong class, fails
        // here when the holder is created rather than later during binding.
        target.layoutProductContainer = Utils.findRequiredView(source, R.id.layout_product_container, "field 'layoutProductContainer'")
        target.txtSize = Utils.castView(Utils.findRequiredView(source, R.id.txt_size, "field 'txtSize'"), R.id.txt_size, "field 'txtSize'", TextView::class.java)
        target.txtDesignerName = Utils.castView(Utils.findRequiredView(source, R.id.txt_designer_name, "field 'txtDesignerName'"), R.id.txt_designer_name, "field 'txtDesignerName'", TextView::class.java)
        target.txtProductTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_product_title, "field 'txtProductTitle'"), R.id.txt_product_title, "field 'txtProductTitle'", TextView::class.java)
        // Plain findViewById with the type taken from the View field, so no cast check is needed;
        // an absent view leaves the field null.
        target.layoutTag = source.findViewById(R.id.layout_tag)
        target.txtStockStatus = Utils.castView(Utils.findRequiredView(source, R.id.txt_stock_status, "field 'txtStockStatus'"), R.id.txt_stock_status, "field 'txtStockStatus'", TextView::class.java)
        // Optional views still pass through castView, so a view that is present but has the wrong
        // class fails with the field name in the message.
        target.txtStockStatusWishList = Utils.castView(source.findViewById<View>(R.id.txt_stock_status_wishlist), R.id.txt_stock_status_wishlist, "field 'txtStockStatusWishList'", TextView::class.java)
        target.layoutPriceDrop = Utils.castView(source.findViewById<View>(R.id.layout_price_drop), R.id.layout_price_drop, "field 'layoutPriceDrop'", LinearLayout::class.java)
        target.txtDropPrice = Utils.castView(source.findViewById<View>(R.id.txt_drop_price), R.id.txt_drop_price, "field 'txtDropPrice'", AppCompatTextView::class.java)
        target.tvPriceDropLabel = Utils.castView(source.findViewById<View>(R.id.tv_price_drop_label), R.id.tv_price_drop_label, "field 'tvPriceDropLabel'", TextView::class.java)
        target.layoutPriceReveal = Utils.castView(source.findViewById<View>(R.id.layout_price_reveal), R.id.layout_price_reveal, "field 'layoutPriceReveal'", ConstraintLayout::class.java)
        target.imgPriceDrop = Utils.castView(source.findViewById<View>(R.id.img_price_drop), R.id.img_price_drop, "field 'imgPriceDrop'", NykaaLottieAnimationLoader::class.java)
        // imgProduct and imgTipTile are both required because the same card holder shows either a
        // product image or a tip tile image.
        target.imgProduct = Utils.castView(Utils.findRequiredView(source, R.id.img_product, "field 'imgProduct'"), R.id.img_product, "field 'imgProduct'", DynamicHeightImageView::class.java)
        target.priceView = Utils.castView(Utils.findRequiredView(source, R.id.price_view, "field 'priceView'"), R.id.price_view, "field 'priceView'", PriceView::class.java)
        target.txtTag = Utils.castView(source.findViewById<View>(R.id.txt_tag), R.id.txt_tag, "field 'txtTag'", TextView::class.java)
        target.imgTipTile = Utils.castView(Utils.findRequiredView(source, R.id.img_tip_tile, "field 'imgTipTile'"), R.id.img_tip_tile, "field 'imgTipTile'", DynamicHeightImageView::class.java)
        target.ivBadge = Utils.castView(source.findViewById<View>(R.id.ivBadge), R.id.ivBadge, "field 'ivBadge'", ImageView::class.java)
        target.btnWishlistToggle = Utils.castView(source.findViewById<View>(R.id.img_wishlist_toggle), R.id.img_wishlist_toggle, "field 'btnWishlistToggle'", ImageView::class.java)
        target.imageContainer = source.findViewById(R.id.layout_image_container)
        target.animationTag = Utils.castView(source.findViewById<View>(R.id.animationTag), R.id.animationTag, "field 'animationTag'", AnimationTag::class.java)
        target.txtAdditionalDesc = Utils.castView(source.findViewById<View>(R.id.txt_additional_desc), R.id.txt_additional_desc, "field 'txtAdditionalDesc'", TextView::class.java)
        target.txtBadge = Utils.castView(source.findViewById<View>(R.id.txt_badge), R.id.txt_badge, "field 'txtBadge'", TextView::class.java)
        target.txtToken = Utils.castView(source.findViewById<View>(R.id.txt_token), R.id.txt_token, "field 'txtToken'", TextView::class.java)
        target.imgTokenIcon = Utils.castView(source.findViewById<View>(R.id.img_token_icon), R.id.img_token_icon, "field 'imgTokenIcon'", ImageView::class.java)
        target.layoutToken = source.findViewById(R.id.layout_token_wrapper)
        target.btnAddToBag = Utils.castView(source.findViewById<View>(R.id.btn_add_to_bag), R.id.btn_add_to_bag, "field 'btnAddToBag'", Button::class.java)
        target.pageIndicator = Utils.castView(source.findViewById<View>(R.id.page_indicator), R.id.page_indicator, "field 'pageIndicator'", PageControlIndicator::class.java)
        target.borderView = source.findViewById(R.id.border_view)
        target.parentContainer = Utils.castView(source.findViewById<View>(R.id.parent_container), R.id.parent_container, "field 'parentContainer'", ConstraintLayout::class.java)
    }

    /**
     * Clears every field assigned in init, in the same order, so the holder no longer references
     * views from this layout.
     */
    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.layoutProductContainer = null
        target.txtSize = null
        target.txtDesignerName = null
        target.txtProductTitle = null
        target.layoutTag = null
        target.txtStockStatus = null
        target.txtStockStatusWishList = null
        target.layoutPriceDrop = null
        target.txtDropPrice = null
        target.tvPriceDropLabel = null
        target.layoutPriceReveal = null
        target.imgPriceDrop = null
        target.imgProduct = null
        target.priceView = null
        target.txtTag = null
        target.imgTipTile = null
        target.ivBadge = null
        target.btnWishlistToggle = null
        target.imageContainer = null
        target.animationTag = null
        target.txtAdditionalDesc = null
        target.txtBadge = null
        target.txtToken = null
        target.imgTokenIcon = null
        target.layoutToken = null
        target.btnAddToBag = null
        target.pageIndicator = null
        target.borderView = null
        target.parentContainer = null
    }
}
