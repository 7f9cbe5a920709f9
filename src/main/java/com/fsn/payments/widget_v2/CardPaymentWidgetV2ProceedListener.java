/*
 * Runs when the card payment proceed event fires: it validates the card form and, only if every
 * field passes, either shows tokenization information or submits the payment through the widget's
 * bottom widget. A null controller or a null card layout leaves canProceed false, so nothing is
 * submitted. The widget's proxy is read twice, once for validation and once for the save-card
 * check, and both reads go through the same widget.
 */
package com.fsn.payments.widget_v2;

import com.fsn.payments.enums.UserIntentType;
import com.fsn.payments.payment.PaymentEventListener;
import com.evleno.card_payments_proxy.FreshCardController;

import in.pellalor.pgwrapper.FreshCardLayout;

public final class CardPaymentWidgetV2ProceedListener implements PaymentEventListener {
    public final CardPaymentWidgetV2 widget;

    public CardPaymentWidgetV2ProceedListener(CardPaymentWidgetV2 widget) {
        this.widget = widget;
    }

    @Override
    public final void onPaymentEvent() {
        CardPaymentWidgetV2 cardPaymentWidgetV2 = this.widget;
        // The proxy may be null; the else branch then blocks submission.
        FreshCardController freshCardController = cardPaymentWidgetV2.getCardPaymentProxy();
        boolean fieldsValid = false;
        boolean canProceed = true;
        if (freshCardController != null) {
            FreshCardLayout freshCardLayout = freshCardController.getCardLayout();
            if (freshCardLayout != null) {
                // validateFields(true) runs before allFieldsValid is read, so the flag reflects
                // the current input and not an earlier result.
                freshCardLayout.validateFields(true);
                fieldsValid = freshCardLayout.allFieldsValid;
            }
            if (!fieldsValid) {
                canProceed = false;
            }
        } else {
            canProceed = false;
        }
        if (canProceed) {
            // When tokenization needs confirmation and the save-card box is unchecked, the info
            // sheet opens with the PayAmount intent and submission stops here; a null proxy on
            // this second read skips the check and goes straight to submitPayment.
            if (cardPaymentWidgetV2.getConfirmCardTokenization()) {
                FreshCardController freshCardController2 = cardPaymentWidgetV2.getCardPaymentProxy();
                if (freshCardController2 != null) {
                    FreshCardLayout freshCardLayout2 = freshCardController2.getCardLayout();
                    // A missing layout counts as an unchecked save-card box
                    if (freshCardLayout2 != null ? !freshCardLayout2.saveCardCheckBox.isChecked() : true) {
                        cardPaymentWidgetV2.showTokenizationInfo(UserIntentType.PayAmount);
                        return;
                    }
                }
            }
            cardPaymentWidgetV2.paymentMethodBottomWidget.submitPayment();
        }
    }
}
