/*
 * A form field for address entry. Init inflates a TextInputLayout around a TextInputEditText,
 * styles it from XML attributes, and picks one validation mode by checking attribute flags in a
 * fixed priority order, then attaches a matching focus-change listener. The chosen ValidationMode
 * is stored so that addTextValidator can build its text watcher around it. The TypedArray is kept
 * in a field because the length getters read it again after init. Errors are displayed through the
 * TextInputLayout, which setError, resetError and clearText all act on.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fsn.nds.R;
import com.fsn.nds.ResourceIds;
import com.fsn.nds.app.ExploreClickListener;
import com.fsn.nds.app.FieldValidator;
import com.fsn.nds.app.FocusValidationListener;
import com.fsn.nds.app.InputValidationListener;
import com.fsn.nds.app.InputValidationType;
import com.fsn.nds.app.InputValidator.ValidationMode;
import com.fsn.nds.app.MinLengthFocusListener;
import com.fsn.nds.app.MinMaxLengthFocusListener;
import com.fsn.nds.app.modules.address.v3.FieldFocusListener;
import com.fsn.nds.app.utils.TextSpanUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AddressField extends LinearLayout {
    public TextInputLayout inputLayout;
    public TextInputEditText editText;
    /**
     * Custom error message from attribute 6; when it is null or empty, getErrorMessage uses its
     * default text.
     */
    public String errorText;
    public String hintText;
    /**
     * Kept after init for getLength, getMaxLength and getMinLength; it stays null when the view
     * was built without attributes.
     */
    public TypedArray attributes;
    public ValidationMode validationType;
    public InputValidationType regex;

    public AddressField(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Emptying the text also clears any error shown, so the field looks untouched.
     */
    public final void clearText() {
        editText.setText("");
        resetError();
    }

    public final void resetError() {
         // Error state is only switched off when it is on, so calling this on a field without an
         // error does nothing.
         if (inputLayout.isErrorEnabled()) inputLayout.setErrorEnabled(false);
    }

    public final void init(final Context context, AttributeSet attrs) {
        LayoutInflater service = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = service.inflate(R.layout.layout_address_field, this, true);
        inputLayout = inflate.findViewById(R.id.txt_input_layout);
        editText = inflate.findViewById(R.id.ed_layout);

        // With no attributes only the views are bound: no hint, validation mode or listener is
        // set.
        if (attrs == null) return;
        attributes = context.obtainStyledAttributes(attrs, ResourceIds.StyleableAttrs.AddressField);
        // Attribute 2 (default 35) is taken as dp (TypedValue.applyDimension), and the result, truncated to int, becomes
        // the edit text's fixed height.
        int lines = attributes.getInt(2, 35);
        int lineHeight = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, lines, context.getResources().getDisplayMetrics());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight);
        editText.setLayoutParams(params);

        errorText = attributes.getString(6);
        hintText = attributes.getString(8);
        editText.setHint(hintText);
        editText.setInputType(attributes.getInt(0, InputType.TYPE_CLASS_TEXT));
        // Attribute 14 has two roles: minimum line count here, defaulting to 1, and minimum length
        // in the validation chain below, where it defaults to 0. An unset attribute therefore
        // means one line and no minimum length.
        editText.setMinLines(attributes.getInt(14, 1));

        Typeface font = TextSpanUtils.getFont(context, "TEXT_REGULAR");
        editText.setTypeface(font);

        // This goes through the overridden setEnabled, so only the TextInputLayout is enabled or
        // disabled.
        setEnabled(attributes.getBoolean(5, true));
        editText.setFocusable(attributes.getBoolean(7, true));
        editText.setLongClickable(attributes.getBoolean(12, true));


        TextInputLayout finalInputLayout =  inputLayout;
        TextInputEditText finalEditText = editText;

        // Attribute 15 selects the InputValidationType passed to the length-based listeners, with
        // 0 when it is unset.
        InputValidationType regex = InputValidationType.fromId(attributes.getInt(15, 0));
        this.regex = regex;
        // The chain takes the first match: email flag 4, line-1 flag 10, line-2 flag 11, min and
        // max lengths 14 and 13 together, min 14 alone, exact length 9, max 13 alone, and DEFAULT
        // otherwise. For example, min 3 and max 10 give MIN_MAX_LENGTH with a 10-character filter,
        // even when attribute 9 is also set.
        if (attributes.getBoolean(4, false)) {
            validationType = ValidationMode.EMAIL;
            String hint = getHintText();
            TextInputEditText editText1 = getEditText();
            TextInputLayout txtInputLayout = getTxtInputLayout();
            // Email input is capped at 250 characters.
            editText1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(250)});
            editText1.setOnFocusChangeListener(new FocusValidationListener(editText1, txtInputLayout, this, hint));
        } else if (attributes.getBoolean(10, false)) {
            // Attribute 13 caps the length when it is set; without it no length filter is added.
            // The same holds in the line-2 branch.
            if (attributes.hasValue(13)) finalEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(attributes.getInt(13, 0))});
            validationType = ValidationMode.LINE_1;
            String hint = getHintText();
            TextInputEditText editText1 = getEditText();
            TextInputLayout txtInputLayout = getTxtInputLayout();
            editText1.setOnFocusChangeListener(new FocusValidationListener(editText1, txtInputLayout, hint, this, 0));
        } else if (attributes.getBoolean(11, false)) {
             if (attributes.hasValue(13)) finalEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(attributes.getInt(13, 0))});
            validationType = ValidationMode.LINE_2;
            String hint = getHintText();
            TextInputEditText editText1 = getEditText();
            TextInputLayout txtInputLayout = getTxtInputLayout();
            editText1.setOnFocusChangeListener(new FocusValidationListener(editText1, txtInputLayout, hint, this, 1));
        } else if (attributes.getInt(14, 0) != 0 && attributes.getInt(13, 0) != 0) {
            finalEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(attributes.getInt(13, 0))});
            validationType = ValidationMode.MIN_MAX_LENGTH;
            int min = attributes.getInt(14, 0);
            int max = attributes.getInt(13, 0);
            String hint = getHintText();
            TextInputEditText editText1 = getEditText();
            TextInputLayout txtInputLayout = getTxtInputLayout();
            editText1.setOnFocusChangeListener(new MinMaxLengthFocusListener(editText1, txtInputLayout, hint, this, min, max, regex));
        } else if (attributes.getInt(14, 0) != 0) {
            validationType = ValidationMode.MIN_LENGTH;
            int min = attributes.getInt(14, 0);
            String hint = getHintText();
            TextInputEditText editText1 = getEditText();
            TextInputLayout txtInputLayout = getTxtInputLayout();
            editText1.setOnFocusChangeListener(new MinLengthFocusListener(editText1, txtInputLayout, hint, this, min, regex));
        } else if (attributes.getInt(9, 0) != 0) {
            // Exact-length mode caps typing at that length, and FieldFocusListener receives the
            // length, the input layout and the regex type.
            finalEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(attributes.getInt(9, 0))});
            validationType = ValidationMode.LENGTH;
            int length = attributes.getInt(9, 0);
            finalEditText.setOnFocusChangeListener(
                    new FieldFocusListener(finalEditText, length, finalInputLayout, regex, 2)
            );
        } else if (attributes.getInt(13, 0) != 0) {
            // Unlike MIN_MAX_LENGTH, this mode sets no InputFilter; the limit is only passed to
            // InputValidationListener.
            validationType = ValidationMode.MAX_LENGTH;
            int max = attributes.getInt(13, 0);
            String hint = getHintText();
            TextInputEditText editText1 = getEditText();
            TextInputLayout txtInputLayout = getTxtInputLayout();
            editText1.setOnFocusChangeListener(new InputValidationListener(editText1, max, txtInputLayout, regex, hint));
        } else {
            validationType = ValidationMode.DEFAULT;
            String hint = getHintText();
            TextInputEditText editText1 = getEditText();
            TextInputLayout txtInputLayout = getTxtInputLayout();
            editText1.setOnFocusChangeListener(new FocusValidationListener(this, txtInputLayout, editText1, hint, 3));
        }
    }

    public void setValid(boolean isvalid) {

    }

    public String getErrorMessage() {
        // A null or empty errorText falls back to a fixed default message ending in a newline.
        return TextUtils.isEmpty(errorText) ? "Enter Valid Data" + "\n"
                : android.support.v4.media.e.appendTwoStrings(new StringBuilder(), errorText, "\n");
    }

    public String getText() {
        // Returns an empty string rather than null when the editable is missing.
        return editText.getText() != null ? editText.getText().toString() : "";
    }

    @Override
    public void setEnabled(boolean enabled) {
        inputLayout.setEnabled(enabled);
        inputLayout.setFocusable(enabled);
    }

    public void setError(String msg) {
        inputLayout.setError(msg);
        // Passing null also switches error display off through resetError.
        if (msg == null) resetError();
    }

    public void setTextInputLayoutHint(String msg) {
        inputLayout.setHint(msg);
        // The hint moves to the TextInputLayout and the edit text's own hint is blanked, so only
        // one of the two is shown.
        editText.setHint("");
    }

    public AddressField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    public TextInputEditText getEditText() {
        return editText;
    }

    public String getHintText() {
        // Never returns null: a null or empty hint becomes an empty string, which the listener
        // constructors in init receive.
        return !TextUtils.isEmpty(this.hintText) ? this.hintText:  "";
    }

    public int getLength() {
        // Reads attribute 9 (exact length), or 0 when it is unset; the next two getters read
        // attributes 13 and 14 the same way.
        return attributes.getInt(9, 0);
    }

    public int getMaxLength() {
        return attributes.getInt(13, 0);
    }

    public int getMinLength() {
        return attributes.getInt(14, 0);
    }

    public InputValidationType getRegex() {
        // Falls back to InputValidationType.Default when no type was resolved, as happens when the
        // field has no attributes.
        return this.regex == null ? InputValidationType.Default : regex;
    }

    public TextInputLayout getTxtInputLayout() {
        return inputLayout;
    }

    public void setIgnoreValidation(boolean flag) {

    }

    public void setClickListener(OnClickListener listener) {
        editText.setOnClickListener(listener);
    }

    public void setText(String text) {
        // A null text is ignored, leaving the current content unchanged.
        if (text != null) editText.setText(text);
    }

    public final void addTextValidator(final FieldValidator.ValidationRule rule) {
        // Uses the mode chosen in init, which is null when the field was built without attributes.
        ValidationMode mode = this.validationType;
        editText.addTextChangedListener(new ExploreClickListener(mode, rule, this));
    }

    @Override
    public void setLongClickable(boolean flag) {
        editText.setLongClickable(flag);
    }

    public void setHint(String hint) {
        if (hint != null) inputLayout.setHint(hint);
    }

    public void setRightDrawable(boolean flag) {

        // Resource id 0 removes the end drawable, so false clears the dropdown icon.
        int drawable = flag ? R.drawable.ic_dropdown_solid : 0;
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
    }
}
