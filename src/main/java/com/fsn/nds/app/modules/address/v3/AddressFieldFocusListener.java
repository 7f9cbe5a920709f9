/*
 * Checks an address field when it loses focus and puts an error on the field's NFEdittext. The
 * rule is picked by mode: a trimmed minimum of 5 characters, a minimum of 1, or a valid e-mail
 * address. Gaining focus does nothing, so an earlier error is not cleared here.
 */
package com.fsn.nds.app.modules.address.v3;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.InputValidationType;
import com.fsn.nds.app.modules.address.v3.view.widget.AddressField;
import com.google.android.material.textfield.TextInputEditText;

public final class AddressFieldFocusListener implements View.OnFocusChangeListener {

  // 0: at least 5 characters, 1: at least 1 character, otherwise an e-mail address.
  public final int mode;
  /**
   * Stored as a plain EditText, and its current text is read on every focus change.
   */
  public final EditText editText;
  /**
   * Supplies the NFEdittext that shows the error and the default message used for empty input.
   */
  public final AddressField field;

  public AddressFieldFocusListener(TextInputEditText editText, AddressField field, int mode) {
    this.mode = mode;
    this.editText = editText;
    this.field = field;
  }

  @Override public final void onFocusChange(View view, boolean hasFocus) {
    switch (mode) {
      case 0:
        // Empty text gets the field's own message. Non-empty text whose trimmed length is below 5
        // gets the "more details" message; for example " ab " trims to 2 and fails.
        if (!hasFocus && TextUtils.isEmpty(editText.getText().toString())) {
          field.getNFEdittext().setError(field.getErrorMessage());
        } else if (!hasFocus && !AddressValidator.hasMinLength(editText.getText().toString(), 5)) {
          field.getNFEdittext().setError("Please add more details to improve your address\n");
        }
        return;
      case 1:
        // The trimmed minimum of 1 catches whitespace-only text such as "   ". That text is not
        // empty to TextUtils, but it trims to length 0.
        if (!hasFocus && TextUtils.isEmpty(editText.getText().toString())) {
          field.getNFEdittext().setError(field.getErrorMessage());
        } else if (!hasFocus && !AddressValidator.hasMinLength(editText.getText().toString(), 1)) {
          field.getNFEdittext().setError("Please add more details to improve your address\n");
        }
        return;
      default:
        // The e-mail check runs first. Only invalid text reaches the message choice below.
        if (!hasFocus && !AppUtils.isValidEmail(editText.getText().toString())) {
          // Empty text gets the field's own message. Any other invalid address gets the Email
          // rule's plain regex message.
          if (TextUtils.isEmpty(editText.getText().toString())) {
            field.getNFEdittext().setError(field.getErrorMessage());
          } else if (!TextUtils.isEmpty(editText.getText().toString())
              && !AppUtils.isValidEmail(editText.getText().toString())) {
            field.getNFEdittext().setError(InputValidationType.Email.getRegexErrorMsgPlain());
          } else {
            field.getNFEdittext().setError(InputValidationType.Email.getErrorMsgPlain());
          }
        }
    }
  }
}
