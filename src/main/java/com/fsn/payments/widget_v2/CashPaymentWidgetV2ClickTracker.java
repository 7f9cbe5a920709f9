/*
 * Receives callback values for the cash widget, with the branch fixed by the action index given at
 * construction. Action 0 toggles the COD charge row from a Boolean; any other action turns a
 * clicked-widget event into an enriched analytics event. The enrichment reads the cart payment
 * offers from PaymentCreationDataSingleton, remote-config flags and the widget's offer and charge
 * fields, then hands the new event to the Mixpanel tracker. Exceptions raised while building or
 * sending that event are caught and dropped.
 */
package com.fsn.payments.widget_v2;

import android.view.View;

import com.fsn.payments.callbacks.Callback;
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker;
import com.fsn.payments.callbacks.analytics.mixpanel.model.PaymentWidgetClickedEvent;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.util.CommonUtils;
import com.fsn.payments.infrastructure.util.RemoteConfigHelper;
import com.fsn.payments.infrastructure.util.storage.PaymentCreationDataSingleton;
import com.fsn.payments.utils.CodPaymentFilter;

public final class CashPaymentWidgetV2ClickTracker implements Callback {
    public final int action;
    public final CashPaymentWidgetV2 cashWidget;

    public CashPaymentWidgetV2ClickTracker(CashPaymentWidgetV2 cashPaymentWidgetV2, int kind) {
        this.action = kind;
        this.cashWidget = cashPaymentWidgetV2;
    }

    @Override
    public final void onCall(Object value) {
        int i = this.action;
        CashPaymentWidgetV2 cashPaymentWidgetV2 = this.cashWidget;
        switch (i) {
            case 0:
                // value must be a Boolean. true hides the row (GONE); false shows it (VISIBLE) only
                // when codCharges is above zero, otherwise it stays hidden.
                boolean hideRow = ((Boolean) value).booleanValue();
                if (cashPaymentWidgetV2.codCharges > 0.0d) {
                    cashPaymentWidgetV2.codChargeView.setVisibility(hideRow ? View.GONE : View.VISIBLE);
                    return;
                } else {
                    cashPaymentWidgetV2.codChargeView.setVisibility(View.GONE);
                    return;
                }
            default:
                // The value has to be a PaymentWidgetClickedEvent; any other type throws
                // ClassCastException here, outside the try block.
                PaymentWidgetClickedEvent paymentWidgetClickedEvent = (PaymentWidgetClickedEvent) value;
                try {
                    // True only when cart offers are loaded and CommonUtils finds an eligible UPI
                    // offer for the selected app.
                    boolean hasEligibleUpiOffer = PaymentCreationDataSingleton.getInstance().getCartPaymentOffersResponse() != null && CommonUtils.getEligibleOffer(cashPaymentWidgetV2.selectedUpiApp, PaymentCreationDataSingleton.getInstance().getCartPaymentOffersResponse().getUpiPaymentOffersRules()) != null;
                    boolean hybridCODWidget = RemoteConfigHelper.getHybridCODWidget();
                    // Non-short-circuit &, so all three are evaluated; the result is true only
                    // when there is an eligible offer, the hybrid COD flag is on and the COD
                    // widget is disabled.
                    boolean hybridOfferShown = hasEligibleUpiOffer & (hybridCODWidget & CodPaymentFilter.INSTANCE.getCodWidgetDisabled());
                    boolean hasUpiOffer = false;
                    // The loop can also turn hybridOfferShown true, but only when the hybrid COD
                    // flag is off and a UPI or UPI-intent rule is found.
                    if (PaymentCreationDataSingleton.getInstance().getCartPaymentOffersResponse() != null) {
                        // Only the first UPI rule is considered
                        for (PaymentOffersRule paymentOffersRule : PaymentCreationDataSingleton.getInstance().getCartPaymentOffersResponse().paymentOffersRules) {
                            if ("upi".equalsIgnoreCase(paymentOffersRule.paymentMethod) || "upi_intent".equalsIgnoreCase(paymentOffersRule.paymentMethod)) {
                                hasUpiOffer = true;
                                if (!RemoteConfigHelper.getHybridCODWidget()) {
                                    hybridOfferShown = true;
                                }
                                // Stops at the first matching rule; hasUpiOffer needs only one.
                                break;
                            }
                        }
                    }
                    // findUpiOffer(false) supplies the discount reported; it is cast to int, so
                    // 49.9 is sent as 49.
                    PaymentOffersRule findUpiOffer = cashPaymentWidgetV2.findUpiOffer(false);
                    // The fourth value is true when an offer rule exists or the COD charge is
                    // above zero; the last one is the configured COD charge cast to int, or 0 when
                    // COD charges are disabled.
                    PaymentWidgetClickedEvent enrichedEvent = new PaymentWidgetClickedEvent(paymentWidgetClickedEvent.getPaymentMethod(), paymentWidgetClickedEvent.getInteractionLocation(), true, cashPaymentWidgetV2.upiOfferRule != null || cashPaymentWidgetV2.codCharges > 0.0d, hasUpiOffer, hybridOfferShown, cashPaymentWidgetV2.codCharges > 0.0d, findUpiOffer != null ? (int) findUpiOffer.discountAmount : 0, CashPaymentWidgetV2.isCodChargesEnabled() ? (int) RemoteConfigHelper.getCodChargesData().charges : 0);
                    PaymentsMixpanelTracker.INSTANCE.track(enrichedEvent);
                } catch (Exception ignored) {
                }
                return;
        }
    }
}
