/*
 * Builds and runs the card section of checkout. The constructor inflates the layout into the given
 * column, themes it, and wires focus, text and click listeners that call back into this view. Each
 * edit runs validateForm, which rebuilds formData from the four fields and enables the pay button
 * only when all of them pass. PaymentClickListener reads formData and the save-card box to call
 * submitCard, or toggles the section open and closed. expanded and formData are public mutable
 * state shared with those listeners, and formData stays null until validateForm or clearForm first
 * runs.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.core.widget.ImageViewCompat;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.utils.CardType;
import com.cashfree.pg.core.hidden.utils.CardUtil;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.hidden.checkout.adapter.ExpiryTextWatcher;
import com.cashfree.pg.ui.hidden.checkout.subview.ArrowAnimator;
import com.cashfree.pg.ui.hidden.checkout.subview.CheckoutViewStyler;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CardPaymentView extends PaymentModeView {

    public final PaymentCallback callback;
    public final MaterialButton payButton;
    public final MaterialCheckBox saveCardCheckBox;
    public final TextInputEditText holderInput;
    public final TextInputLayout holderLayout;
    public final TextInputEditText numberInput;
    public final TextInputLayout numberLayout;
    public final TextInputEditText expiryInput;
    public final TextInputLayout expiryLayout;
    public final TextInputEditText cvvInput;
    public final TextInputLayout cvvLayout;
    public final ArrowAnimator arrow;
    public final LinearLayoutCompat cardBody;
    public final ImageView cardTypeIcon;
    /**
     * When false, updateNfcState hides the NFC views whatever state it is given.
     */
    public final boolean nfcEnabled;
    public final View nfcLayout;
    public final TextView nfcWarning;
    /**
     * Tracks whether cardBody is shown; expand and PaymentClickListener change it together with
     * the arrow and the callback.
     */
    public boolean expanded = false;
    /**
     * Holds the last validated values, or empty strings when the fields have not passed validation
     * since the last edit.
     */
    public CardFormData formData;

    public enum NfcState {
        NFC_UNAVAILABLE, NFC_ENABLED, NFC_DISABLED
    }

    public CardPaymentView(LinearLayoutCompat column, OrderDetails order,
                           CFTheme theme, boolean saveCard, boolean nfcEnabled,
                           PaymentCallback callback) {
        // Because a parent is given, inflate attaches the layout to column and returns column
        // itself, so the lookups below search the whole column and each id must be unique there.
        View item = LayoutInflater.from(column.getContext())
                .inflate(R.layout.cf_item_payment_mode_card, column);
        this.callback = callback;

        var clickContainer = (RelativeLayout) item.findViewById(R.id.rl_card_payment_mode);
        cardBody = item.findViewById(R.id.ll_card_body);
        var iconContainer = (LinearLayoutCompat) item.findViewById(R.id.view_card_ic);
        var iconImage = (AppCompatImageView) item.findViewById(R.id.iv_card_ic);
        var label = (TextView) item.findViewById(R.id.tv_card);
        var arrowView = (AppCompatImageView) item.findViewById(R.id.iv_card_arrow);
        arrow = new ArrowAnimator(arrowView, theme);

        holderLayout = item.findViewById(R.id.til_card_holder);
        holderInput = item.findViewById(R.id.tie_card_holder);
        numberLayout = item.findViewById(R.id.til_card_number);
        numberInput = item.findViewById(R.id.tie_card_number);
        cardTypeIcon = item.findViewById(R.id.iv_card_type);
        var nfcIcon = (AppCompatImageView) item.findViewById(R.id.nfc_icon);
        var nfcText = (TextView) item.findViewById(R.id.nfc_text);
        nfcWarning = (TextView) item.findViewById(R.id.nfc_disabled_warning);
        nfcLayout = item.findViewById(R.id.nfc_layout);
        expiryLayout = item.findViewById(R.id.til_card_date);
        expiryInput = item.findViewById(R.id.tie_card_date);
        cvvLayout = item.findViewById(R.id.til_card_cvv);
        cvvInput = item.findViewById(R.id.tie_card_cvv);
        var holder = (TextView) holderInput;
        saveCardCheckBox = item.findViewById(R.id.cb_save_card);
        var cvv = (TextView) cvvInput;
        payButton = item.findViewById(R.id.btn_card);
        CheckoutViewStyler.stylePayButton(payButton, order, theme);

        int brand = Color.parseColor(theme.getNavigationBarBackgroundColor());
        int primary = Color.parseColor(theme.getPrimaryTextColor());
        // These colors follow the enabled state: hint texts and the save-card box show the brand
        // color when enabled and gray when disabled.
        var states = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled}
        };
        var colors = new int[]{brand, Color.GRAY};
        var textStates = new ColorStateList(states, colors);

        ViewCompat.setBackgroundTintList(
                iconContainer, ColorStateList.valueOf(brand));
        ImageViewCompat.setImageTintList(
                iconImage, ColorStateList.valueOf(brand));
        ImageViewCompat.setImageTintList(
                nfcIcon, ColorStateList.valueOf(brand));
        holderLayout.setBoxStrokeColor(brand);
        holderLayout.setHintTextColor(textStates);
        numberLayout.setBoxStrokeColor(brand);
        numberLayout.setHintTextColor(textStates);
        expiryLayout.setBoxStrokeColor(brand);
        expiryLayout.setHintTextColor(textStates);
        cvvLayout.setBoxStrokeColor(brand);
        cvvLayout.setHintTextColor(textStates);
        label.setTextColor(primary);
        CompoundButtonCompat.setButtonTintList(saveCardCheckBox, new ColorStateList(states, colors));

        // Starting state: pay stays disabled until validateForm succeeds, no brand icon shows
        // until a number is typed, no errors show and save card is unchecked.
        payButton.setEnabled(false);
        cardTypeIcon.setVisibility(View.GONE);
        holderLayout.setErrorEnabled(false);
        numberLayout.setErrorEnabled(false);
        expiryLayout.setErrorEnabled(false);
        cvvLayout.setErrorEnabled(false);
        saveCardCheckBox.setChecked(false);

        // Indexes 0, 1 and 2 make focusing number, expiry and cvv show errors up to stages 2, 3
        // and 4.
        numberInput.setOnFocusChangeListener(new CardFocusListener(this, 0));
        expiryInput.setOnFocusChangeListener(new CardFocusListener(this, 1));
        cvvInput.setOnFocusChangeListener(new CardFocusListener(this, 2));

        // Watcher kind 1 clears the holder error on each edit and kind 0 clears the cvv error;
        // both then run validateForm.
        holder.addTextChangedListener(new FieldTextWatcher(this, 1));
        ((TextView) numberInput).addTextChangedListener(new CardNumberWatcher(this));
        ((TextView) expiryInput).addTextChangedListener(
                new ExpiryTextWatcher(new String[1], this, 1));
        cvv.addTextChangedListener(new FieldTextWatcher(this, 0));

        payButton.setOnClickListener(new PaymentClickListener(this, 0));
        clickContainer.setOnClickListener(new PaymentClickListener(this, 1));

        // When saving is not offered the box is hidden; it was unchecked above, so submitCard then
        // gets false.
        if (!saveCard) saveCardCheckBox.setVisibility(View.GONE);
        this.nfcEnabled = nfcEnabled;
    }

    @Override public boolean isExpanded() { return expanded; }

    /**
     * Shows the form body and reports CARD as selected, the same steps PaymentClickListener takes
     * when the header opens the section.
     */
    @Override
    public void expand() {
        cardBody.setVisibility(View.VISIBLE);
        expanded = true;
        arrow.expand();
        callback.onModeSelected(PaymentMode.CARD);
    }

    /**
     * Starts from an empty CardFormData and a disabled pay button, so any failed check returns
     * with nothing to submit. In order it needs a trimmed holder name of at least 3 characters, a
     * number of at least 16 sanitised digits or one accepted by hasValidCardLength, an expiry of
     * exactly 5 characters that CardUtil accepts as MM/YY, and a trimmed cvv of at least 3
     * characters.
     */
    public static void validateForm(CardPaymentView owner) {
        owner.formData = new CardFormData();
        owner.payButton.setEnabled(false);

        var holderText = ((TextView) owner.holderInput).getText();
        if (holderText == null || holderText.toString().trim().length() < 3) return;

        var numberText = ((TextView) owner.numberInput).getText();
        // A 15-digit Amex number fails the 16-digit test but is let through by hasValidCardLength.
        if ((numberText == null ||
                CardUtil.getCardNumberSanitised(((TextView) owner.numberInput).getText().toString()).length() < 16) &&
                !owner.hasValidCardLength()) return;

        var expiryText = ((TextView) owner.expiryInput).getText();
        if (expiryText == null) return;
        var expiryStr = ((TextView) owner.expiryInput).getText().toString();
        if (expiryStr.length() != 5 || !CardUtil.isValidDateInMMYY(expiryStr)) return;

        var cvvText = ((TextView) owner.cvvInput).getText();
        if (cvvText == null || cvvText.toString().trim().length() < 3) return;

        owner.formData.holderName = ((TextView) owner.holderInput).getText().toString();
        owner.formData.cardNumber = CardUtil.getCardNumberSanitised(
                ((TextView) owner.numberInput).getText().toString());
        // An expiry of "08/27" gives month "08" and year "27". The holder name and cvv are stored
        // as typed, without the trimming used in the checks.
        var parts = ((TextView) owner.expiryInput).getText().toString().split("/");
        owner.formData.expiryMonth = parts[0];
        owner.formData.expiryYear = parts[1];
        owner.formData.cvv = ((TextView) owner.cvvInput).getText().toString();
        owner.payButton.setEnabled(true);
    }

    /**
     * True only for an AMEX number with at least 15 sanitised digits or a DINERSCLUB number with
     * at least 14; every other type returns false and must meet the 16-digit rule. For example, a
     * 14-digit Diners Club number returns true.
     */
    public boolean hasValidCardLength() {
        String numText = numberInput.getText().toString();
        boolean amex = CardUtil.getCardType(numText) == CardType.AMEX &&
                CardUtil.getCardNumberSanitised(numberInput.getText().toString()).length() >= 15;
        boolean dinersClub = CardUtil.getCardType(numText) == CardType.DINERSCLUB &&
                CardUtil.getCardNumberSanitised(numberInput.getText().toString()).length() >= 14;
        return amex || dinersClub;
    }

    /**
     * Emptying each field also fires its watchers; afterwards the pay button is disabled and the
     * save-card box unchecked explicitly.
     */
    public void clearForm() {
        formData = new CardFormData();
        holderInput.setText("");
        holderLayout.setErrorEnabled(false);
        numberInput.setText("");
        numberLayout.setErrorEnabled(false);
        expiryInput.setText("");
        expiryLayout.setErrorEnabled(false);
        cvvInput.setText("");
        cvvLayout.setErrorEnabled(false);
        payButton.setEnabled(false);
        saveCardCheckBox.setChecked(false);
    }

    /**
     * NFC_UNAVAILABLE hides only the layout and leaves the warning as it was, while NFC_DISABLED
     * shows the layout together with its warning.
     */
    public void updateNfcState(NfcState state) {
        if (!nfcEnabled) {
            nfcLayout.setVisibility(View.GONE);
            nfcWarning.setVisibility(View.GONE);
            return;
        }
        switch (state) {
            case NFC_UNAVAILABLE:
                nfcLayout.setVisibility(View.GONE);
                break;
            case NFC_ENABLED:
                nfcLayout.setVisibility(View.VISIBLE);
                nfcWarning.setVisibility(View.GONE);
                break;
            case NFC_DISABLED:
                nfcLayout.setVisibility(View.VISIBLE);
                nfcWarning.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The stage sets how far down the form to check: 1 checks nothing, 2 the holder name, 3 adds
     * the number, and 4 or more adds the expiry; the cvv is never checked here. Errors are only
     * set here, and clearing them is left to the field watchers on the next edit.
     */
    public void showErrors(int stage) {
        if (stage == 1) return;
        CharSequence holderText = ((TextView) holderInput).getText();
        if (holderText == null || holderText.toString().trim().length() < 3) {
            holderLayout.setError("Enter card holder's name.");
            holderLayout.setErrorEnabled(true);
        }
        if (stage == 2) return;
        CharSequence numberText = ((TextView) numberInput).getText();
        // Same number rule as validateForm, so this error shows exactly when that check would
        // fail.
        if ((numberText == null ||
                CardUtil.getCardNumberSanitised(((TextView) numberInput).getText().toString()).length() < 16) &&
                !hasValidCardLength()) {
            numberLayout.setError("Enter a valid card number.");
            numberLayout.setErrorEnabled(true);
        }
        if (stage == 3) return;
        if (((TextView) expiryInput).getText() == null) {
            expiryLayout.setError("Expiry in MM/YY.");
            expiryLayout.setErrorEnabled(true);
        } else {
            var dateStr = ((TextView) expiryInput).getText().toString();
            // A wrong length such as "8/27" gets the format message, while a five-character string
            // that CardUtil rejects gets the invalid-date message.
            if (dateStr.length() != 5) {
                expiryLayout.setError("Expiry in MM/YY.");
                expiryLayout.setErrorEnabled(true);
            } else if (!CardUtil.isValidDateInMMYY(dateStr)) {
                expiryLayout.setError("Enter valid date in MM/YY.");
                expiryLayout.setErrorEnabled(true);
            }
        }
    }

    /** Listener for the card submit action button. */
    public interface PaymentCallback extends PaymentModeListener {
        /**
         * Receives the values validateForm stored: the number sanitised, and the month and year
         * split from MM/YY.
         */
        void submitCard(String holderName, String cardNumber, String expiryMonth,
                        String expiryYear, String cvv, boolean saveCard);
    }
}
