/*
 * Binding base that keeps only the root RelativeLayout of its layout, which subclasses such as
 * CouponLayoutBinding supply.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CouponBinding3 extends ViewDataBinding {

    public final RelativeLayout root;

    public CouponBinding3(final Object bindingComponent, final View view, final RelativeLayout root) {
        super(bindingComponent, view, 0);
        this.root = root;
    }
}
