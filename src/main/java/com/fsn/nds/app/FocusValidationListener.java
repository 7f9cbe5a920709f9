package com.fsn.nds.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fsn.nds.AppUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Focus validation of the address fields. Gaining focus clears the error (and moves the hint to the
 * layout when the text is empty); losing focus shows the error of the field's mode.
 * Kinds: 0 address line 1 (one character), 1 address line 2 (five characters), 2 e-mail,
 * 3 default field of widgets.AddressField, 4 default field of address.v3 AddressField (never in error).
 */
public final class FocusValidationListener implements View.OnFocusChangeListener {
    private static final String MORE_DETAILS = "Please add more details to improve your address\n";

    public final int kind;
    public final View field;
    public final TextInputLayout layout;
    public final EditText editText;
    public final String hint;

    /** E-mail field (kind 2). */
    public FocusValidationListener(TextInputEditText editText, TextInputLayout layout, com.fsn.nds.app.widgets.AddressField field, String hint) {
        this(field, layout, editText, hint, 2);
    }

    /** Address lines (kinds 0 and 1). */
    public FocusValidationListener(TextInputEditText editText, TextInputLayout layout, String hint, com.fsn.nds.app.widgets.AddressField field, int kind) {
        this(field, layout, editText, hint, kind);
    }

    public FocusValidationListener(View field, TextInputLayout layout, TextInputEditText editText, String hint, int kind) {
        this.kind = kind;
        this.field = field;
        this.layout = layout;
        this.editText = editText;
        this.hint = hint;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        String text = editText.getText() != null ? editText.getText().toString() : "";
        if (hasFocus) {
            if (TextUtils.isEmpty(text)) {
                layout.setHint(hint);
                editText.setHint("");
            }
            layout.setErrorEnabled(false);
            return;
        }
        switch (kind) {
            case 0:
            case 1:
                if (TextUtils.isEmpty(text)) {
                    layout.setError(errorMessage());
                } else if (!FieldValidator.hasMinLength(text, kind == 0 ? 1 : 5)) {
                    layout.setError(MORE_DETAILS);
                }
                return;
            case 2:
                if (TextUtils.isEmpty(text)) {
                    layout.setError(errorMessage());
                } else if (!AppUtils.isValidEmail(text)) {
                    layout.setError(InputValidationType.Email.getRegexErrorMsg());
                }
                return;
            default:
        }
    }

    private String errorMessage() {
        return field instanceof com.fsn.nds.app.widgets.AddressField
                ? ((com.fsn.nds.app.widgets.AddressField) field).getErrorMessage()
                : ((com.fsn.nds.app.modules.address.v3.view.widget.AddressField) field).getErrorMessage();
    }
}
