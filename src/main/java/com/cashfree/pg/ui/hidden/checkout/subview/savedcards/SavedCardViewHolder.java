/*
 * Finds one saved-card row's widgets and styles them once, at construction, from the adapter's
 * theme. The pay button gets the pay action and the delete icon gets the delete action. Enabled
 * and disabled color lists turn the pay button and the CVV hint gray while disabled. Per-card
 * text, the network icon and the CVV length limit are set later by the adapter's bind step.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.savedcards;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.ui.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SavedCardViewHolder extends RecyclerView.ViewHolder {

    public final SavedCardsAdapter adapter;

    public final AppCompatImageView networkIcon;
    public final AppCompatTextView bankName;
    public final AppCompatTextView maskedNumber;
    public final TextInputEditText cvvInput;
    public final MaterialButton payButton;
    /**
     * One watcher per holder. The adapter adds it on attach and removes it on detach, so it is
     * registered only while the row is on screen.
     */
    public final CvvTextWatcher watcher = new CvvTextWatcher(this);

    public SavedCardViewHolder(
        @androidx.annotation.NonNull SavedCardsAdapter adapter,
        @androidx.annotation.NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;

        final AppCompatImageView deleteButton =
            itemView.findViewById(R.id.iv_delete_card);
        bankName = itemView.findViewById(R.id.tv_bank_name);
        networkIcon = itemView.findViewById(R.id.iv_card_network);
        maskedNumber = itemView.findViewById(R.id.tv_mask_card_number);

        final TextInputLayout cvvInputLayout = itemView.findViewById(R.id.til_saved_card_cvv);
        cvvInput = itemView.findViewById(R.id.tie_saved_card_cvv);
        payButton = itemView.findViewById(R.id.btn_pay_now);

        payButton.setOnClickListener(new SavedCardClickListener(this, 0));
        deleteButton.setOnClickListener(new SavedCardClickListener(this, 1));

        final CFTheme cfTheme = adapter.theme;
        // Theme colors are color strings, and Color.parseColor throws IllegalArgumentException if
        // one is malformed.
        final int colorPrimaryDark =
            Color.parseColor(cfTheme.getNavigationBarBackgroundColor());
        final int buttonBg =
            Color.parseColor(cfTheme.getButtonBackgroundColor());
        final int buttonText =
            Color.parseColor(cfTheme.getButtonTextColor());

        // Order matters: ColorStateList picks the first state set a view matches, so enabled
        // colors come first and gray applies when disabled.
        int[][] states = new int[][]{
            new int[]{android.R.attr.state_enabled}, // enabled
            new int[]{-android.R.attr.state_enabled}, // disabled
        };

        int[] cvvLayouColors = new int[]{
            colorPrimaryDark,
            Color.GRAY
        };

        int[] payBtnBgColor = new int[]{
            buttonBg,
            Color.GRAY
        };

        int[] payBtnTextColor = new int[]{
            buttonText,
            Color.WHITE
        };

        ColorStateList colorStateList =
            new ColorStateList(states, cvvLayouColors);
        // The box stroke keeps the theme color in every state; only the hint switches to gray when
        // disabled.
        cvvInputLayout.setBoxStrokeColor(colorPrimaryDark);
        cvvInputLayout.setHintTextColor(colorStateList);

        ColorStateList bgCsl = new ColorStateList(states, payBtnBgColor);
        ColorStateList textCsl = new ColorStateList(states, payBtnTextColor);
        payButton.setBackgroundTintList(bgCsl);
        payButton.setTextColor(textCsl);

        Drawable myIcon = deleteButton.getDrawable();
        // Wrapping and mutating tints a private copy, so other views sharing the same drawable
        // keep their color.
        DrawableCompat.setTint(DrawableCompat.wrap(myIcon).mutate(), buttonBg);
    }
}
