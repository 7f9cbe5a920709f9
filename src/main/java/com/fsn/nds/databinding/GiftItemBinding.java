/*
 * Exposes an icon, a container and two text views of a free-sample gift row, plus two bindable
 * variables: whether the row is selected and the FreeSampleData shown. GiftItemBindingImpl
 * implements both setters and turns the values into margins, a container background and texts.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.cart.v3.object.CartResponse2.FreeSampleData;

public abstract class GiftItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    /**
     * A boxed Boolean so it can be null; GiftItemBindingImpl treats null as not selected.
     */
    @Bindable
    public Boolean mSelected;
    @Bindable
    public FreeSampleData mGiftInfo;

    public GiftItemBinding(Object _bindingComponent, View _root
        , ImageView icon
        , ConstraintLayout container
        , TextView labelText
        , TextView valueText
    ) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.container = container;
        this.labelText = labelText;
        this.valueText = valueText;
    }
    public abstract void setGiftInfo(@Nullable FreeSampleData giftInfo);

    public abstract void setSelected(@Nullable Boolean selected);
}
