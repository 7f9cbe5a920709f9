package in.pellalor.pgwrapper.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Base of the card entry fields (CVV, expiry, name). Each field watches its own text: the length
 * is checked on every change, before the subclass's afterTextChanged reads the result, and the
 * field reports to the form through widgetPosition.
 */
public abstract class CreditEntryFieldBase extends AppCompatEditText implements TextWatcher {
    public CardEntryListener widgetPosition;
    public boolean valid;

    public CreditEntryFieldBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    public CreditEntryFieldBase(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(attributeSet);
    }

    public void init(AttributeSet attributeSet) {
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        validateLength(charSequence);
    }

    /** Sets valid from the text's length; fields without a length rule leave it as it is. */
    public void validateLength(CharSequence charSequence) {
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setWidgetPosition(CardEntryListener listener) {
        this.widgetPosition = listener;
    }

    /** Wrapped so that backspace in an empty field reaches the form (onEmptyBackspace). */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return connection == null ? null : new BackspaceInputConnection(this, connection);
    }
}
