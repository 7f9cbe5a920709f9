package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base of the binding for a coupon row: image, title, subtitle and validity. The subclass passes the views in.
 */
public abstract class CouponBindingBase extends ViewDataBinding {
    public final ImageView imgCoupon;
    public final MaterialTextView txtCouponSubTitle;
    public final MaterialTextView txtCouponTitle;
    public final MaterialTextView txtValidity;

    public CouponBindingBase(Object bindingComponent, View root, ImageView imgCoupon, MaterialTextView txtCouponSubTitle, MaterialTextView txtCouponTitle, MaterialTextView txtValidity) {
        super(bindingComponent, root, 0);
        this.imgCoupon = imgCoupon;
        this.txtCouponSubTitle = txtCouponSubTitle;
        this.txtCouponTitle = txtCouponTitle;
        this.txtValidity = txtValidity;
    }
}
