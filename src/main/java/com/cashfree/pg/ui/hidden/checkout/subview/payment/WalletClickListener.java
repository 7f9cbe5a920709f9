/*
 * Handles taps in the wallet section, with behaviour chosen by the action number from
 * WalletPaymentView. Action 0 is the pay button: it turns the PaymentOption tagged on the button,
 * plus the typed phone number, into a WALLET payment request. Action 1 toggles the wallet body and
 * tells the listener whether the mode was selected or cleared. Any other action selects a wallet
 * tile, highlights it and copies its option onto the pay button, which is how action 0 learns the
 * choice.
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
import com.cashfree.pg.ui.hidden.checkout.subview.ArrowAnimator;
import com.cashfree.pg.ui.hidden.utils.ImageUrlUtils;
import com.google.android.material.card.MaterialCardView;

public final class WalletClickListener implements View.OnClickListener {
    public final int action;
    public final WalletPaymentView walletView;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                // Only the selection branch sets the pay button's tag, and the button starts
                // disabled, so the tag exists once a wallet has been chosen.
                PaymentOption paymentOption = (PaymentOption) v.getTag();
                // Only null text reaches the error below; the ten-character check is made when a
                // tile is selected.
                if (this.walletView.phoneInput.getText() != null) {
                    String phone = this.walletView.phoneInput.getText().toString();
                    String walletImageUrl = ImageUrlUtils.getUrlFromKey(paymentOption.getNick());
                    PaymentInitiationData initData = new PaymentInitiationData(PaymentMode.WALLET);
                    initData.setName(paymentOption.getDisplay());
                    initData.setImageURL(walletImageUrl);
                    initData.setPhoneNo(phone);
                    initData.setCode(paymentOption.getCode());
                    // The nick serves both as the request id and, above, as the key for the wallet
                    // image URL.
                    initData.setId(paymentOption.getNick());
                    initData.setSaveMethod(this.walletView.saveMethod);
                    this.walletView.listener.onWalletPaymentRequested(initData);
                    return;
                }
                this.walletView.phoneLayout.setError("Please Enter a valid phone no.");
                this.walletView.phoneLayout.setErrorEnabled(true);
                return;
            case 1:
                // Passing null clears every tile's highlight and disables the pay button, both
                // when opening and when closing.
                this.walletView.clearWalletSelection(null);
                boolean expanded = this.walletView.expanded;
                PaymentModeListener listener = this.walletView.listener;
                ArrowAnimator arrow = this.walletView.walletArrow;
                View body = this.walletView.walletBody;
                if (expanded) {
                    body.setVisibility(View.GONE);
                    this.walletView.expanded = false;
                    arrow.collapse();
                    PaymentMode paymentMode = PaymentMode.CARD;
                    // Closing clears the mode and opening selects WALLET, which keeps the listener
                    // in step with expanded.
                    listener.onModeCleared();
                } else {
                    body.setVisibility(View.VISIBLE);
                    this.walletView.expanded = true;
                    arrow.expand();
                    listener.onModeSelected(PaymentMode.WALLET);
                }
                return;
            default:
                // The selection event is logged before the tile state changes.
                AnalyticsUtil.addEvent(UserEvents.cfevent_payment_method_select, new PaymentMethodEventParams(PaymentMode.WALLET, (PaymentOption) v.getTag()));
                WalletPaymentView walletPaymentView = this.walletView;
                PaymentOption selectedOption = (PaymentOption) v.getTag();
                // clearWalletSelection matches tiles by reference, so only the tapped option keeps
                // its stroke.
                walletPaymentView.clearWalletSelection(selectedOption);
                MaterialCardView cardView = (MaterialCardView) v;
                cardView.setStrokeColor(Color.parseColor(this.walletView.theme.getNavigationBarBackgroundColor()));
                // The pay action reads the chosen option from this tag.
                this.walletView.payButton.setTag(v.getTag());
                if (this.walletView.phoneInput.getText() != null) {
                    // Enabled only for exactly ten characters: "98765" leaves the button disabled,
                    // and "9876543210" enables it.
                    this.walletView.payButton.setEnabled(this.walletView.phoneInput.getText().toString().length() == 10);
                    return;
                } else {
                    this.walletView.payButton.setEnabled(false);
                    return;
                }
        }
    }

    public WalletClickListener(WalletPaymentView walletView, int action) {
        this.action = action;
        this.walletView = walletView;
    }
}
