/*
 * Maps the "onboardingConfig" remote entry, fetched by get and possibly null, onto nested Gson
 * models for the welcome screen and for two login screens. Mobile and email login share
 * LoginScreenConfig, whose Support block holds the title, an optional email-support target and
 * popup entries. The nested OfferStrip shadows the package's top-level OfferStrip inside this
 * file, so WelcomeScreenConfig.offerStrip uses the image-based version declared here. Validity
 * checks live in the small types themselves: hasValidData on EmailSupport and on OfferStrip, and
 * getHighlightedTitle on Support.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingConfig {

    public static @Nullable
    OnBoardingConfig get() {
        return RemoteConfigManager.fetchObject(OnBoardingConfig.class, "onboardingConfig");
    }

    @SerializedName("welcomeScreenConfig")
    private WelcomeScreenConfig welcomeScreenConfig;

    /**
     * Mobile and email screens share one type but are parsed from separate keys, so either can be
     * null independently.
     */
    @SerializedName("mobileLoginScreenConfig")
    private LoginScreenConfig mobileLoginScreenConfig;

    @SerializedName("emailLoginScreenConfig")
    private LoginScreenConfig emailLoginScreenConfig;

    public LoginScreenConfig getMobileLoginScreenConfig() {
        return mobileLoginScreenConfig;
    }

    public LoginScreenConfig getEmailLoginScreenConfig() {
        return emailLoginScreenConfig;
    }

    public WelcomeScreenConfig getWelcomeScreenConfig() {
        return welcomeScreenConfig;
    }

    public static class LoginScreenConfig {

        @SerializedName("support")
        private Support support;

        public Support getSupport() {
            return support;
        }
    }

    public static class WelcomeScreenConfig {

        @SerializedName("pageType")
        private String pageType;

        @SerializedName("pageSection")
        private String pageSection;

        @SerializedName("topBannerUrl")
        private String topBannerUrl;

        @SerializedName("defaultBannerUrl")
        private String defaultBannerUrl;

        @SerializedName("backgroundImageUrl")
        private String backgroundImageUrl;

        @SerializedName("primaryActionTitle")
        private String primaryActionTitle;

        @SerializedName("skipButtonTitle")
        private String skipButtonTitle;

        @SerializedName("showSkipButton")
        private boolean showSkipButton;

        /**
         * An int that reads 0 when the key is absent; it is exposed through getSkipActionVariant.
         */
        @SerializedName("skipVariant")
        private int skipVariant;

        @SerializedName("isDeviceBackSkipButton")
        private boolean isDeviceBackSkipButton;

        /**
         * Resolves to OnBoardingConfig.OfferStrip below, not the top-level OfferStrip class.
         */
        @SerializedName("offerStrip")
        private OfferStrip offerStrip;

        public String getPageType() {
            return pageType;
        }

        public String getPageSection() {
            return pageSection;
        }

        public String getTopBannerUrl() {
            return topBannerUrl;
        }

        public String getDefaultBannerUrl() {
            return defaultBannerUrl;
        }

        public String getBackgroundImageUrl() {
            return backgroundImageUrl;
        }

        public String getPrimaryActionTitle() {
            return primaryActionTitle;
        }

        public String getSkipButtonTitle() {
            return skipButtonTitle;
        }

        public int getSkipActionVariant() {
            return skipVariant;
        }

        public OfferStrip getOfferStrip() {
            return offerStrip;
        }

        public boolean showSkipButton() {
            return showSkipButton;
        }

        public boolean isDeviceBackSkipButton() {
            return isDeviceBackSkipButton;
        }
    }

    public static class Support {

        @SerializedName("enabled")
        private boolean enabled;

        @SerializedName("title")
        private String title;

        @SerializedName("highlightedText")
        private String highlightedText;

        /**
         * Null when the key is absent; check hasValidData before using it.
         */
        @SerializedName("emailSupport")
        private EmailSupport emailSupportData;

        @SerializedName("showPopUp")
        private boolean shouldShowPopUp;

        @SerializedName("popUpData")
        private List<PopupData> popUpData;

        public boolean isEnabled() {
            return enabled;
        }

        public String getTitle() {
            return title;
        }

        public String getHighlightedText() {
            return highlightedText;
        }

        public EmailSupport getEmailSupportData() {
            return emailSupportData;
        }

        public boolean shouldShowPopUp() {
            return shouldShowPopUp;
        }

        public List<PopupData> getPopUpData() {
            return popUpData;
        }

        /**
         * Joins the non-empty parts with one space. With title "Need help?" and highlightedText
         * "Contact us", the result is "Need help? Contact us"; if only one part is set, it is
         * returned alone; if neither is set, the result is "".
         */
        public String getHighlightedTitle() {
            List<String> strings = new ArrayList<>();
            if (!TextUtils.isEmpty(title))
                strings.add(title);
            if (!TextUtils.isEmpty(highlightedText))
                strings.add(highlightedText);

            return TextUtils.join(" ", strings);
        }
    }

    public static class EmailSupport {

        @SerializedName("email")
        private String email;

        @SerializedName("subject")
        private String subject;

        @SerializedName("body")
        private String body;

        public String getEmail() {
            return email;
        }

        public String getSubject() {
            return subject;
        }

        public String getBody() {
            return body;
        }

        /**
         * Only the address is checked, so subject and body may still be null.
         */
        public boolean hasValidData() {
            return !TextUtils.isEmpty(email);
        }
    }

    public static class PopupData {

        @SerializedName("title")
        private String title;

        @SerializedName("actionType")
        private String actionType;

        public String getTitle() {
            return title;
        }

        public String getActionType() {
            return actionType;
        }
    }

    /**
     * An image banner for the welcome screen, separate from the top-level OfferStrip with its text
     * and offer list.
     */
    public static class OfferStrip {

        @SerializedName("enabled")
        private boolean enabled;

        @SerializedName("aspectRatio")
        private double aspectRatio;

        @SerializedName("imageURL")
        private String imageUrl;

        public boolean isEnabled() {
            return enabled;
        }

        public double getAspectRatio() {
            return aspectRatio;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public boolean hasValidData() {
            // Needs a non-empty URL and a positive ratio. An absent aspectRatio reads 0.0, so the
            // banner then counts as invalid.
            return imageUrl != null && imageUrl.length() > 0 && aspectRatio > 0;
        }
    }

}
