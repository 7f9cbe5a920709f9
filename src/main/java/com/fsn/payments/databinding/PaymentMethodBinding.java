/*
 * Abstract data-binding base for the cred pay widget item. It exposes the top and bottom
 * payment-method widgets, the bottom container, the progress container and the offer label.
 * inflate creates the concrete binding for that layout.
 */
package com.fsn.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.payments.R;
import com.fsn.payments.widget.PaymentMethodBottomWidget;
import com.fsn.payments.widget_v2.PaymentMethodTopWidget;

public abstract class PaymentMethodBinding extends ViewDataBinding {
    public static final int LAYOUT_ID;
    public final LinearLayout bottomContainer;
    /**
     * Custom widget types, so the inflated layout must contain these exact classes for the
     * subclass casts to succeed.
     */
    public final PaymentMethodBottomWidget paymentMethodBottomWidget;
    public final PaymentMethodTopWidget paymentMethodTopWidget;
    public final ConstraintLayout progressContainer;
    public final AppCompatTextView offerLabel;

    static {
        LAYOUT_ID = 0;
    }

    public PaymentMethodBinding(Object bindingComponent, View root, LinearLayout bottomContainer,
                               PaymentMethodBottomWidget paymentMethodBottomWidget,
                               PaymentMethodTopWidget paymentMethodTopWidget,
                               ConstraintLayout progressContainer,
                               AppCompatTextView offerLabel) {
        // 0 means no observable fields, which matches the implementation, whose onFieldChange
        // ignores every change.
        super(bindingComponent, root, 0);
        this.bottomContainer = bottomContainer;
        this.paymentMethodBottomWidget = paymentMethodBottomWidget;
        this.paymentMethodTopWidget = paymentMethodTopWidget;
        this.progressContainer = progressContainer;
        this.offerLabel = offerLabel;
    }

    /**
     * Inflates item_cred_pay_widget with the default binding component; when attachToRoot is true
     * the new view is added to root, otherwise root only supplies layout params.
     */
    public static PaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_cred_pay_widget, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
