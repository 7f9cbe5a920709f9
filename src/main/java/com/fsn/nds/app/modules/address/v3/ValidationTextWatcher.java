/*
 * Revalidates an AddressField on every text change and reports the result through a
 * ValidationCallback. The check is chosen by ValidationType. Length rules read their bounds from
 * the field's getLength, getMinLength and getMaxLength. The LINE_1 and LINE_2 minimums are fixed
 * in the code.
 */
package com.fsn.nds.app.modules.address.v3;

import android.text.Editable;
import android.text.TextWatcher;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.modules.address.v3.AddressValidator.ValidationType;
import com.fsn.nds.app.modules.address.v3.ValidationCallbackHolder.ValidationCallback;
import com.fsn.nds.app.modules.address.v3.view.widget.AddressField;

public final class ValidationTextWatcher implements TextWatcher {

  public final ValidationType type;
  public final AddressField field;
  public final ValidationCallback callback;

  public ValidationTextWatcher(ValidationType type, ValidationCallback callback,
      AddressField field) {
    this.type = type;
    this.callback = callback;
    this.field = field;
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // Switching on a null type throws NullPointerException. DEFAULT, MOBILE and any other type
    // without a case report true.
    switch (type) {
      case LENGTH:
        // Exact match on trimmed length: with getLength 6, "123456 " passes and "12345" fails.
        callback.onValidated(AddressValidator.hasExactLength(field.getText(), field.getLength()),
            field);
        break;
      case MIN_LENGTH:
        callback.onValidated(AddressValidator.hasMinLength(field.getText(), field.getMinLength()),
            field);
        break;
      case MAX_LENGTH:
        callback.onValidated(AddressValidator.hasMaxLength(field.getText(), field.getMaxLength()),
            field);
        break;
      case MIN_MAX_LENGTH:
        // Both bounds are inclusive and use trimmed text. For example, with bounds 6 and 15,
        // "12345" fails and "123456" passes.
        String val = field.getText();
        boolean isValid =
            AddressValidator.hasMinLength(val, field.getMinLength()) && AddressValidator.hasMaxLength(
                val, field.getMaxLength());
        callback.onValidated(isValid, field);
        break;
      case EMAIL:
        // Only this case validates the edited CharSequence passed in. The other cases read
        // field.getText().
        callback.onValidated(AppUtils.isValidEmail(charSequence), field);
        break;
      case LINE_1:
        // LINE_1 needs one non-blank character, so whitespace-only text is reported invalid.
        callback.onValidated(AddressValidator.hasMinLength(field.getText(), 1), field);
        break;
      case LINE_2:
        // LINE_2 needs at least 5 characters after trimming.
        callback.onValidated(AddressValidator.hasMinLength(field.getText(), 5), field);
        break;
      default:
        callback.onValidated(true, field);
    }
  }

  @Override
  public final void afterTextChanged(Editable editable) {

  }
}
