/*
 * Stand-in for the PayU India SDK's PayuConfig (served by no registry here): the post data and
 * the environment (0 = production) handed to the payment activity.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayuConfig implements Parcelable {
    private String data;
    private int environment;

    public PayuConfig() {
    }

    protected PayuConfig(Parcel in) {
        data = in.readString();
        environment = in.readInt();
    }

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public int getEnvironment() { return environment; }
    public void setEnvironment(int environment) { this.environment = environment; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
        dest.writeInt(environment);
    }

    public static final Creator<PayuConfig> CREATOR = new Creator<PayuConfig>() {
        @Override
        public PayuConfig createFromParcel(Parcel in) { return new PayuConfig(in); }

        @Override
        public PayuConfig[] newArray(int size) { return new PayuConfig[size]; }
    };
}
