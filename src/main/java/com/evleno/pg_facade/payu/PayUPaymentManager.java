/*
 * Builds PayU payment requests and starts them. Each pay method fills a PaymentParams with what is
 * specific to net banking, a saved card or a newly entered card. launchPayU then adds the order
 * fields from payUPaymentRequestDTO and turns them into post data for type NB or CC. It either
 * opens PayU's native OTP flow or starts PayuPaymentsActivity. One shared instance holds the
 * configuration, listener and fragment, so sdkConfig and alertListener must be set before paying.
 * A fragment, once set, stays in use for later payments until it is replaced.
 */
package com.evleno.pg_facade.payu;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evleno.pg_facade.AppResources;
import com.evleno.pg_facade.CardDetails;
import com.evleno.pg_facade.PaymentEventListener;
import com.evleno.pg_facade.PaymentGateway;
import com.evleno.pg_facade.SavedCard;
import com.evleno.pg_facade.model.HelperData;
import com.evleno.pg_facade.model.OrderResponse2;
import com.evleno.pg_facade.model.UserSharedPreferenceData;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.PostParams.PaymentPostParams;
import com.payu.otpassist.PayUOtpAssist;
import com.payu.otpassist.PayUOtpAssistConfig;
import com.payu.paymentparamhelper.PostData;

import java.util.ArrayList;

public final class PayUPaymentManager implements PaymentGateway {
    public static PayUPaymentManager instance;
    public HelperData sdkConfig;
    /**
     * getEntries hands out this same list, not a copy, so every caller sees and changes the shared
     * contents.
     */
    public final ArrayList entries = new ArrayList();
    /**
     * When set, PayuPaymentsActivity is started from this fragment, so its result arrives in the
     * fragment's onActivityResult; otherwise the activity passed in receives it.
     */
    public Fragment fragment;
    public PaymentEventListener alertListener;

    private PayUPaymentManager() {
    }

    public static PayUPaymentManager getInstance() {
        if (instance == null) {
            instance = new PayUPaymentManager();
        }
        return instance;
    }

    @Override
    public void payWithNetBanking(Activity activity, OrderResponse2 orderResponse) {
        PaymentParams paymentParams = new PaymentParams();
        // Without a DTO the bank code is left unset, and launchPayU then returns without doing
        // anything, since it needs the same DTO.
        if (orderResponse.payUPaymentRequestDTO != null) {
            paymentParams.setBankCode(orderResponse.payUPaymentRequestDTO.bankCode);
        }
        // Debug builds send this fixed phone number; other builds set no phone here.
        if (sdkConfig.isDebugBuild) {
            paymentParams.setPhone("9999999999");
        }
        launchPayU(activity, orderResponse, paymentParams, "NB");
    }

    @Override
    public void payWithCard(Activity activity, OrderResponse2 orderResponse, SavedCard savedCard) {
        PaymentParams paymentParams = new PaymentParams();
        // A saved card is charged by its token plus the CVV the user just entered; no card number
        // is set.
        paymentParams.setCardToken(savedCard.cardIdentifier);
        paymentParams.setCardName(savedCard.fullName);
        paymentParams.setNameOnCard(savedCard.fullName);

        paymentParams.setExpiryMonth(savedCard.expiryMonth);
        paymentParams.setExpiryYear(savedCard.expiryYear);
        paymentParams.setCvv(savedCard.enteredCvv);
        launchPayU(activity, orderResponse, paymentParams, "CC");
    }

    @Override
    public void payWithCardInfo(AppCompatActivity activity, OrderResponse2 orderResponse, CardDetails cardDetails) {
        PaymentParams paymentParams = new PaymentParams();
        paymentParams.setCardNumber(cardDetails.cardNumber);

        String fullName = cardDetails.fullName;
        // An empty name on the card falls back to the user's stored first and last name, with each
        // empty part replaced by "Dummy": first name "A" and no last name gives "A Dummy".
        if (TextUtils.isEmpty(fullName)) {
            UserSharedPreferenceData userData = sdkConfig.configData.sharedPreferenceData;
            String firstName = TextUtils.isEmpty(userData.firstName) ? "Dummy" : userData.firstName;
            String lastName = TextUtils.isEmpty(userData.lastName) ? "Dummy" : userData.lastName;
            fullName = firstName + " " + lastName;
        }
        paymentParams.setNameOnCard(fullName);
        paymentParams.setCardName(fullName);

        paymentParams.setExpiryMonth(cardDetails.expiryMonth);
        paymentParams.setExpiryYear(cardDetails.expiryYear);
        paymentParams.setCvv(cardDetails.cvv);
        // The card is stored only when the user asked for it and the order's DTO allows it through
        // isSave; if either is false, storing stays off.
        if (cardDetails.isShouldSaveCard && orderResponse.payUPaymentRequestDTO != null) {
            if (orderResponse.payUPaymentRequestDTO.isSave) {
                paymentParams.setStoreCard(1);
            }
        }
        launchPayU(activity, orderResponse, paymentParams, "CC");
    }

