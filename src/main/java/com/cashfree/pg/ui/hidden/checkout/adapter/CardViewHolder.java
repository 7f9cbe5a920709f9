/*
 * Holds the card entry form of an EMI row: holder name, card number, expiry and CVV fields plus a
 * pay button. The constructor themes the fields, wires focus listeners that show errors for
 * earlier fields, and adds text watchers that clear errors and call updatePayButtonState after
 * edits. The pay button starts disabled, and that check turns it off and then back on only when
 * every field passes. showFieldErrors applies the same length rules as the pay check.
 */
package com.cashfree.pg.ui.hidden.checkout.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.hidden.utils.CardType;
import com.cashfree.pg.core.hidden.utils.CardUtil;
import com.cashfree.pg.ui.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayoutCompat cardInfoLayout;
    public final TextInputEditText holderInput;
    public final TextInputEditText numberInput;
    public final TextInputEditText cvvInput;
    public final TextInputEditText dateInput;
    public final ImageView cardTypeIcon;
    public final MaterialButton payButton;
    public final TextInputLayout holderLayout;
    public final TextInputLayout numberLayout;
    public final TextInputLayout dateLayout;
    public final TextInputLayout cvvLayout;

    public CardViewHolder(@NonNull View itemView, CFTheme theme) {
        super(itemView);
        cardInfoLayout = itemView.findViewById(R.id.ll_card_info_body);

        holderLayout = itemView.findViewById(R.id.til_card_holder);
        holderInput = itemView.findViewById(R.id.tie_card_holder);

        numberLayout = itemView.findViewById(R.id.til_card_number);
        numberInput = itemView.findViewById(R.id.tie_card_number);
        cardTypeIcon = itemView.findViewById(R.id.iv_card_type);

        dateLayout = itemView.findViewById(R.id.til_card_date);
        dateInput = itemView.findViewById(R.id.tie_card_date);

        cvvLayout = itemView.findViewById(R.id.til_card_cvv);
        cvvInput = itemView.findViewById(R.id.tie_card_cvv);

        payButton = itemView.findViewById(R.id.btn_card);

        payButton.setEnabled(false);
        cardTypeIcon.setVisibility(View.GONE);

        holderLayout.setErrorEnabled(false);
        numberLayout.setErrorEnabled(false);
        dateLayout.setErrorEnabled(false);
        cvvLayout.setErrorEnabled(false);

        // Theme edit texts
        final int green = Color.parseColor(theme.getNavigationBarBackgroundColor());
        // Enabled fields use the theme colour for hints and disabled ones use grey. The theme
        // colour comes from the navigation bar background, and Color.parseColor throws
        // IllegalArgumentException on a string it cannot read.
        final int[][] states = {
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled}
        };
        final int[] colors = {
                green,
                Color.GRAY
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        holderLayout.setBoxStrokeColor(green);
        holderLayout.setHintTextColor(colorStateList);
        numberLayout.setBoxStrokeColor(green);
        numberLayout.setHintTextColor(colorStateList);
        dateLayout.setBoxStrokeColor(green);
        dateLayout.setHintTextColor(colorStateList);
        cvvLayout.setBoxStrokeColor(green);
        cvvLayout.setHintTextColor(colorStateList);

        // Modes 0, 1 and 2 become showFieldErrors(2), (3) and (4), so entering a field flags
        // invalid fields above it. The holder field has no focus listener.
        numberInput.setOnFocusChangeListener(new CardFieldFocusListener(this, 0));
        dateInput.setOnFocusChangeListener(new CardFieldFocusListener(this, 1));
        cvvInput.setOnFocusChangeListener(new CardFieldFocusListener(this, 2));

        // Holder and CVV use ErrorClearTextWatcher modes 0 and 1. The expiry watcher gets a fresh
        // one-slot array that remembers the text before each edit, which it needs for slash
        // insertion.
        holderInput.addTextChangedListener(new ErrorClearTextWatcher(this, 0));
        numberInput.addTextChangedListener(new CardNumberTextWatcher(this));
        dateInput.addTextChangedListener(new ExpiryTextWatcher(new String[1], this, 0));
        cvvInput.addTextChangedListener(new ErrorClearTextWatcher(this, 1));
    }

    /**
     * Enables the pay button only when all four fields pass. The trimmed holder name needs at
     * least 3 characters. The number needs at least 16 sanitised digits, or must be a shorter Amex
     * or Diners number accepted by hasValidCardLength. The expiry must be 5 characters, such as
     * "08/27", that isValidDateInMMYY accepts. The trimmed CVV needs at least 3 characters.
     */
    public static void updatePayButtonState(CardViewHolder item) {
        // Disabling first means any failed check leaves the button off, even if an earlier edit
        // had enabled it.
        item.payButton.setEnabled(false);

        if (item.holderInput.getText() != null && item.holderInput.getText().toString().trim().length() >= 3) {
            // This reads as (non-null text and 16+ digits) or hasValidCardLength(), so a 15-digit
            // Amex number passes through the second operand.
            if (item.numberInput.getText() != null
                    && CardUtil.getCardNumberSanitised(item.numberInput.getText().toString()).length() >= 16
                    || item.hasValidCardLength()) {
                if (item.dateInput.getText() != null) {
                    String expiry = item.dateInput.getText().toString();
                    if (expiry.length() == 5 && CardUtil.isValidDateInMMYY(expiry)) {
                        if (item.cvvInput.getText() != null && item.cvvInput.getText().toString().trim().length() >= 3) {
                            item.payButton.setEnabled(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true for an Amex number with at least 15 sanitised digits or a Diners Club number
     * with at least 14. Every other type returns false, leaving it to the 16-digit rule.
     */
    public final boolean hasValidCardLength() {
        String cardNo = numberInput.getText().toString();

        boolean amex = CardUtil.getCardType(cardNo) == CardType.AMEX &&
                CardUtil.getCardNumberSanitised(numberInput.getText().toString()).length() >= 15;

        boolean diners = CardUtil.getCardType(cardNo) == CardType.DINERSCLUB &&
                CardUtil.getCardNumberSanitised(numberInput.getText().toString()).length() >= 14;

        return amex || diners;
    }

    // Shows errors for the fields before the focused one (2: number, 3: date, 4: cvv); 1 shows none
    public final void showFieldErrors(int i) {
        if (i != 1) {
            // Errors are only set here, never cleared; the text watchers turn them off when the
            // user edits that field.
            if (holderInput.getText() == null || holderInput.getText().toString().trim().length() < 3) {
                holderLayout.setError("Enter card holder's name.");
                holderLayout.setErrorEnabled(true);
            }
            if (i != 2) {
                // Uses the same number rule as the pay button: fewer than 16 digits fails unless
                // the Amex or Diners length check succeeds.
                if ((numberInput.getText() == null
                        || CardUtil.getCardNumberSanitised(numberInput.getText().toString()).length() < 16)
                        && !hasValidCardLength()) {
                    numberLayout.setError("Enter a valid card number.");
                    numberLayout.setErrorEnabled(true);
                }
                if (i != 3) {
                    if (dateInput.getText() == null) {
                        dateLayout.setError("Expiry in MM/YY.");
                        dateLayout.setErrorEnabled(true);
                        return;
                    }
                    String date = dateInput.getText().toString();

                    // A wrong length, such as "08/2", gets the format hint. A 5-character value
                    // that fails isValidDateInMMYY gets the validity message.
                    if (date.length() != 5) {
                        dateLayout.setError("Expiry in MM/YY.");
                        dateLayout.setErrorEnabled(true);
                    } else if (!CardUtil.isValidDateInMMYY(date)) {
                        dateLayout.setError("Enter valid date in MM/YY.");
                        dateLayout.setErrorEnabled(true);
                    }
                }
            }
        }
    }
}
