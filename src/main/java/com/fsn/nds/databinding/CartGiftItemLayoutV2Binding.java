package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.cart.v3.model.CartProduct;

/**
 * Base binding of cart_gift_item_layout_v2 (one gift row of the revamped cart). cartItem, selected
 * and removable are the bindable variables; CartItemGiftBinding implements the setters.
 */
public abstract class CartGiftItemLayoutV2Binding extends ViewDataBinding {
    @NonNull
    public final TextView giftActionText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView variantText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView selectedLabel;
    @NonNull
    public final TextView detailText;
    @Bindable
    protected CartProduct mCartItem;
    @Bindable
    protected Boolean mSelected;
    @Bindable
    protected Boolean mRemovable;

    protected CartGiftItemLayoutV2Binding(Object _bindingComponent, View _root
        , TextView giftActionText
        , TextView titleText
        , TextView variantText
        , ImageView imageView
        , TextView subtitleText
        , TextView selectedLabel
        , TextView detailText
    ) {
        super(_bindingComponent, _root, 0);
        this.giftActionText = giftActionText;
        this.titleText = titleText;
        this.variantText = variantText;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.selectedLabel = selectedLabel;
        this.detailText = detailText;
    }

    public abstract void setCartItem(@Nullable CartProduct cartItem);

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setRemovable(@Nullable Boolean removable);
}
