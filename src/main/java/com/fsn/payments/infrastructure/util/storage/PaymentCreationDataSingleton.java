/*
 * Keeps what the payment screens fetched during one payment session in a lazily created,
 * process-wide instance: the cart offers response, vault params, the Paytm balance and two
 * saved-section flags. The offer response feeds two derived maps, rules by payment method and rule
 * keys by payment method, which are rebuilt on every call. destroyPaymentCreationDataSingleton
 * resets everything for the next getInstance.
 */
package com.fsn.payments.infrastructure.util.storage;

import com.fsn.payments.infrastructure.api.response.getvaultparams.GetVaultParamsResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.CartPaymentOffersResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** What the payment screens fetched in this session: offers, vault params, the Paytm balance. */
public final class PaymentCreationDataSingleton {
    private static PaymentCreationDataSingleton sInstance;

    /**
     * Source of both offer maps; null means no offers.
     */
    private CartPaymentOffersResponse cartPaymentOffersResponse;
    private GetVaultParamsResponse vaultParamsResponse;
    /** -1 until the balance is fetched. */
    private double paytmBalance = -1.0;
    private boolean savedExpanded;
    /**
     * Like savedExpanded, false in each new instance.
     */
    private boolean savedPaymentsWithAllPayments;

    private PaymentCreationDataSingleton() {
    }

    /**
     * Synchronized lazy creation, so only one instance exists until it is destroyed.
     */
    public static synchronized PaymentCreationDataSingleton getInstance() {
        if (sInstance == null) {
            sInstance = new PaymentCreationDataSingleton();
        }
        return sInstance;
    }

    public void destroyPaymentCreationDataSingleton() {
        synchronized (PaymentCreationDataSingleton.class) {
            // The next instance starts with null responses, a balance of -1 and both flags false.
            sInstance = null;
        }
    }

    public CartPaymentOffersResponse getCartPaymentOffersResponse() {
        return cartPaymentOffersResponse;
    }

    public void setCartPaymentOffersResponse(CartPaymentOffersResponse cartPaymentOffersResponse) {
        this.cartPaymentOffersResponse = cartPaymentOffersResponse;
    }

    private List<PaymentOffersRule> eligibleRules() {
        // Empty list when there is no response or the response has no rules, so the loops below
        // run zero times.
        List<PaymentOffersRule> rules = cartPaymentOffersResponse == null ? null : cartPaymentOffersResponse.getPaymentOffersRules();
        return rules == null ? new ArrayList<>() : rules;
    }

    /** The eligible offer rules by payment method key, in lower case. */
    public Map<String, List<PaymentOffersRule>> getEligiblePaymentOffersRuleMap() {
        // Rebuilt on every call, so it always reflects the current offers response.
        Map<String, List<PaymentOffersRule>> map = new HashMap<>();
        for (PaymentOffersRule rule : eligibleRules()) {
            // Rules without a payment method are skipped; they appear in neither map.
            if (rule.getPaymentMethod() != null) {
                // Lower case with Locale.ROOT, so "UPI" and "upi" share the key "upi" on any
                // device locale; rules keep their response order within each list.
                String key = rule.getPaymentMethod().toLowerCase(Locale.ROOT);
                if (!map.containsKey(key)) {
                    map.put(key, new ArrayList<>());
                }
                map.get(key).add(rule);
            }
        }
        return map;
    }

    /** The eligible offer rule keys by payment method key, sent with the get-info request. */
    public Map<String, ArrayList<String>> getPaymentOffersKeyMap() {
        // Has the same keys as the rule map; for example, rules for "upi" with keys "A", null and
        // "B" give "upi" -> ["A", "B"].
        Map<String, ArrayList<String>> map = new HashMap<>();
        for (Map.Entry<String, List<PaymentOffersRule>> entry : getEligiblePaymentOffersRuleMap().entrySet()) {
            ArrayList<String> keys = new ArrayList<>();
            for (PaymentOffersRule rule : entry.getValue()) {
                // Null rule keys are dropped, so a method whose rules all lack keys maps to an
                // empty list rather than being left out.
                if (rule.getRuleKey() != null) {
                    keys.add(rule.getRuleKey());
                }
            }
            map.put(entry.getKey(), keys);
        }
        return map;
    }

    public GetVaultParamsResponse getVaultParamsResponse() {
        return vaultParamsResponse;
    }

    public void setVaultParamsResponse(GetVaultParamsResponse vaultParamsResponse) {
        this.vaultParamsResponse = vaultParamsResponse;
    }

    public double getPaytmBalance() {
        return paytmBalance;
    }

    public void setPaytmBalance(double paytmBalance) {
        // Overwrites the -1 sentinel; any value the caller passes is kept as is.
        this.paytmBalance = paytmBalance;
    }

    public boolean isSavedExpanded() {
        return savedExpanded;
    }

    public void setSavedExpanded(boolean savedExpanded) {
        this.savedExpanded = savedExpanded;
    }

    public boolean isSavedPaymentsWithAllPayments() {
        return savedPaymentsWithAllPayments;
    }

    public void setSavedPaymentsWithAllPayments(boolean savedPaymentsWithAllPayments) {
        this.savedPaymentsWithAllPayments = savedPaymentsWithAllPayments;
    }
}
