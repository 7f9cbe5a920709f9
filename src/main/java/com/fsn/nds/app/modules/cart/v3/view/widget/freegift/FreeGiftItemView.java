/*
 * LinearLayout that inflates the free-gift item layout into itself when it is built and looks up
 * the product image and text views inside that layout.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.freegift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fsn.nds.R;

public class FreeGiftItemView extends LinearLayout implements FreeGiftItem {
    public final void initViews() {
        // With attachToRoot true the layout becomes a child of this view, and inflate returns this
        // view, so the following lookups search the new child.
        View inflate = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cart_v3_free_gift_view, this, true);

        ImageView imgProduct;
        TextView productTitle, productPrice, tvComparePrice;

        imgProduct = inflate.findViewById(R.id.img_product);
        productTitle = inflate.findViewById(R.id.txt_product_title);
        productPrice = inflate.findViewById(R.id.txt_size_color);
        tvComparePrice = inflate.findViewById(R.id.txt_qty);
    }

    /**
     * Both constructors call initViews, so the layout is present whether the view is created from
     * XML with or without a default style attribute.
     */
    public FreeGiftItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FreeGiftItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
