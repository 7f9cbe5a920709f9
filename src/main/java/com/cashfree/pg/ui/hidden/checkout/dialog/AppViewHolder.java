/*
 * Binds one row of an app-choice list. The constructor looks up the row's views once, colors its
 * texts with the theme's primary text color and tints its radio button, and modeTitle gives the
 * label text for a payment mode. The theme stays in a public field for use after construction.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.view.CFNetworkImageView;
import com.cashfree.pg.ui.R;

import java.util.Locale;

public final class AppViewHolder extends RecyclerView.ViewHolder implements Marker {

    public final RelativeLayout appContainer;
    public final CFTheme theme;
    public final CFNetworkImageView appIcon;
    public final TextView appName;
    public final TextView paymentNumber;
    public final AppCompatRadioButton radioButton;
    public final TextView modeLabel;

    public AppViewHolder(View itemView, CFTheme theme) {
        super(itemView);
        appContainer = itemView.findViewById(R.id.quick_checkout_app);
        appIcon = itemView.findViewById(R.id.app_img);
        appName = itemView.findViewById(R.id.app_name);
        paymentNumber = itemView.findViewById(R.id.tv_payment_no);
        modeLabel = itemView.findViewById(R.id.app_mode);
        radioButton = itemView.findViewById(R.id.rb_quick_checkout);
        this.theme = theme;
        // Color.parseColor throws IllegalArgumentException if either theme string is not a color
        // it can parse, so a bad theme value fails while the row is being built.
        int brandColorInt = Color.parseColor(theme.getNavigationBarBackgroundColor());
        int primaryColorInt = Color.parseColor(theme.getPrimaryTextColor());
        // The two state sets pair by index with the colors below: a checked radio button gets the
        // brand color and any other gets gray, since the unchecked entry matches every remaining
        // state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked} // unchecked
        };
        int[] colors = new int[]{
                brandColorInt,  // color when selected
                Color.GRAY // color when unselected
        };

        appName.setTextColor(primaryColorInt);
        paymentNumber.setTextColor(primaryColorInt);
        modeLabel.setTextColor(primaryColorInt);
        CompoundButtonCompat.setButtonTintList(radioButton,
                new ColorStateList(states, colors));
    }

    /**
     * Wallet, pay later and net banking get their own titles, while both UPI modes and every other
     * mode fall through to the UPI title. Upper-casing with Locale.ROOT keeps the result the same
     * on devices whose locale has different case rules.
     */
    public final String modeTitle(PaymentMode mode) {
        return switch (mode) {
            case PAY_LATER ->
                    itemView.getResources().getString(R.string.cf_title_pay_later);
            case WALLET -> itemView.getResources().getString(R.string.cf_title_wallet);
            case UPI_COLLECT, UPI_INTENT ->
                    itemView.getResources().getString(R.string.cf_title_upi).toUpperCase(Locale.ROOT);
            case NET_BANKING -> itemView.getResources().getString(R.string.cf_title_nb);
            default ->
                    itemView.getResources().getString(R.string.cf_title_upi).toUpperCase(Locale.ROOT);
        };
    }
}