    public void launchPayU(Activity activity, OrderResponse2 orderResponse, PaymentParams paymentParams, String paymentType) {
        // A null order or DTO makes this method return silently, with no toast and no listener
        // call.
        if (orderResponse != null && orderResponse.payUPaymentRequestDTO != null) {
            paymentParams.setKey(orderResponse.payUPaymentRequestDTO.key);
            paymentParams.setUserCredentials(orderResponse.payUPaymentRequestDTO.userCredentials);

            paymentParams.setAmount(orderResponse.payUPaymentRequestDTO.amount);
            paymentParams.setTxnId(orderResponse.payUPaymentRequestDTO.txnId);
            paymentParams.setProductInfo(orderResponse.payUPaymentRequestDTO.productInfo);
            paymentParams.setFirstName(orderResponse.payUPaymentRequestDTO.firstName);
            paymentParams.setEmail(orderResponse.payUPaymentRequestDTO.email);
            paymentParams.setSurl(orderResponse.payUPaymentRequestDTO.sUrl);
            paymentParams.setFurl(orderResponse.payUPaymentRequestDTO.fUrl);

            // The payment URL travels in the custom note; PayuPaymentsActivity reads the
            // custom_note parameter back and posts to it instead of the default PayU host.
            String paymentUrl = orderResponse.payUPaymentRequestDTO.paymentUrl;
            if (!TextUtils.isEmpty(paymentUrl)) {
                paymentParams.setCustomNote(paymentUrl);
            }

            paymentParams.setUdf1(orderResponse.payUPaymentRequestDTO.udf1);
            paymentParams.setUdf2("");
            paymentParams.setUdf3("");
            paymentParams.setUdf4("");
            paymentParams.setUdf5("");
            // The hash is taken as given from the order response and is not computed on the
            // device.
            paymentParams.setHash(orderResponse.payUPaymentRequestDTO.paymentHash);
            paymentParams.setOfferKey(orderResponse.payUPaymentRequestDTO.offerKey);

            try {
                PaymentPostParams updatedPostParams = new PaymentPostParams(paymentParams, paymentType);
                PostData postData = updatedPostParams.getPaymentPostParams();
                // a zero code means the post data was built without errors
                if (postData.getCode() == 0) {
                    // Only card payments use PayU's native OTP screen, and only when sdkConfig
                    // enables it; net banking and every other case go to PayuPaymentsActivity.
                    if ("CC".equalsIgnoreCase(paymentType) && this.sdkConfig.isNativeOtpEnabled) {
                        PayUOtpAssistConfig config = new PayUOtpAssistConfig();
                        config.setPostData(postData.getResult());
                        // The handler keeps this manager and reports the OTP outcome through its
                        // alertListener instead of through an activity result.
                        PayUOtpAssist.INSTANCE.open(activity, new PayUHandler$1(this), config);
                    } else {
                        PayuConfig payuConfig = new PayuConfig();
                        payuConfig.setData(postData.getResult());
                        Intent intent = new Intent(activity, PayuPaymentsActivity.class);
                        intent.putExtra("payuConfig", payuConfig);
                        if (fragment != null) {
                            // Request code 100 is what the caller's onActivityResult sees for this
                            // payment.
                            fragment.startActivityForResult(intent, 100);
                        } else {
                            activity.startActivityForResult(intent, 100);
                        }
                    }
                } else {
                    // A nonzero code carries its message in the result, which is shown as a toast
                    // and also sent to the listener.
                    Toast.makeText(activity, postData.getResult(), Toast.LENGTH_LONG).show();
                    alertListener.onAlertViewPopup("PayU", postData.getResult(), "");
                }
            } catch (Exception e) {
                // Any exception while building or launching gives a generic incomplete-info toast;
                // the listener is not told.
                Toast.makeText(activity, activity.getString(AppResources.string.incomplete_payment_info), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onPaymentAborted(Activity activity, OrderResponse2 orderResponse, String message) {
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ArrayList getEntries() {
        return this.entries;
    }
}
