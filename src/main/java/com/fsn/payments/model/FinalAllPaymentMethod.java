/*
 * A mutable holder that the code building the all-methods list fills through its setters; it does
 * no work of its own. Every setter stores the value it is given, so lists passed in are kept by
 * reference and later changes to them show through. Unset fields read as null, 0 or false.
 */
package com.fsn.payments.model;

import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;

import java.util.List;

/**
 * A payment method as the all-methods screen lists it: the method, its title and icon, its place in
 * the list, the offers that apply and any alert on it.
 */
public class FinalAllPaymentMethod {
    private PaymentMethods paymentMethod;
    private String paymentMethodTitle;
    private String paymentMethodIconUrl;
    /**
     * Reads as 0 until set, the same as an item set to the first place.
     */
    private int methodIndex;
    /**
     * The rule list and the single rule below are kept apart: setting one neither fills nor clears
     * the other.
     */
    private List<PaymentOffersRule> paymentOffersRuleList;
    private PaymentOffersRule paymentOffersRule;
    private PaymentAlert paymentAlert;
    /**
     * Read through isBnpl() and written through setBnpl(), the bean pair for this boolean
     * property.
     */
    private boolean isBnpl;
    /** Methods grouped under this one (Simpl, then ZestMoney while both BNPL options are on). */
    private List<FinalAllPaymentMethod> paymentMethodList;

    public PaymentMethods getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethods paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentMethodTitle() {
        return paymentMethodTitle;
    }

    public void setPaymentMethodTitle(String paymentMethodTitle) {
        this.paymentMethodTitle = paymentMethodTitle;
    }

    public String getPaymentMethodIconUrl() {
        return paymentMethodIconUrl;
    }

    public void setPaymentMethodIconUrl(String paymentMethodIconUrl) {
        this.paymentMethodIconUrl = paymentMethodIconUrl;
    }

    public int getMethodIndex() {
        return methodIndex;
    }

    public void setMethodIndex(int methodIndex) {
        this.methodIndex = methodIndex;
    }

    public List<PaymentOffersRule> getPaymentOffersRuleList() {
        return paymentOffersRuleList;
    }

    public void setPaymentOffersRuleList(List<PaymentOffersRule> paymentOffersRuleList) {
        this.paymentOffersRuleList = paymentOffersRuleList;
    }

    public PaymentOffersRule getPaymentOffersRule() {
        return paymentOffersRule;
    }

    public void setPaymentOffersRule(PaymentOffersRule paymentOffersRule) {
        this.paymentOffersRule = paymentOffersRule;
    }

    public PaymentAlert getPaymentAlert() {
        return paymentAlert;
    }

    public void setPaymentAlert(PaymentAlert paymentAlert) {
        this.paymentAlert = paymentAlert;
    }

    public boolean isBnpl() {
        return isBnpl;
    }

    public void setBnpl(boolean bnpl) {
        isBnpl = bnpl;
    }

    public List<FinalAllPaymentMethod> getPaymentMethodList() {
        return paymentMethodList;
    }

    /**
     * Null until set. The nested items are FinalAllPaymentMethod objects of their own, each with
     * its own offers and alert.
     */
    public void setPaymentMethodList(List<FinalAllPaymentMethod> paymentMethodList) {
        this.paymentMethodList = paymentMethodList;
    }
}
