/*
 * Checks a field when it loses focus and reports the first failed check as an error. Modes 0 and 1
 * check an AddressField against a trimmed minimum or maximum length, then against the rule's
 * regex. Other modes check a TextInputLayout through InputValidator.isValid and the same regex.
 * Each mode picks its error messages and its error target from the InputValidationType rule.
 */
package com.fsn.nds.app.modules.address.v3;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fsn.nds.app.InputValidationType;
import com.fsn.nds.app.InputValidator;
import com.fsn.nds.app.modules.address.v3.view.widget.AddressField;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

public final class FieldFocusListener implements View.OnFocusChangeListener {

  // 0: minimum length on an AddressField, 1: maximum length on an AddressField,
  // otherwise a TextInputLayout.
  public final int mode;
  /**
   * Provides the regex and the plain and formatted error messages. When it is
   * InputValidationType.Default, the regex check is skipped.
   */
  public final InputValidationType rule;
  public final EditText editText;
  /**
   * A minimum in mode 0 and a maximum in mode 1. Other modes pass it on to InputValidator.isValid.
   */
  public final int length;
  /**
   * Cast to AddressField in modes 0 and 1 and to TextInputLayout otherwise. A layout of the wrong
   * kind for the mode throws ClassCastException on focus change.
   */
  public final LinearLayout layout;

  /**
   * Always mode 0, a minimum-length check on an AddressField.
   */
  public FieldFocusListener(TextInputEditText editText, AddressField field, int length,
      InputValidationType rule) {
    this.mode = 0;
    this.editText = editText;
    this.layout = field;
    this.length = length;
    this.rule = rule;
  }

  /**
   * The caller chooses the mode. Mode 1 still needs an AddressField as the layout.
   */
  public FieldFocusListener(TextInputEditText editText, int length, LinearLayout layout,
      InputValidationType rule, int mode) {
    this.mode = mode;
    this.editText = editText;
    this.length = length;
    this.layout = layout;
    this.rule = rule;
  }

  @Override public final void onFocusChange(View view, boolean hasFocus) {
    switch (mode) {
      case 0: {
        AddressField field = (AddressField) layout;
        // On focus loss the checks run in order: empty, trimmed minimum length, then regex. The
        // Default rule and empty patterns skip the regex.
        if (!hasFocus && TextUtils.isEmpty(editText.getText())) {
          field.getNFEdittext().setError(field.getErrorMessage());
        } else if (!hasFocus && !AddressValidator.hasMinLength(editText.getText(), length)) {
          field.getNFEdittext().setError(rule.getErrorMsgPlain());
        } else if (!hasFocus && rule != InputValidationType.Default && !TextUtils.isEmpty(rule.getRegex()) && !Pattern.compile(rule.getRegex())
            .matcher(editText.getText())
            .matches()) {
          field.getNFEdittext().setError(rule.getRegexErrorMsgPlain());
        }
        return;
      }
      case 1: {
        AddressField field = (AddressField) layout;
        // This mode has no emptiness check. Empty text passes the maximum (0 is at most any
        // non-negative limit) and goes on to the regex.
        if (!hasFocus && !AddressValidator.hasMaxLength(editText.getText(), length)) {
          field.getNFEdittext().setError(rule.getErrorMsgPlain());
        } else if (!hasFocus && rule != InputValidationType.Default && !TextUtils.isEmpty(rule.getRegex()) && !Pattern.compile(rule.getRegex())
            .matcher(editText.getText())
            .matches()) {
          field.getNFEdittext().setError(rule.getRegexErrorMsgPlain());
        }
        return;
      }
      default: {
        TextInputLayout textInputLayout = (TextInputLayout) layout;
        // This mode uses InputValidator.isValid (maximum length) and the non-plain messages set on the
        // TextInputLayout.
        if (!hasFocus && !InputValidator.isValid(editText.getText(), length)) {
          textInputLayout.setError(rule.getErrorMsg());
        } else if (!hasFocus && rule != InputValidationType.Default && !TextUtils.isEmpty(rule.getRegex()) && !Pattern.compile(rule.getRegex())
            .matcher(editText.getText())
            .matches()) {
          textInputLayout.setError(rule.getRegexErrorMsg());
        } else if (hasFocus || textInputLayout.getError() == null) {
          textInputLayout.setErrorEnabled(false);
        }
      }
    }
  }
}
