/*
 * Stand-in for the Cashfree PG SDK's PaymentInitiationData (served by no registry here): what the
 * checkout UI collected for one payment attempt.
 */
package com.cashfree.pg.core.api.ui;

import com.cashfree.pg.core.api.state.PaymentMode;

import java.io.Serializable;

public class PaymentInitiationData implements Serializable {
    private final PaymentMode paymentMode;
    private String name;
    private int code;
    private String id;
    private String imageURL;
    private String imageRawData;
    private String phoneNo;
    private boolean saveMethod;

    public PaymentInitiationData(PaymentMode paymentMode) {
        this.paymentMode = paymentMode;
    }

    public PaymentMode getPaymentMode() { return paymentMode; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getImageURL() { return imageURL; }
    public void setImageURL(String imageURL) { this.imageURL = imageURL; }
    public String getImageRawData() { return imageRawData; }
    public void setImageRawData(String imageRawData) { this.imageRawData = imageRawData; }
    public String getPhoneNo() { return phoneNo; }
    public void setPhoneNo(String phoneNo) { this.phoneNo = phoneNo; }
    public boolean isSaveMethod() { return saveMethod; }
    public void setSaveMethod(boolean saveMethod) { this.saveMethod = saveMethod; }
}
