/*
 * Describes one entry of payuDownBankBinsDTOList: an issuing bank, a title, a status code and its
 * bin strings. GetInfoForPaymentCreationResponse reads these entries to build the down-bank
 * message and the status-2 bin list.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import com.fsn.payments.infrastructure.util.CommonUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayuDownBankBinsDTO {
    @SerializedName("issuingBank")
    @Expose
    public String issuingBank;

    @SerializedName("binsArr")
    @Expose
    public List<String> binsArr = null;

    @SerializedName("status")
    @Expose
    public int status;

    @SerializedName("title")
    @Expose
    public String title;


    public List<String> getBinsArr() {
        return binsArr;
    }

    /**
     * The fields are public, so direct reads skip the CommonUtils.checkStringEmptyAndNull pass
     * that getIssuingBank and getTitle apply.
     */
    public String getIssuingBank() {
        return CommonUtils.checkStringEmptyAndNull(issuingBank);
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return CommonUtils.checkStringEmptyAndNull(title);
    }
}
