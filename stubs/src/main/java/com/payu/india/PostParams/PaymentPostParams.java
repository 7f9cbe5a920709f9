/*
 * Stand-in for the PayU India SDK's PaymentPostParams (served by no registry here): checks the
 * mandatory fields and builds the form body that is posted to PayU.
 */
package com.payu.india.PostParams;

import android.net.Uri;
import android.text.TextUtils;

import com.payu.india.Model.PaymentParams;
import com.payu.paymentparamhelper.PostData;

public class PaymentPostParams {
    private final PaymentParams params;
    private final String paymentMode;

    public PaymentPostParams(PaymentParams params, String paymentMode) {
        this.params = params;
        this.paymentMode = paymentMode;
    }

    public PostData getPaymentPostParams() {
        PostData postData = new PostData();
        String[][] mandatory = {{"key", params.getKey()}, {"txnid", params.getTxnId()}, {"amount", params.getAmount()},
                {"productinfo", params.getProductInfo()}, {"surl", params.getSurl()}, {"furl", params.getFurl()},
                {"hash", params.getHash()}};
        // Only these seven fields are checked for being non-empty here; the PayU India SDK also
        // validates the fields of the chosen payment mode, such as card number, CVV and expiry for
        // card payments.
        for (String[] field : mandatory) {
            if (TextUtils.isEmpty(field[1])) {
                postData.setCode(5001);
                postData.setStatus("ERROR");
                postData.setResult("Mandatory param " + field[0] + " is missing");
                return postData;
            }
        }
        StringBuilder body = new StringBuilder();
        String[][] fields = {{"key", params.getKey()}, {"txnid", params.getTxnId()}, {"amount", params.getAmount()},
                {"productinfo", params.getProductInfo()}, {"firstname", params.getFirstName()},
                {"email", params.getEmail()}, {"surl", params.getSurl()}, {"furl", params.getFurl()},
                {"hash", params.getHash()}, {"udf1", params.getUdf1()}, {"udf2", params.getUdf2()},
                {"udf3", params.getUdf3()}, {"udf4", params.getUdf4()}, {"udf5", params.getUdf5()},
                {"user_credentials", params.getUserCredentials()}, {"offer_key", params.getOfferKey()},
                {"phone", params.getPhone()}, {"custom_note", params.getCustomNote()}, {"pg", paymentMode},
                {"bankcode", "CC".equals(paymentMode) ? "CC" : params.getBankCode()},
                {"ccnum", params.getCardNumber()}, {"ccname", params.getNameOnCard()}, {"ccvv", params.getCvv()},
                {"ccexpmon", params.getExpiryMonth()}, {"ccexpyr", params.getExpiryYear()},
                {"card_name", params.getCardName()}, {"store_card_token", params.getCardToken()},
                {"store_card", params.getStoreCard() == 1 ? "1" : null}};
        for (String[] field : fields) {
            if (field[1] == null) continue;
            if (body.length() > 0) body.append('&');
            body.append(field[0]).append('=').append(Uri.encode(field[1]));
        }
        postData.setCode(0);
        postData.setStatus("SUCCESS");
        postData.setResult(body.toString());
        return postData;
    }
}
