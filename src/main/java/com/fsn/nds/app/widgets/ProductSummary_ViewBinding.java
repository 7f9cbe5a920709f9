/*
 * Connects a ProductSummary's view fields to the children of a given root view, and later
 * disconnects them. The constructor looks up each id under source, checks the view's type and
 * stores it in the matching field of target. unbind drops the target and nulls those same fields.
 * The binding holds the target until unbind, which may run only once per instance.
 */
package com.fsn.nds.app.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class ProductSummary_ViewBinding implements Unbinder {
    public ProductSummary target;

    @UiThread
    public ProductSummary_ViewBinding(ProductSummary target, View source) {
        this.target = target;

        target.imgProduct = Utils.castView(Utils.findRequiredView(source, R.id.img_product, "field 'imgProduct'"), R.id.img_product, "field 'imgProduct'", ImageView.class);
        target.txtDesignerName = Utils
                .castView(
                        Utils.findRequiredView(source, R.id.txt_designer_name, "field 'txtDesignerName'"),
                        R.id.txt_designer_name, "field 'txtDesignerName'", TextView.class);
        target.txtProductTitle = Utils
                .castView(
                        Utils.findRequiredView(source, R.id.txt_product_title, "field 'txtProductTitle'"),
                        R.id.txt_product_title, "field 'txtProductTitle'", TextView.class);
        target.txtSize = Utils.castView(Utils.findRequiredView(source, R.id.txt_size, "field 'txtSize'"), R.id.txt_size, "field 'txtSize'", TextView.class);
        target.txtPrice = Utils.castView(Utils.findRequiredView(source, R.id.txt_sp, "field 'txtPrice'"), R.id.txt_sp, "field 'txtPrice'", TextView.class);
        target.txtQty = Utils.castView(Utils.findRequiredView(source, R.id.txt_qty, "field 'txtQty'"), R.id.txt_qty, "field 'txtQty'", TextView.class);
        target.txtCartStatus = Utils
                .castView(Utils.findRequiredView(source, R.id.txt_status_tile, "field 'txtCartStatus'"), R.id.txt_status_tile,
                        "field 'txtCartStatus'", TextView.class);
        target.priceView = Utils.castView(Utils.findRequiredView(source, R.id.price_view, "field 'priceView'"), R.id.price_view, "field 'priceView'", PriceView.class);
        target.txtStatus = Utils.castView(Utils.findRequiredView(source, R.id.txt_status, "field 'txtStatus'"), R.id.txt_status, "field 'txtStatus'", TextView.class);
        target.txtColor = Utils.castView(Utils.findRequiredView(source, R.id.txt_color, "field 'txtColor'"), R.id.txt_color, "field 'txtColor'", TextView.class);
        // These two are stored as plain View, so no type check is done for them.
        target.layoutColor = Utils.findRequiredView(source, R.id.layout_color, "field 'layoutColor'");
        target.layoutPrice = Utils.findRequiredView(source, R.id.layout_price, "field 'layoutPrice'");
        target.txtFreeGiftTag = Utils.castView(Utils.findRequiredView(source, R.id.txt_free_gift_tag, "field 'txtFreeGiftTag'"), R.id.txt_free_gift_tag, "field 'txtFreeGiftTag'", TextView.class);


        target.estimatedDelivery = Utils.castView(Utils.findRequiredView(source, R.id.txt_estimated_delivery,
                "field 'estimatedDelivery'"), R.id.txt_estimated_delivery,
                "field 'estimatedDelivery'", TextView.class);

        target.txtEddMsg = Utils.castView(Utils.findRequiredView(source, R.id.txt_edd_msg,
                "field 'txtEddMsg'"), R.id.txt_edd_msg,
                "field 'txtEddMsg'", TextView.class);
    }

    @Override
    public final void unbind() {
        ProductSummary target = this.target;
        // A second call finds target already null and throws rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that the binding no longer references the view.
        this.target = null;

        // After this every bound field is null, so calling bind or the setters afterwards throws
        // NullPointerException.
        target.imgProduct = null;
        target.txtDesignerName = null;
        target.txtProductTitle = null;
        target.txtSize = null;
        target.txtPrice = null;
        target.txtQty = null;
        target.txtCartStatus = null;
        target.priceView = null;
        target.txtStatus = null;
        target.txtColor = null;
        target.layoutColor = null;
        target.layoutPrice = null;
        target.txtFreeGiftTag = null;

        target.estimatedDelivery = null;
        target.txtEddMsg = null;
    }
}
