/*
 * On focus loss, checks an AddressField in order: empty text, then the trimmed length within
 * minLength to maxLength inclusive, then the rule's regex. Only the first failure is shown.
 * Gaining focus does nothing.
 */
package com.fsn.nds.app.modules.address.v3;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fsn.nds.app.InputValidationType;
import com.fsn.nds.app.modules.address.v3.view.widget.AddressField;
import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Pattern;

public final class LengthFocusListener implements View.OnFocusChangeListener {

  public final InputValidationType rule;
  public final EditText editText;
  public final int minLength;
  public final int maxLength;
  public final AddressField field;

  public LengthFocusListener(TextInputEditText editText, AddressField field, int minLength,
      int maxLength, InputValidationType rule) {
    this.editText = editText;
    this.field = field;
    this.minLength = minLength;
    this.maxLength = maxLength;
    this.rule = rule;
  }

  @Override public final void onFocusChange(View view, boolean hasFocus) {
    if (!hasFocus && TextUtils.isEmpty(editText.getText())) {
      field.getNFEdittext().setError(field.getErrorMessage());
    } else if(!hasFocus && !AddressValidator.hasMinLength(editText.getText(), minLength)||!hasFocus && !AddressValidator.hasMaxLength(editText.getText(), maxLength)) {
      field.getNFEdittext().setError(rule.getRegexErrorMsgPlain());
    } else if (!hasFocus && rule != InputValidationType.Default && !TextUtils.isEmpty(
        rule.getRegex()) && !Pattern.compile(rule.getRegex())
        .matcher(editText.getText())
        .matches()) {
      // The regex must match the whole untrimmed text, and the Default rule or an empty pattern
      // skips this check.
      field.getNFEdittext().setError(rule.getRegexErrorMsgPlain());
    }
  }
}
