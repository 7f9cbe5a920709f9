/*
 * Builds the ordered list of payment methods to show. getReshuffledPaymentMethods picks an order
 * from remote config, using a key derived from the active payment alerts, and falls back to
 * paymentMethodList. addPaymentMethod appends one method to selectedMethods under per-key rules:
 * card types merge into one entry, some keys are dropped, and others depend on paymentInfoResponse
 * and paymentParameters. Each added method records its position in selectedMethods as its method
 * index.
 */
package com.fsn.payments.repository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.fsn.payments.PaymentLanguageHelper;
import com.fsn.payments.builder.PaymentParameters;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.api.response.paymentoffers.CartPaymentOffersResponse;
import com.fsn.payments.infrastructure.util.CommonUtils;
import com.fsn.payments.infrastructure.util.CommonUtilsKt;
import com.fsn.payments.infrastructure.util.RemoteConfigHelper;
import com.fsn.payments.model.FinalAllPaymentMethod;
import com.fsn.payments.offers_revamp.model.OfferFlags;
import com.fsn.payments.payment.BasePaymentRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public final class PaymentMethodsRepository extends BasePaymentRepository {

    public final Application application;

    public final MutableLiveData paymentInfoLiveData;
    public final MutableLiveData cartOffersLiveData;
    public final MutableLiveData validationLiveData;
    /**
     * addPaymentMethod reads this for the paytm_auto_debit and emi keys, so it must be assigned
     * before those methods are added.
     */
    public GetInfoForPaymentCreationResponse paymentInfoResponse;
    public PaymentParameters paymentParameters;
    public CartPaymentOffersResponse cartOffersResponse;
    /**
     * This must be assigned before addPaymentMethod is first called, because the constructor
     * leaves it null.
     */
    public ArrayList selectedMethods;
    /**
     * Default order, used when remote config gives no usable reshuffle list.
     */
    public List paymentMethodList;
    /**
     * Position of the merged card entry in selectedMethods, or -1 until the first cc or dc method
     * is added.
     */
    public int cardMethodIndex = -1;

    public PaymentMethodsRepository(Application application) {
        this.application = application;
        this.paymentMethodList = new ArrayList<>();
        this.paymentInfoLiveData = new MutableLiveData<>();
        this.cartOffersLiveData = new MutableLiveData<>();
        this.validationLiveData = new MutableLiveData<>();
    }

    /**
     * The key is "nb" when balance is available, plus the mode of each alert whose status is not
     * 1, sorted, joined and suffixed with "Alert"; with none of these the key is "default".
     * Example: balance available and alerts upi (status 0) and cc (status 1) give [nb, upi] and
     * the key nbupiAlert.
     */
    public final List getReshuffledPaymentMethods(List paymentAlertsList,
                                             boolean isBalanceAvailable) {
        StringBuilder key = new StringBuilder();
        List<String> list = new ArrayList<String>();

        if (isBalanceAvailable) {
            list.add("nb");
        }
        for (int i = 0; i < paymentAlertsList.size(); i++) {
            PaymentAlert paymentAlert = (PaymentAlert) paymentAlertsList.get(i);
            if (paymentAlert.getStatus() != 1) {
                list.add(paymentAlert.getMode());
            }
        }

        // Sorting makes the key independent of alert order; the sort is case-sensitive, and
        // repeated modes stay repeated.
        Collections.sort(list,(a1,a2) -> a1.compareTo(a2));

        for (String mode : list) {
            key.append(mode);
        }

        // the sorted alert modes form the remote config lookup key
        if (key.length() > 0) {
            key.append("Alert");
        } else {
            key = new StringBuilder("default");
        }

        List methodsList = this.paymentMethodList;
        if (RemoteConfigHelper.getPaymentReshuffle() != null) {
            // Any failure while reading or converting the config keeps paymentMethodList.
            try {
                JSONArray reshufflePayments = null;
                // An unknown key falls back to the config's "default" array.
                if (RemoteConfigHelper.getPaymentReshuffle().has(key.toString())) {
                    reshufflePayments = RemoteConfigHelper.getPaymentReshuffle().optJSONArray(key.toString());
                } else {
                    reshufflePayments = RemoteConfigHelper.getPaymentReshuffle().optJSONArray("default");
                }
                // A key whose value is not an array yields null here, which leaves the default
                // list in place.
                if (reshufflePayments != null) {
                    methodsList = CommonUtilsKt.getPaymentMethodList(reshufflePayments);
                }
            } catch (Exception e) {
                //eat these exceptions
            }
        }

        // An empty list from config also falls back to paymentMethodList.
        if (methodsList.isEmpty()) {
            methodsList = this.paymentMethodList;
        }

        return methodsList;
    }

    public final void addPaymentMethod(FinalAllPaymentMethod paymentMethod) {
        if ("cc".equalsIgnoreCase(paymentMethod.getPaymentMethod().getPaymentMethodKey())
                || "dc".equalsIgnoreCase(paymentMethod.getPaymentMethod().getPaymentMethodKey())) {
            // credit and debit cards are merged into a single card entry
            if (cardMethodIndex == -1) {
                // The first card method is appended as it is and its position is remembered; later
                // card methods merge into it.
                cardMethodIndex = this.selectedMethods.size();
                paymentMethod.setMethodIndex(this.selectedMethods.size());
                this.selectedMethods.add(paymentMethod);
            } else {
                FinalAllPaymentMethod ccAvenuePaymentMethod =
                        (FinalAllPaymentMethod) this.selectedMethods.get(cardMethodIndex);
                // The merged rule list is the union of both lists; the HashSet drops rules that
                // are equal by equals and does not keep their order.
                Set set = new HashSet<>();
                if (ccAvenuePaymentMethod.getPaymentOffersRuleList() != null) {
                    set.addAll(ccAvenuePaymentMethod.getPaymentOffersRuleList());
                }
                if (paymentMethod.getPaymentOffersRuleList() != null) {
                    set.addAll(paymentMethod.getPaymentOffersRuleList());
                }
                ArrayList list = new ArrayList<>(set);
                ccAvenuePaymentMethod.setPaymentOffersRuleList(list);
                // Only after a merge is the entry's method set to CARD_CC; a single card method
                // keeps its own.
                ccAvenuePaymentMethod.setPaymentMethod(PaymentMethods.CARD_CC);
                selectedMethods.set(cardMethodIndex, ccAvenuePaymentMethod);
            }
        } else if ("paytm_auto_debit".equalsIgnoreCase(paymentMethod.getPaymentMethod().getPaymentMethodKey())) {
            // This method is dropped only when isPaytmUser is true and, in addition, offer flags
            // are off, no parameters are set, or saved payments are forced on all methods;
            // otherwise it is listed under WALLETS.
            if (!OfferFlags.enabled ||
                    paymentParameters == null ||
                    paymentParameters.isForceShowSavedPaymentsOnAll()) {

                if (paymentInfoResponse.isPaytmUser()) {
                    return;
                }
            }
            paymentMethod.setPaymentMethod(PaymentMethods.WALLETS);
            paymentMethod.setPaymentMethodTitle(PaymentLanguageHelper.getStringFromResourceId(application,PaymentMethods.WALLETS.getPaymentMethodTitle(), new Object[0]));
            paymentMethod.setMethodIndex(this.selectedMethods.size());
            selectedMethods.add(paymentMethod);

        } else if ("wallet".equalsIgnoreCase(paymentMethod.getPaymentMethod().getPaymentMethodKey())
                || "nykaa_wallet".equalsIgnoreCase(paymentMethod.getPaymentMethod().getPaymentMethodKey())
                ||"upi_intent".equalsIgnoreCase(paymentMethod.getPaymentMethod().getPaymentMethodKey())) {
            // wallet and UPI intent methods are not added to the list
        } else if ("emi".equalsIgnoreCase(paymentMethod.getPaymentMethod().getPaymentMethodKey())) {
            // EMI is listed only when the payment info carries EMI extra parameters.
            if (paymentInfoResponse.getPaymentExtraParamsMap() != null && paymentInfoResponse.getPaymentExtraParamsMap().getEmi() != null) {
                paymentMethod.setMethodIndex(this.selectedMethods.size());
                selectedMethods.add(paymentMethod);
            }
        } else if ("cod".equalsIgnoreCase(paymentMethod.getPaymentMethod().getPaymentMethodKey())) {
            // Cash on delivery is left out whenever CommonUtils reports a bank offer for these
            // parameters.
            if (!CommonUtils.isBankOfferAvailable(paymentParameters)) {
                paymentMethod.setMethodIndex(this.selectedMethods.size());
                selectedMethods.add(paymentMethod);
            }
        } else {
            // Any other key is appended unchanged, with its position as its index.
            paymentMethod.setMethodIndex(this.selectedMethods.size());
            selectedMethods.add(paymentMethod);
        }
    }

}
