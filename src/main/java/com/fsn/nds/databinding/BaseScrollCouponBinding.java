/*
 * Abstract binding base that keeps a constraint layout, a horizontal scroller and a text view in
 * final fields, assigned once in the constructor.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseScrollCouponBinding extends ViewDataBinding {

    public final ConstraintLayout layoutMeasurementsRevamp;

    public final HorizontalScrollView scrollView;

    public final TextView valueText;


    /**
     * Subclasses pass views by position: layoutMeasurementsRevamp, scrollView, valueText.
     */
    public BaseScrollCouponBinding(Object _bindingComponent, View _root
         ,  ConstraintLayout layoutMeasurementsRevamp, HorizontalScrollView scrollView, TextView valueText) {
        // Passing 0 registers no observable local fields with ViewDataBinding, so this base gives
        // subclasses no field-change callbacks.
        super( _bindingComponent, _root, 0);
        this.layoutMeasurementsRevamp = layoutMeasurementsRevamp;
        this.scrollView = scrollView;
        this.valueText = valueText;
    }
}
