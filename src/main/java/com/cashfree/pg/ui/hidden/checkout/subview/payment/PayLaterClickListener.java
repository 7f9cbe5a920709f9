/*
 * Handles every click in the pay-later section, choosing behaviour by the mode number given at
 * construction: 0 submits the payment, 1 toggles the section open or closed, and any other value
 * selects the tapped provider card. It reads and writes the owning PayLaterPaymentView's public
 * fields directly, so the owner must have assigned its views before any click arrives. A card
 * click stores the card's PaymentOption on the pay button, and a later pay click reads it back
 * from there.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.graphics.Color;
import android.view.View;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption;
import com.cashfree.pg.ui.hidden.checkout.PaymentMethodEventParams;
import com.cashfree.pg.ui.hidden.utils.LogoUrlUtils;
import com.google.android.material.card.MaterialCardView;

public final class PayLaterClickListener implements View.OnClickListener {

    public final int mode;
    public final PayLaterPaymentView owner;

    public PayLaterClickListener(PayLaterPaymentView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        switch (mode) {
            case 0: {
                // The pay button's tag is the PaymentOption copied onto it by the default branch
                // when a card was selected.
                PaymentOption bankOption = (PaymentOption) v.getTag();

                AnalyticsUtil.addEvent(UserEvents.cfevent_payment_method_select, new PaymentMethodEventParams(PaymentMode.PAY_LATER, bankOption));

                boolean isValid = true;
                String phoneNo = null;

                // Validity here depends only on the Editable being non-null; the ten-character
                // rule is applied when a card is selected.
                if (owner.phoneInput.getText() != null) {
                    phoneNo = owner.phoneInput.getText().toString();
                } else {
                    isValid = false;
                }

                if (isValid) {
                    // The submission is built from the selected option: its nick as id, the
                    // sanitized name, the code, the logo URL, the typed phone text and the owner's
                    // saveMethod flag.
                    String imageUrl = LogoUrlUtils.getUrlFromKey(bankOption.getNick());
                    PaymentInitiationData data = new PaymentInitiationData(PaymentMode.PAY_LATER);
                    data.setId(bankOption.getNick());
                    data.setName(bankOption.getSanitizedName());
                    data.setPhoneNo(phoneNo);
                    data.setCode(bankOption.getCode());
                    data.setImageURL(imageUrl);
                    data.setSaveMethod(owner.saveMethod);
                    owner.callback.submitPayLater(data);
                } else {
                    owner.phoneInputLayout.setError("Please Enter a valid phone no.");
                    owner.phoneInputLayout.setErrorEnabled(true);
                }
                break;
            }
            case 1: {
                // Clearing the selection first resets every card stroke and disables pay,
                // whichever way the toggle then goes.
                owner.updateSelection(null);
                if (owner.expanded) {
                    owner.bodyLayout.setVisibility(View.GONE);
                    owner.expanded = false;
                    owner.arrowToggle.collapse();
                    owner.callback.onModeCleared();
                } else {
                    owner.bodyLayout.setVisibility(View.VISIBLE);
                    owner.expanded = true;
                    owner.arrowToggle.expand();
                    owner.callback.onModeSelected(PaymentMode.PAY_LATER);
                }
                break;
            }
            default: {
                // Resets the other cards' strokes, then outlines this card in the theme accent
                // colour.
                owner.updateSelection((PaymentOption) v.getTag());
                MaterialCardView cvApp = (MaterialCardView) v;
                cvApp.setStrokeColor(Color.parseColor(owner.theme.getNavigationBarBackgroundColor()));
                owner.phoneInputLayout.setErrorEnabled(false);
                // Storing the option on the pay button is how case 0 later knows which provider to
                // submit.
                owner.payButton.setTag(v.getTag());

                if (owner.phoneInput.getText() != null) {
                    // Pay is enabled only when exactly ten characters are typed; nine or eleven
                    // leave it disabled.
                    owner.payButton.setEnabled(owner.phoneInput.getText().toString().length() == 10);
                } else {
                    owner.payButton.setEnabled(false);
                }
                break;
            }
        }
    }
}
