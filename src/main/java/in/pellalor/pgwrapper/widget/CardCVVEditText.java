/*
 * A CVV field whose validity tracks the card type given to setType. validateLength marks it valid
 * once the text reaches that type's cvvLength and trims anything longer. afterTextChanged then
 * reports the text through onCvvEntered when valid, or calls onInvalidField otherwise. Until a
 * type is set, any input is cleared and the field stays invalid.
 */
package in.pellalor.pgwrapper.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import in.pellalor.pgwrapper.utils.CardTypes;

public class CardCVVEditText extends CreditEntryFieldBase {
    public CardTypes cardType;
    public int cvvLength;

    public CardCVVEditText(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Clearing with this watcher removed keeps setText from re-entering afterTextChanged.
        // widgetPosition is used below without a null check, so it must be set before any text
        // changes.
        if (this.cardType == null) {
            removeTextChangedListener(this);
            setText("");
            addTextChangedListener(this);
        }

        if (!isValid()) {
            this.widgetPosition.onInvalidField(this);
        } else {

            this.widgetPosition.onCvvEntered(getText().toString());
        }
    }

    @Override
    public boolean isValid() {
        if (this.cardType == null) {
            return false;
        }

        // An empty CVV counts as valid only for types that don't require one, such as MAESTRO.
        if (!this.cardType.isCVVRequired && getText().toString().length() <= 0) {
            return true;
        }
        return valid;
    }

    @Override
    public void validateLength(CharSequence charSequence) {
        if (this.cardType != null) {
            // Reaching cvvLength marks the field valid and trims any extra input with the cursor
            // kept at the end, so four digits on a three-digit type keep the first three. Only a
            // longer text is set again: setText calls this field's onTextChanged itself (it
            // overrides TextView's), whatever the listeners.
            if (charSequence.length() >= this.cvvLength) {
                setValid(true);
                if (charSequence.length() > this.cvvLength) {
                    removeTextChangedListener(this);
                    setText(String.valueOf(charSequence).substring(0, this.cvvLength));
                    setSelection(this.cvvLength);
                    addTextChangedListener(this);
                }
            } else {
                setValid(false);
            }
        }
    }

    public CardCVVEditText(Context context, AttributeSet attributeSet, int i) {

        super(context, attributeSet, i);

    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public CardTypes getType() {
        return this.cardType;
    }

    public void setType(CardTypes cardTypes) {
        this.cardType = cardTypes;
        this.cvvLength = this.cardType.cvvLength;
        // Switching from AMEX to VISA with four digits entered clears the field, as 4 exceeds the
        // new length of 3.
        if (getText().toString().length() > this.cvvLength) {
            removeTextChangedListener(this);
            setText("");
            addTextChangedListener(this);
        }
        // Going the other way, three digits on AMEX fall short of 4 and become invalid. Text that
        // is long enough keeps its earlier validity, since nothing here sets it true.
        if (this.cardType.isCVVRequired && getText().toString().length() < this.cvvLength) {
            setValid(false);
        }
    }
}
