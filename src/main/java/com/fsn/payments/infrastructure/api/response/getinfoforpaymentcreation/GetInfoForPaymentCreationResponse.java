/*
 * Models the top-level JSON reply used to set up a payment. Gson fills the fields from the keys in
 * each @SerializedName and parses nested objects and lists into the classes of this package;
 * callers read them through getters. Three setters let a caller overwrite paytmUser, paytmUserDTO
 * and tokenExpiryTime after parsing. getBankDownMessage and getAllBinDownList derive a user
 * message and a flat bin list from payuDownBankBinsDTOList without changing it.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import com.fsn.payments.payment_failure.model.FallbackModes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetInfoForPaymentCreationResponse {

    @SerializedName("cacheTimeForDevices")
    @Expose
    private String cacheTimeForDevices;

    @SerializedName("credDetailsDTO")
    @Expose
    private CredDetailsDTO credDetailsDTO;

    /**
     * Each list field starts null and stays null when its key is missing, so callers see null, not
     * an empty list, for an absent key; of the two helper methods, only getAllBinDownList guards
     * against that.
     */
    @SerializedName("payuDownBankBinsDTOList")
    @Expose
    private List<PayuDownBankBinsDTO> payuDownBankBinsDTOList = null;

    /**
     * Several JSON keys use snake case while the fields use camel case; a field can be renamed
     * without affecting parsing, but the annotation value must match the server key.
     */
    @SerializedName("down_bank_list")
    @Expose
    private List<DownBanks> downBanksList = null;

    @SerializedName("customer_vpa_list")
    @Expose
    private List<CustomerVpaList> customerVpaList = null;

    @SerializedName("net_banking_list")
    @Expose
    private List<NetBankingList> netBankingList = null;

    @SerializedName("isCardS2SFlowEnabled")
    @Expose
    private boolean isCardS2SFlowEnabled;

    public boolean isCardS2SFlowEnabled() {
        return isCardS2SFlowEnabled;
    }

    @SerializedName("savedCardDTOList")
    @Expose
    private List<SavedCardDTO> savedCardDTOList = null;

    @SerializedName("token")
    @Expose
    private String token;

    /**
     * tokenExpiryTime is a boxed Long, so it reads as null when absent, unlike the primitive
     * boolean fields, which fall back to false.
     */
    @SerializedName("tokenExpiryTime")
    @Expose
    private Long tokenExpiryTime;

    @SerializedName("is_paytm_user")
    @Expose
    private boolean paytmUser;

    @SerializedName("sessionRefId")
    @Expose
    private String sessionRefId;

    @SerializedName("last_payment_info")
    @Expose
    private LastPaymentInfo lastPaymentInfo;

    @SerializedName("fallbackModes")
    @Expose
    private FallbackModes fallbackModes;

    @SerializedName("payment_alert")
    @Expose
    private List<PaymentAlert> paymentAlert = null;

    @SerializedName("paytmUserDTO")
    @Expose
    private PaytmUserDTO paytmUserDTO;

    @SerializedName("paymentExtraParamsMap")
    @Expose
    private PaymentExtraParamsMap paymentExtraParamsMap;

    @SerializedName("razorpayInfoDTO")
    @Expose
    private RazorPayInfoDTO razorpayInfoDTO;

    @SerializedName("simplDTO")
    @Expose
    private SimplDTO simplDTO;

    @SerializedName("zest")
    @Expose
    private ZestDTO zestDTO;

    @SerializedName("nudge")
    @Expose
    private NudgeDetails nudgeDetails;

    public String getCacheTimeForDevices() {
        return cacheTimeForDevices;
    }

    public CredDetailsDTO getCredDetailsDTO() {
        return credDetailsDTO;
    }

    public List<CustomerVpaList> getCustomerVpaList() {
        return customerVpaList;
    }

    public List<DownBanks> getDownBanksList() {
        return downBanksList;
    }

    public FallbackModes getFallbackModes() {
        return fallbackModes;
    }

    public LastPaymentInfo getLastPaymentInfo() {
        return lastPaymentInfo;
    }

    public List<NetBankingList> getNetBankingList() {
        return netBankingList;
    }

    public NudgeDetails getNudgeDetails() {
        return nudgeDetails;
    }

    public List<PaymentAlert> getPaymentAlert() {
        return paymentAlert;
    }

    public PaymentExtraParamsMap getPaymentExtraParamsMap() {
        return paymentExtraParamsMap;
    }

    public PaytmUserDTO getPaytmUserDTO() {
        return paytmUserDTO;
    }

    public List<PayuDownBankBinsDTO> getPayuDownBankBinsDTOList() {
        return payuDownBankBinsDTOList;
    }

    public RazorPayInfoDTO getRazorpayInfoDTO() {
        return razorpayInfoDTO;
    }

    public List<SavedCardDTO> getSavedCardDTOList() {
        return savedCardDTOList;
    }

    public String getSessionRefId() {
        return sessionRefId;
    }

    public SimplDTO getSimplDTO() {
        return simplDTO;
    }

    public String getToken() {
        return token;
    }

    public Long getTokenExpiryTime() {
        return tokenExpiryTime;
    }

    public ZestDTO getZestDTO() {
        return zestDTO;
    }

    public boolean isPaytmUser() {
        return paytmUser;
    }

    public void setPaytmUser(boolean paytmUser) {
        this.paytmUser = paytmUser;
    }

    public void setTokenExpiryTime(Long tokenExpiryTime) {
        this.tokenExpiryTime = tokenExpiryTime;
    }

    public void setPaytmUserDTO(PaytmUserDTO paytmUserDTO) {
        this.paytmUserDTO = paytmUserDTO;
    }

    /**
     * Builds one sentence naming each entry's title in list order. With titles A, B, C the loop
     * yields "A," then "A,B," and on the last index trims the comma to give "A,B and C are down
     * for maintenance...". One entry gives "A is down for maintenance..."; an empty list returns
     * "". The list is read without a null check, so it must be present. Titles come through
     * getTitle, not the raw field.
     */
    public String getBankDownMessage() {
        String downBanks = "";
        for (int i = 0; i < payuDownBankBinsDTOList.size(); i++) {
            // The size-one test comes first because a lone entry is also the last index; the
            // trimming branch would call substring(0, -1) on an empty string and throw
            // StringIndexOutOfBoundsException.
            if (payuDownBankBinsDTOList.size() == 1) {
                downBanks = downBanks
                        + payuDownBankBinsDTOList.get(i).getTitle()
                        + " is down for maintenance.Kindly pay through other options.";
            } else if (i == payuDownBankBinsDTOList.size() - 1) {
                // drop the trailing comma before joining the last bank
                downBanks = downBanks.substring(0, downBanks.length() - 1);
                downBanks = downBanks + " and "
                        + payuDownBankBinsDTOList.get(i).getTitle()
                        + " are down for maintenance.Kindly pay through other options.";
            } else {
                downBanks = downBanks + payuDownBankBinsDTOList.get(i).getTitle() + ",";
            }
        }
        return downBanks;
    }

    /**
     * Collects the binsArr strings of every item whose status is 2 into a new list, in list order
     * and keeping duplicates. A null or empty input, or no matching item, returns an empty list
     * rather than null.
     */
    public List<String> getAllBinDownList() {
        List<String> listOfAllBinDown = new ArrayList<>();
        if (payuDownBankBinsDTOList != null && payuDownBankBinsDTOList.size() > 0) {
            for (PayuDownBankBinsDTO payuDownBankBinsDTO : payuDownBankBinsDTOList) {
                // A null or empty binsArr is skipped so that addAll never receives null.
                if (payuDownBankBinsDTO.getStatus() == 2 && payuDownBankBinsDTO.getBinsArr() != null && payuDownBankBinsDTO.getBinsArr().size() > 0) {
                    listOfAllBinDown.addAll(payuDownBankBinsDTO.getBinsArr());
                }
            }
        }
        return listOfAllBinDown;
    }

}
