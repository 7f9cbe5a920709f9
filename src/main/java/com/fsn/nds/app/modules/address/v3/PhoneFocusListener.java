/*
 * Checks a mobile number when its field loses focus. The checks run in order: empty text, then
 * exactly 10 trimmed characters, then a pattern of a first digit 6 to 9 followed by nine digits.
 * The first failure sets an error on the NFEdittext.
 */
package com.fsn.nds.app.modules.address.v3;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fsn.nds.app.modules.address.v3.view.widget.AddressField;
import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Pattern;

public final class PhoneFocusListener implements View.OnFocusChangeListener {

  public final EditText editText;
  public final boolean requiresPhone;
  public final AddressField field;

  public PhoneFocusListener(TextInputEditText editText, AddressField field) {
    this.editText = editText;
    this.field = field;
    // The only constructor sets this to true, so the 10-digit rules apply.
    this.requiresPhone = true;
  }

  @Override public final void onFocusChange(View view, boolean hasFocus) {
    if (!hasFocus && TextUtils.isEmpty(editText.getText().toString())) {
      field.getNFEdittext().setError(field.getErrorMessage());
    } else if (!hasFocus && requiresPhone && !AddressValidator.hasExactLength(
        editText.getText().toString(), 10)) {
      field.getNFEdittext().setError("Please enter a valid phone number\n");
    } else if (!hasFocus && requiresPhone && !Pattern.compile("^([6789])([0-9]{9})+")
        .matcher(editText.getText())
        .matches()) {
      field.getNFEdittext().setError("Invalid number\n");
    } else if (!hasFocus && !requiresPhone) {
      String val = editText.getText().toString();
      boolean isValid = AddressValidator.hasMinLength(val, 6) && AddressValidator.hasMaxLength(val, 15);
      if (!isValid) {
        field.getNFEdittext().setError("Please enter a valid phone number\n");
      }
    }
  }
}
