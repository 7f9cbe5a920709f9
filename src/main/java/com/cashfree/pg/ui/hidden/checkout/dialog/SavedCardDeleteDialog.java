/*
 * Bottom sheet that shows one saved card's masked display along with close, cancel and confirm
 * buttons, where only confirm passes the card on to the SavedCardsListener. onCreate must inflate
 * the layout before the views are looked up. It then builds enabled and disabled ColorStateLists
 * from the theme, so confirm is filled with the theme's button color and cancel uses that color
 * for its text and outline, switching to gray when disabled.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.card.vault.SavedCardsResponse;
import com.fsn.nds.R;
import com.cashfree.pg.ui.hidden.checkout.subview.savedcards.SavedCardsView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

public final class SavedCardDeleteDialog extends BottomSheetDialog {


    public static final int FLAG = 0;
    public final CFTheme theme;

    public final SavedCardsResponse.SavedCards savedCard;

    public final SavedCardsView.SavedCardsListener listener;

    public AppCompatTextView maskedCardText;

    public AppCompatImageView closeButton;
    public MaterialButton cancelButton;

    public MaterialButton confirmButton;

    public SavedCardDeleteDialog(Context context,
                          CFTheme theme,
                          SavedCardsResponse.SavedCards data,
                          SavedCardsView.SavedCardsListener listener) {
        // The dialog is built with the CFBottomSheetDialog style.
        super(context, R.style.CFBottomSheetDialog);
        this.theme = theme;
        this.savedCard = data;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_saved_card_delete_dialog);

        maskedCardText = findViewById(R.id.tv_masked_card_number);
        closeButton = findViewById(R.id.iv_dialog_close);
        cancelButton = findViewById(R.id.btn_delete_cancel);
        confirmButton = findViewById(R.id.btn_delete_confirm);

        // State set i pairs with entry i of each color array, and a negative attribute means that
        // state is absent, so each button matches exactly one set.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // Enabled state
                new int[]{-android.R.attr.state_enabled}  // Disabled state
        };

        int[] bgColors = new int[]{
                Color.parseColor(theme.getButtonBackgroundColor()),  // Color when enabled
                Color.GRAY         // Color when disabled
        };

        int[] textColors = new int[]{
                Color.parseColor(theme.getButtonTextColor()),       // Text color when enabled
                Color.WHITE        // Text color when disabled
        };

        ColorStateList bgColorsList = new ColorStateList(states, bgColors);
        ColorStateList textColorsList = new ColorStateList(states, textColors);

        confirmButton.setBackgroundTintList(bgColorsList);
        confirmButton.setTextColor(textColorsList);
        // Cancel reuses the background colors for its text and stroke, so it matches confirm's
        // fill.
        cancelButton.setTextColor(bgColorsList);
        cancelButton.setStrokeColor(bgColorsList);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The card is shown by its instrument display string.
        maskedCardText.setText(savedCard.getInstrumentDisplay());

        // SavedCardDialogClickListener reads these codes. 0 and 1 dismiss, and 2 passes the card on,
        // then dismisses.
        closeButton.setOnClickListener(new SavedCardDialogClickListener(this, 0));
        cancelButton.setOnClickListener(new SavedCardDialogClickListener(this, 1));
        confirmButton.setOnClickListener(new SavedCardDialogClickListener(this, 2));
    }
}
