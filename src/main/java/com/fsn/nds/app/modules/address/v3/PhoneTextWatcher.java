/*
 * Reports after every edit whether an AddressField holds a valid mobile number, through a
 * ValidationCallback. The field's own getText is read, not the edited CharSequence.
 */
package com.fsn.nds.app.modules.address.v3;

import android.text.Editable;
import android.text.TextWatcher;

import com.fsn.nds.app.modules.address.v3.ValidationCallbackHolder.ValidationCallback;
import com.fsn.nds.app.modules.address.v3.view.widget.AddressField;

import java.util.regex.Pattern;

public final class PhoneTextWatcher implements TextWatcher {

  public final boolean isMobile;
  public final AddressField field;
  public final ValidationCallback callback;

  public PhoneTextWatcher(ValidationCallback callback, AddressField field) {
    // Fixed to true by the only constructor, so the 10-digit check below is the one that runs.
    this.isMobile = true;
    this.callback = callback;
    this.field = field;
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    if (isMobile) {
      // Valid only when the trimmed text is exactly 10 characters and the whole text matches 6 to
      // 9 followed by nine digits. "9876543210" passes; "98765" and "5876543210" fail.
      callback.onValidated(AddressValidator.hasExactLength(field.getText(), 10) && Pattern.compile(
          "^([6789])([0-9]{9})+").matcher(field.getText()).matches(), field);
    } else {
      String val = field.getText();
      callback.onValidated(
          AddressValidator.hasMinLength(val, 6) && AddressValidator.hasMaxLength(val, 15), field);
    }
  }

  @Override
  public final void afterTextChanged(Editable editable) {

  }
}
