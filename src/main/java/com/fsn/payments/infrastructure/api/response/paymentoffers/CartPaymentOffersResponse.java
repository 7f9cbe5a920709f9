/*
 * Holds the Gson-parsed payment offers for a cart: eligible rules, non-eligible rules, payment
 * charges and an integer customer type. The two rule getters and getAllPaymentOffersRules pass the
 * lists through CodPaymentFilter.filterUpiOffers. getUpiPaymentOffersRules instead reads the raw
 * eligible list and keeps only UPI rules. paymentCharges has no getter and is reached through its
 * public field.
 */
package com.fsn.payments.infrastructure.api.response.paymentoffers;

import com.fsn.payments.utils.CodPaymentFilter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class CartPaymentOffersResponse {

    @Expose
    @SerializedName("paymentRules")
    public List<PaymentOffersRule> paymentOffersRules = null;
    @Expose
    @SerializedName("nonEligiblePaymentRules")
    public List<PaymentOffersRule> nonEligiblePaymentOffersRules = null;

    @Expose
    @SerializedName("customerType")
    public int customerType;

    @Expose
    @SerializedName("paymentCharges")
    public List<PaymentOffersRule> paymentCharges = null;

    /**
     * Builds a fresh list that is never null, with the filtered eligible rules first and the
     * filtered non-eligible ones after them. A null source list or a null filter result adds
     * nothing, so 2 filtered eligible rules and a null non-eligible list give 2 items.
     */
    public List<PaymentOffersRule> getAllPaymentOffersRules() {

        List<PaymentOffersRule> paymentOffersRuleList = new ArrayList<>();

        if (paymentOffersRules != null) {
            List<PaymentOffersRule> filteredRules = CodPaymentFilter.filterUpiOffers(paymentOffersRules);
            paymentOffersRuleList.addAll(filteredRules == null ? new ArrayList<>() : filteredRules);
        }

        if (nonEligiblePaymentOffersRules != null) {
            List<PaymentOffersRule> filteredRules = CodPaymentFilter.filterUpiOffers(nonEligiblePaymentOffersRules);
            paymentOffersRuleList.addAll(filteredRules == null ? new ArrayList<>() : filteredRules);
        }
        return paymentOffersRuleList;
    }

    /**
     * Returns null when paymentOffersRules is null, and otherwise a new list that may be empty.
     * The match ignores case, so "UPI" and "Upi_Intent" both pass, and a rule with a null
     * paymentMethod fails both checks and is dropped.
     */
    public List<PaymentOffersRule> getUpiPaymentOffersRules() {
        List<PaymentOffersRule> offersRules1 = null;
        if (paymentOffersRules != null)
            offersRules1 = paymentOffersRules.stream().filter(offersRule ->
                            ("upi".equalsIgnoreCase(offersRule.paymentMethod) || "upi_intent"
                                    .equalsIgnoreCase(offersRule.paymentMethod)))
                    .collect(Collectors.toList());
        return offersRules1;
    }


    /**
     * The raw field goes to the filter as it is, including when it is null.
     */
    public List<PaymentOffersRule> getPaymentOffersRules() {
        return CodPaymentFilter.filterUpiOffers(paymentOffersRules);
    }


    public List<PaymentOffersRule> getNonEligiblePaymentOffersRules() {
        return CodPaymentFilter.filterUpiOffers(nonEligiblePaymentOffersRules);
    }


    public int getCustomerType() {
        return customerType;
    }

}
