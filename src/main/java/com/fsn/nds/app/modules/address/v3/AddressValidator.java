/*
 * Length checks against a limit, applied to the text after trim(), so leading and trailing spaces
 * never count. Each bound is inclusive; for example, "  ab  " passes hasMinLength 2 and
 * hasMaxLength 2. A null text throws NullPointerException.
 */
package com.fsn.nds.app.modules.address.v3;

public final class AddressValidator {

  public static boolean hasMinLength(CharSequence text, int length) {
    return text.toString().trim().length() >= length;
  }

  public static boolean hasMaxLength(CharSequence text, int length) {
    return text.toString().trim().length() <= length;
  }

  public static boolean hasExactLength(String text, int length) {
    return text.toString().trim().length() == (length);
  }

  /**
   * Selects the branch ValidationTextWatcher uses. DEFAULT and MOBILE have no branch of their own
   * there and always report valid.
   */
  public enum ValidationType {
    DEFAULT, MIN_LENGTH, MAX_LENGTH, LENGTH, EMAIL, MIN_MAX_LENGTH, LINE_1, LINE_2, MOBILE;
  }
}
