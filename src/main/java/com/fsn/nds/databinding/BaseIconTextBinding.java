/*
 * Abstract binding base for an icon-and-text row with four views: a divider, an icon and title and
 * subtitle texts. The static inflate factory builds it from its layout using the app-wide default
 * binding component.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public abstract class BaseIconTextBinding extends ViewDataBinding {

    public final View divider;

    public final ImageView iconView;

    public final TextView subtitleText;

    public final TextView titleText;


    /**
     * Parameters come in the order divider, icon, title, subtitle, which differs from the field
     * order, so subclasses must pass titleText before subtitleText; the 0 means no observed local
     * fields.
     */
    public BaseIconTextBinding(Object _bindingComponent, View _root
         ,  View divider, ImageView iconView, TextView titleText, TextView subtitleText) {
        super( _bindingComponent, _root, 0);
        this.divider = divider;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Inflates list_item_order_payment_methods, one row of the order's payment summary.
     */
    @NonNull
    public static BaseIconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; when attachToRoot is false the inflated view is returned without being
        // added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_order_payment_methods, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
