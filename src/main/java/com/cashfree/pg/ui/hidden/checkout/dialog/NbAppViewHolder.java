/*
 * Holds one net banking row's container, logo, name and radio button, each looked up once when the
 * holder is created. The constructor also applies the theme: the name uses the primary text color,
 * and the radio button is tinted with the navigation bar background color when checked and gray
 * otherwise.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.view.CFNetworkImageView;
import com.cashfree.pg.ui.R;

public final class NbAppViewHolder extends RecyclerView.ViewHolder implements NbAppItem {
    public final RelativeLayout container;
    public final CFNetworkImageView logoView;
    public final TextView nameView;
    public final AppCompatRadioButton radioButton;

    public NbAppViewHolder(@NonNull View itemView, CFTheme theme) {
        super(itemView);
        this.container = itemView.findViewById(R.id.nb_app);

        this.logoView = itemView.findViewById(R.id.app_img);
        this.nameView = itemView.findViewById(R.id.app_name);
        this.radioButton = itemView.findViewById(R.id.rb_nb);

        // Both theme colors go through Color.parseColor, which throws IllegalArgumentException for
        // a string that is not a valid color.
        int checkBoxTintColor = Color.parseColor(theme.getNavigationBarBackgroundColor());
        // The checked state set is listed first so it wins over the unchecked fallback.
        ColorStateList checkboxTintList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked}, // Selected state
                        new int[]{-android.R.attr.state_checked}  // Unselected state
                },
                new int[]{
                        checkBoxTintColor,
                        Color.GRAY
                }
        );
        int primaryTextColor = Color.parseColor(theme.getPrimaryTextColor());
        nameView.setTextColor(primaryTextColor);
        CompoundButtonCompat.setButtonTintList(radioButton, checkboxTintList);
    }
}
