/*
 * Base data binding for the swipe-to-pay layout. It holds the button text, root layout, shine view
 * and slider image, registers no local field observers and defines no variables.
 */
package com.fsn.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.payments.R;

public abstract class SwipeButtonBaseBinding extends ViewDataBinding {
    public final TextView buttonText;
    public final ConstraintLayout rootLayout;
    public final View shineView;
    public final AppCompatImageView sliderButton;
    public SwipeButtonBaseBinding(Object _bindingComponent, View _root,
        TextView buttonText, ConstraintLayout rootLayout, View shineView,
        AppCompatImageView sliderButton) {
        super(_bindingComponent, _root, 0);
        this.buttonText = buttonText;
        this.rootLayout = rootLayout;
        this.shineView = shineView;
        this.sliderButton = sliderButton;
    }

    /**
     * Inflates view_swipe_to_pay with the default binding component and returns the binding that
     * the mapper pairs with that layout, cast to this base. A null root applies no layout params.
     */
    public static SwipeButtonBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_swipe_to_pay, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
