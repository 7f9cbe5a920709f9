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
    /** Out-of-stock / not-serviceable message; shown while showBadge is true. */
    @NonNull
    public final TextView oosText;
    @NonNull
    public final TextView deliveryText;
    @Bindable
    protected CartProduct mCartItem;
    @Bindable
    protected Boolean mSelected;
    @Bindable
    protected Boolean mRemovable;
    @Bindable
    protected Boolean mShowDiscount;
    @Bindable
    protected Boolean mShowBadge;

    protected CartGiftItemLayoutV2Binding(Object _bindingComponent, View _root
        , TextView giftActionText
        , TextView titleText
        , TextView variantText
        , ImageView imageView
        , TextView subtitleText
        , TextView selectedLabel
        , TextView detailText
        , TextView oosText
        , TextView deliveryText
    ) {
        super(_bindingComponent, _root, 0);
        this.giftActionText = giftActionText;
        this.titleText = titleText;
        this.variantText = variantText;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.selectedLabel = selectedLabel;
        this.detailText = detailText;
        this.oosText = oosText;
        this.deliveryText = deliveryText;
    }

    @Nullable
    public CartProduct getCartItem() {
        return mCartItem;
    }

    @Nullable
    public Boolean getShowDiscount() {
        return mShowDiscount;
    }

    /** Whether the row offers its discount/selection; this layout has no view of its own for it. */
    public void setShowDiscount(@Nullable Boolean showDiscount) {
        this.mShowDiscount = showDiscount;
    }

    @Nullable
    public Boolean getShowBadge() {
        return mShowBadge;
    }

    /** The badge is the out-of-stock text: visible only while showBadge is true. */
    public void setShowBadge(@Nullable Boolean showBadge) {
        this.mShowBadge = showBadge;
        oosText.setVisibility(ViewDataBinding.safeUnbox(showBadge) ? View.VISIBLE : View.GONE);
    }

    public abstract void setCartItem(@Nullable CartProduct cartItem);

    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setRemovable(@Nullable Boolean removable);
}
