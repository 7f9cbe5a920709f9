/*
 * Attaches a product card holder to its views and clears all nine fields on unbind. Eight of the
 * views are required and the wishlist toggle is optional. Any layout bound here must contain every
 * required id with the expected view type, or building the holder throws IllegalStateException
 * naming the field. The holder reference is nulled on unbind, so a second call fails rather than
 * clearing again.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.app.widgets.PriceView;

public class ProductListComponentAdapter$ProductViewHolder_ViewBinding implements Unbinder {
    public ProductListComponentAdapter.ProductViewHolder productHolder;

    @UiThread
    public ProductListComponentAdapter$ProductViewHolder_ViewBinding(ProductListComponentAdapter.ProductViewHolder productViewHolder, View view) {
        this.productHolder = productViewHolder;
        // txtSize must exist in the layout even though the holder hides it right after binding.
        productViewHolder.txtSize = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_size, "field 'txtSize'"), R.id.txt_size, "field 'txtSize'", TextView.class);
        productViewHolder.txtStockStatus = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_stock_status, "field 'txtStockStatus'"), R.id.txt_stock_status, "field 'txtStockStatus'", TextView.class);
        productViewHolder.txtDesignerName = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_designer_name, "field 'txtDesignerName'"), R.id.txt_designer_name, "field 'txtDesignerName'", TextView.class);
        productViewHolder.imgProduct = (DynamicHeightImageView) Utils.castView(Utils.findRequiredView(view, R.id.img_product, "field 'imgProduct'"), R.id.img_product, "field 'imgProduct'", DynamicHeightImageView.class);
        productViewHolder.txtProductTitle = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_product_title, "field 'txtProductTitle'"), R.id.txt_product_title, "field 'txtProductTitle'", TextView.class);
        productViewHolder.priceView = (PriceView) Utils.castView(Utils.findRequiredView(view, R.id.price_view, "field 'priceView'"), R.id.price_view, "field 'priceView'", PriceView.class);
        // layoutTag is kept as a plain View; the adapter only changes its visibility and tints its
        // background.
        productViewHolder.layoutTag = Utils.findRequiredView(view, R.id.layout_tag, "field 'layoutTag'");
        productViewHolder.txtTag = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_tag, "field 'txtTag'"), R.id.txt_tag, "field 'txtTag'", TextView.class);
        // The wishlist toggle uses a plain lookup, so it stays null in a layout without
        // img_wishlist_toggle; the holder marks it @Nullable and checks it before use.
        productViewHolder.btnWishlistToggle = (ImageView) Utils.castView(view.findViewById(R.id.img_wishlist_toggle), R.id.img_wishlist_toggle, "field 'btnWishlistToggle'", ImageView.class);
    }

    @Override
    public final void unbind() {
        ProductListComponentAdapter.ProductViewHolder productViewHolder = this.productHolder;
        if (productViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated call hits the check above.
        this.productHolder = null;
        productViewHolder.txtSize = null;
        productViewHolder.txtStockStatus = null;
        productViewHolder.txtDesignerName = null;
        productViewHolder.imgProduct = null;
        productViewHolder.txtProductTitle = null;
        productViewHolder.priceView = null;
        productViewHolder.layoutTag = null;
        productViewHolder.txtTag = null;
        productViewHolder.btnWishlistToggle = null;
    }
}
