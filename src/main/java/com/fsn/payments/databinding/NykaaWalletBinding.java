/*
 * Holds direct references to the views of one wallet payment row, so callers can reach them
 * without repeated lookups. The class has no inflate or bind method. Whoever creates it must find
 * every view and pass it to the constructor, and nothing here checks them. Two of the fields are
 * nested bindings rather than views, so the pay button area and the section title are reached
 * through their own binding types. getRoot returns the outer layout, so the row can be added to a
 * parent or used as an item view.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of item_payment_nykaa_wallet_revamp.xml; PaymentMethodsPageAdapter looks its views up and builds it. */
public final class NykaaWalletBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatCheckBox checkBoxNykaaWallet;
    @NonNull
    public final AppCompatImageView imageViewExpandCollapse;
    @NonNull
    public final AppCompatImageView imageViewMethodIcon;
    /**
     * This is a nested binding, not a view, so its widgets are reached through that binding's own
     * fields.
     */
    @NonNull
    public final PayButtonBinding2 linearLayoutPayButton;
    @NonNull
    public final ContainerTextBinding llPaymentSectionTitle;
    @NonNull
    public final LinearLayout llWalletTopWidget;
    @NonNull
    public final AppCompatTextView textViewMethodDescription;
    @NonNull
    public final AppCompatTextView textViewMethodTitle;
    @NonNull
    public final AppCompatTextView textViewScCheckoutMsg;
    @NonNull
    public final ConstraintLayout walletData;

    public NykaaWalletBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox checkBoxNykaaWallet,
            @NonNull AppCompatImageView imageViewExpandCollapse, @NonNull AppCompatImageView imageViewMethodIcon,
            @NonNull PayButtonBinding2 linearLayoutPayButton, @NonNull ContainerTextBinding llPaymentSectionTitle,
            @NonNull LinearLayout llWalletTopWidget, @NonNull AppCompatTextView textViewMethodDescription,
            @NonNull AppCompatTextView textViewMethodTitle, @NonNull AppCompatTextView textViewScCheckoutMsg,
            @NonNull ConstraintLayout walletData) {
        this.rootView = rootView;
        this.checkBoxNykaaWallet = checkBoxNykaaWallet;
        this.imageViewExpandCollapse = imageViewExpandCollapse;
        this.imageViewMethodIcon = imageViewMethodIcon;
        this.linearLayoutPayButton = linearLayoutPayButton;
        this.llPaymentSectionTitle = llPaymentSectionTitle;
        this.llWalletTopWidget = llWalletTopWidget;
        this.textViewMethodDescription = textViewMethodDescription;
        this.textViewMethodTitle = textViewMethodTitle;
        this.textViewScCheckoutMsg = textViewScCheckoutMsg;
        this.walletData = walletData;
    }

    /**
     * The return type is narrowed to LinearLayout instead of View, so callers can use layout
     * methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
