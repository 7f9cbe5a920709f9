/*
 * A labelled address input that wraps one NFEdittext and configures it from XML attributes at
 * construction. When attributes are given, initAttributes copies the hint, error text, input type
 * and the enabled, focusable and long-click flags onto the inner field. It then picks one
 * validation kind and installs the matching focus listener and length filter. The chosen
 * validationKind is kept so addValidator can later attach a text watcher of the same kind. Most
 * setters and getters forward to the NFEdittext, and the length getters read the kept TypedArray
 * on each call.
 */
package com.fsn.nds.app.modules.address.v3.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fsn.nds.R;
import com.fsn.nds.ResourceIds;
import com.fsn.nds.app.FocusValidationListener;
import com.fsn.nds.app.InputValidationType;
import com.fsn.nds.app.modules.address.v3.AddressFieldFocusListener;
import com.fsn.nds.app.modules.address.v3.AddressValidator;
import com.fsn.nds.app.modules.address.v3.FieldFocusListener;
import com.fsn.nds.app.modules.address.v3.LengthFocusListener;
import com.fsn.nds.app.modules.address.v3.ValidationCallbackHolder;
import com.fsn.nds.app.modules.address.v3.ValidationTextWatcher;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddressField extends LinearLayout {
    /**
     * Inner input row found inside the inflated layout; almost every method here delegates to it.
     */
    public NFEdittext mrsl;
    public String hintText;
    public String errorMessage;
    public InputValidationType regex;
    /**
     * Kept after construction because getLength, getMaxLength and getMinLength read it again; it
     * stays null when no attributes were passed.
     */
    public TypedArray typedArray;
    public boolean valid;
    public AddressValidator.ValidationType validationKind;
    public boolean ignoreValidation;
    /**
     * An attribute value of 0 counts as unset in every length check below.
     */
    public static final int DEFAULT_VALUE = 0;

    public AddressField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AddressField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Forwards to the inner NFEdittext, which keeps the listener in its focusListener field
     * instead of registering it on a view; the validation listeners from initAttributes end up
     * there.
     */
    @Override
    public void setOnFocusChangeListener(@Nullable View.OnFocusChangeListener l) {
        getNFEdittext().setOnFocusChangeListener(l);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Inflates into this layout with attach set to true and keeps the NFEdittext with id
        // ed_layout; this must come first because all attribute handling writes to mrsl.
        mrsl = (NFEdittext) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_address_fiel_v2, this, true).findViewById(R.id.ed_layout);

        // Without attributes nothing is configured: validationKind, regex, hintText and typedArray
        // all stay null.
        if (attrs != null) {
            // Indices refer to the AddressField styleable attributes
            typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableAttrs.AddressField);

            errorMessage = typedArray.getString(6);
            hintText = typedArray.getString(8);
            setTextInputLayoutHint(hintText);

            // Input type falls back to 1 when unset.
            int inputType = typedArray.getInt(0, 1);
            mrsl.setInputType(inputType);

            typedArray.getInt(14, 1);

            setEnabled(typedArray.getBoolean(5, true));

            mrsl.setFocusable(typedArray.getBoolean(7, true));

            mrsl.setLongClickable(typedArray.getBoolean(12, true));

            NFEdittext field = mrsl;
            // Index 15 selects the input rule, defaulting to id 0.
            regex = InputValidationType.fromId(typedArray.getInt(15, DEFAULT_VALUE));
            if (typedArray.getBoolean(4, false)) {
                validationKind = AddressValidator.ValidationType.EMAIL;
                TextInputEditText editText = getEditText();
                // Email input is capped at 250 characters whatever index 13 holds.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(250)});
                setOnFocusChangeListener(new AddressFieldFocusListener(editText, this, 2));
            } else if (typedArray.getBoolean(10, false)) {
                // The cap from index 13 is applied only when that attribute is present.
                if (typedArray.hasValue(13)) field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(typedArray.getInt(13, DEFAULT_VALUE))});
                validationKind = AddressValidator.ValidationType.LINE_1;
                TextInputEditText editText = getEditText();
                setOnFocusChangeListener(new AddressFieldFocusListener(editText, this, 1));
            } else if (typedArray.getBoolean(11, false)) {
                if (typedArray.hasValue(13)) field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(typedArray.getInt(13, DEFAULT_VALUE))});
                validationKind = AddressValidator.ValidationType.LINE_2;
                TextInputEditText editText = getEditText();
                setOnFocusChangeListener(new AddressFieldFocusListener(editText, this, 0));
            } else if (typedArray.getInt(14, DEFAULT_VALUE) != DEFAULT_VALUE &&
                    typedArray.getInt(13, DEFAULT_VALUE) != DEFAULT_VALUE) {
                // Max length becomes a hard input cap here, and both bounds go to
                // LengthFocusListener together with the rule.
                field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(typedArray.getInt(13, DEFAULT_VALUE))});
                validationKind = AddressValidator.ValidationType.MIN_MAX_LENGTH;
                int minLength = typedArray.getInt(14, DEFAULT_VALUE);
                int maxLength = typedArray.getInt(13, DEFAULT_VALUE);
                TextInputEditText editText = getEditText();
                setOnFocusChangeListener(new LengthFocusListener(editText, this, minLength, maxLength, regex));
            } else if (typedArray.getInt(14, DEFAULT_VALUE) != DEFAULT_VALUE) {
                // Min length alone sets no input filter.
                validationKind = AddressValidator.ValidationType.MIN_LENGTH;
                int minLength = typedArray.getInt(14, DEFAULT_VALUE);
                TextInputEditText editText = getEditText();
                setOnFocusChangeListener(new FieldFocusListener(editText, this, minLength, regex));
            } else if (typedArray.getInt(9, DEFAULT_VALUE) != DEFAULT_VALUE) {
                // Exact length also caps input; for 10, typing stops at 10 characters, and
                // FieldFocusValidator reports an error on focus loss when the trimmed length
                // differs from 10.
                field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(typedArray.getInt(9, DEFAULT_VALUE))});
                validationKind = AddressValidator.ValidationType.LENGTH;
                int length = typedArray.getInt(9, DEFAULT_VALUE);
                // Set on the NFEdittext directly, which stores it the same way the forwarding
                // override does.
                field.setOnFocusChangeListener(new FieldFocusValidator(length, regex, field));
            } else if (typedArray.getInt(13, DEFAULT_VALUE) != DEFAULT_VALUE) {
                // Max length alone sets no input filter; the limit only goes to
                // FieldFocusListener.
                validationKind = AddressValidator.ValidationType.MAX_LENGTH;
                int maxLength = typedArray.getInt(13, DEFAULT_VALUE);
                TextInputEditText editText = getEditText();
                setOnFocusChangeListener(new FieldFocusListener(editText, maxLength, this, regex, 1));
            } else {
                // The default kind passes the hint text, or an empty string when unset, to
                // FocusValidationListener.
                validationKind = AddressValidator.ValidationType.DEFAULT;
                String hintRawText = getHintText();
                TextInputEditText editText = getEditText();
                TextInputLayout textInputLayout = getTxtInputLayout();
                setOnFocusChangeListener(new FocusValidationListener(this, textInputLayout, editText, hintRawText, 4));
            }
        }
    }

    /**
     * Setting empty text also runs the inner field's change handling before the error is reset
     * here.
     */
    public final void clearText() {
        mrsl.setText("");
        clearError();
    }

    public final void clearError() {
        mrsl.setError(null);
    }

    /**
     * Turns hints on first, so the stored hint is shown and not only recorded.
     */
    public final void applyHint() {
        setHintEnabled(true);
        setTextInputLayoutHint(hintText);
    }

    /**
     * Uses the kind chosen in initAttributes, which is null when no attributes were given; each
     * call adds one more watcher.
     */
    public final void addValidator(ValidationCallbackHolder.ValidationCallback callback) {
        AddressValidator.ValidationType kind = validationKind;
        getEditText().addTextChangedListener(new ValidationTextWatcher(kind, callback, this));
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setError(String errorMessage) {
        mrsl.setError(errorMessage);
    }

    // Getter methods for the typed array values
    public int getLength() {
        // Each length getter returns 0 when the attribute is unset.
        return typedArray.getInt(9, DEFAULT_VALUE);
    }

    public String getHintText() {
        // Never null: an unset hint becomes the empty string.
        return !TextUtils.isEmpty(hintText) ? hintText : "";
    }

    public String getErrorMessage() {
        // Falls back to a generic message when no error text was configured.
        return TextUtils.isEmpty(errorMessage) ? "Enter Valid Data" : errorMessage;
    }

    public int getMaxLength() {
        return typedArray.getInt(13, DEFAULT_VALUE);
    }

    public int getMinLength() {
        return typedArray.getInt(14, DEFAULT_VALUE);
    }

    public void setClickListener(OnClickListener clickListener) {
        mrsl.setOnClickListener(clickListener);
    }


    public InputValidationType getRegex() {
        // A null regex, as when no attributes were given, reads as Default.
        return regex == null ? InputValidationType.Default : regex;
    }

    public NFEdittext getNFEdittext() {
        return mrsl;
    }

    public TextInputEditText getEditText() {
        return mrsl.getEdittext();
    }

    public String getText() {
        return mrsl.getText();
    }

    public void setText(String text) {
        // Null is ignored and keeps the current text; clearText empties the field.
        if (text != null) {
            mrsl.setText(text);
        }
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        mrsl.setLongClickable(longClickable);
    }

    public void setHint(String data) {
        // Null is ignored here, while setTextInputLayoutHint passes any value through.
        if (data != null) {
            mrsl.setHint2(data);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        mrsl.setEnabled(enabled);
    }

    public void setIgnoreValidation(boolean iV) {
        // Only stored; nothing in this class reads it.
        ignoreValidation = iV;
    }

    public void setHintEnabled(boolean enabled) {
        mrsl.setHintEnabled(enabled);
    }

    public void setTextInputLayoutHint(String data) {
        mrsl.setHint2(data);
    }

    public TextInputLayout getTxtInputLayout() {
        return mrsl.getTextInputLayout();
    }

}
