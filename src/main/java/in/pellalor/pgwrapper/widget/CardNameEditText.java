/*
 * A name field limited by NameInputFilter to letters and spaces, in which validateName decides
 * whether an empty name counts as valid.
 */
package in.pellalor.pgwrapper.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

public class CardNameEditText extends CreditEntryFieldBase {
    public boolean validateName = true;

    public CardNameEditText(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);

    }

    @Override
    public void init(AttributeSet attributeSet) {
        // The input type resets the text; it is set before the base class listens to text changes.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        setFilters(new InputFilter[]{new NameInputFilter()});
        super.init(attributeSet);
        // With validation off, the field starts valid, since a name is then optional.
        setValid(!this.validateName);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String name = editable.toString();
        // An empty name is invalid only while validateName is on, yet onInvalidField is reported
        // either way.
        if (name.length() == 0) {
            setValid(!this.validateName);
            this.widgetPosition.onInvalidField(this);
            return;
        }
        setValid(true);
        this.widgetPosition.onNameEntered(name);
    }

    public void setValidateName(boolean validateName) {
        this.validateName = validateName;
        // Validity follows the flag alone, not the current text: turning validation on over a
        // typed name marks the field invalid until the next edit.
        setValid(!validateName);
    }

    public CardNameEditText(Context context, AttributeSet attributeSet, int i) {

        super(context, attributeSet, i);

    }
}
