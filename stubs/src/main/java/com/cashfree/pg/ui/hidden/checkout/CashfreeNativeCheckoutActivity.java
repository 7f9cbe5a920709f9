/*
 * Stand-in for the Cashfree PG SDK's drop-in checkout screen (com.cashfree.pg:ui, served by no
 * registry here). The checkout is not available in this build: the screen closes at once and no
 * payment is verified.
 */
package com.cashfree.pg.ui.hidden.checkout;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cashfree.pg.core.api.card.vault.SavedCardsResponse;
import com.cashfree.pg.core.api.ui.dialog.PVBottomSheetDialog;
import com.cashfree.pg.ui.hidden.checkout.subview.savedcards.SavedCardsView;

public class CashfreeNativeCheckoutActivity extends AppCompatActivity
        implements PVBottomSheetDialog.PaymentVerificationListener, SavedCardsView.SavedCardsListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onPVVerified(String orderId) {
        finish();
    }

    @Override
    public void onPVFailed() {
        finish();
    }

    @Override
    public void onPVCancelled() {
        finish();
    }

    /** The saved-card list of the drop-in: no vault is reached, so no card is paid, chosen or deleted. */
    @Override
    public void onPayWithCvv(SavedCardsResponse.SavedCards card, String cvv) {
        finish();
    }

    @Override
    public void onCardSelected(SavedCardsResponse.SavedCards card) {
    }

    @Override
    public void onDeleteClicked(SavedCardsResponse.SavedCards card) {
    }
}
