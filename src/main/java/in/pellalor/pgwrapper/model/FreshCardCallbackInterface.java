/*
 * Calls the fresh card layout makes to its host while the user types: localized string lookups,
 * the card type lookup by BIN, BIN changes, validity events, the save-card choice, payment
 * creation and the CVV info tap.
 */
package in.pellalor.pgwrapper.model;

import android.content.Context;

/** Callbacks of the fresh (new) card entry layout. */
public interface FreshCardCallbackInterface extends LayoutCallbackInterface {
    String getVernacularString(Context context, int resId, Object... args);

    String getVernacularStringDirect(String key);

    void makeCardTypeByBinApiCall(String bin);

    void onCardBinChanged(String bin);

    void onInvalidCardNumberEntered();

    void onSaveCardCheckboxEvent(boolean isCardSaved);

    void onValidCardNumberEntered();

    void onAllValidDetailsEntered();

    void makePaymentCreationApiCall();

    void onCvvInfoIconClicked();
}
