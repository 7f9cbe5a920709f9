/*
 * Callbacks by which the card fields report entered values, invalid input, focus, loading, a
 * detected card type and a backspace on an empty field to their host; getCardBinLength is the one
 * member that returns a value.
 */
package in.pellalor.pgwrapper.widget;

import android.widget.EditText;

import in.pellalor.pgwrapper.utils.CardTypes;

public interface CardEntryListener {

    void onFocusChanged(boolean focused);
    void onCardNumberChanged(String cardNumber, boolean valid);
    void onLoadingChanged(boolean loading);
    void onExpiryEntered(String expiry);
    void onCvvEntered(String cvv);
    void onNameEntered(String name);
    int getCardBinLength();

    void onInvalidField(EditText editText);
    void onExpiryInvalid(EditText editText);
    void onCardNumberEntered(String cardNumber);
    void onCardTypeDetected(CardTypes cardTypes);
    void onEmptyBackspace(CreditEntryFieldBase currentWidget);

}
