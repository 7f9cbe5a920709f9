/*
 * Holds the views of one EMI plan row: text for the instalment amount, months, interest and total
 * cost, plus a radio button for choosing the plan, tinted from the theme.
 */
package com.cashfree.pg.ui.hidden.checkout.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.ui.R;

public final class EmiPlanViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatTextView planText;

    public final AppCompatTextView monthText;

    public final AppCompatTextView interestText;

    public final AppCompatTextView costText;

    public final AppCompatRadioButton selectRadio;

    public EmiPlanViewHolder(@NonNull View itemView, CFTheme theme) {
        super(itemView);

        planText = itemView.findViewById(R.id.emi_plan_tv);
        monthText = itemView.findViewById(R.id.emi_month_tv);
        interestText = itemView.findViewById(R.id.emi_interest_tv);
        costText = itemView.findViewById(R.id.emi_cost_tv);
        selectRadio = itemView.findViewById(R.id.emi_selected_rb);

        // Tint the radio button with the theme color
        int green = Color.parseColor(theme.getNavigationBarBackgroundColor());
        // The checked radio uses the theme colour parsed from the navigation bar background, and
        // the unchecked radio uses grey. A colour string Color.parseColor cannot read throws
        // IllegalArgumentException while the holder is built.
        int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}};
        int[] colors = new int[]{green, Color.GRAY};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        CompoundButtonCompat.setButtonTintList(selectRadio, colorStateList);
    }
}
