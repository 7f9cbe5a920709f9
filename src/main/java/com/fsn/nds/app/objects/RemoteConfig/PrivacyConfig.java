/*
 * Maps privacy settings into public fields with no accessors: two region flags for showing the
 * privacy notice, the two matching URLs, and the terms link and notice text.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import com.google.gson.annotations.SerializedName;

public class PrivacyConfig {

    @SerializedName("isShowPrivacy")
    public IsShowPrivacy isShowPrivacy;

    @SerializedName("privacyUrl")
    public PrivacyUrl privacyUrl;

    @SerializedName("termsAndConditionUrl")
    public String termsAndConditionUrl;

    @SerializedName("privacyPolicyText")
    public String privacyPolicyText;

    /**
     * Non-static inner classes, so each instance needs an enclosing PrivacyConfig.
     */
    public class IsShowPrivacy {
        @SerializedName("showPrivacyInd")
        public boolean showPrivacyInd;

        @SerializedName("showPrivacyEU")
        public boolean showPrivacyEU;
    }

    public class PrivacyUrl {
        @SerializedName("privacyInd")
        public String privacyInd;

        @SerializedName("privacyEU")
        public String privacyEU;
    }
}
