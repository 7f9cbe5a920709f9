/*
 * Holds the texts and flag for a country and currency selection popup: a title, a subtitle, the
 * selector titles, an action title, a guidelines block and a more-details link. Unlike the other
 * entries, it has no fetch method of its own. Every field is package-private and read only through
 * getters, and all strings and nested blocks are null when their keys are missing.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryPopupConfig {

    @SerializedName("enabled")
    boolean enabled;

    @SerializedName("title")
    String title;

    @SerializedName("subtitle")
    String subtitle;

    @SerializedName("countrySelectionTitle")
    String countrySelectionTitle;

    @SerializedName("currencySelectionTitle")
    String currencySelectionTitle;

    @SerializedName("guidelines")
    Guidelines guidelines;

    @SerializedName("actionTitle")
    String actionTitle;

    @SerializedName("moreDetails")
    More moreDetails;

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCountrySelectionTitle() {
        return countrySelectionTitle;
    }

    public String getCurrencySelectionTitle() {
        return currencySelectionTitle;
    }

    public Guidelines getGuidelines() {
        return guidelines;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public More getMoreDetails() {
        return moreDetails;
    }

    /**
     * A text with a separate link label and link target; any of the three can be null.
     */
    public static class More {
        @SerializedName("text")
        String text;

        @SerializedName("linkText")
        String linkText;

        @SerializedName("link")
        String link;

        public String getText() {
            return text;
        }

        public String getLinkText() {
            return linkText;
        }

        public String getLink() {
            return link;
        }
    }

    public static class Guidelines {
        @SerializedName("title")
        String title;

        /**
         * May be null when "texts" is missing; the getter returns the list itself.
         */
        @SerializedName("texts")
        List<String> texts;

        /**
         * Reads false when the key is missing.
         */
        @SerializedName("isOrderedList")
        boolean isOrderedList;

        public String getTitle() {
            return title;
        }

        public List<String> getTexts() {
            return texts;
        }

        public boolean isOrderedList() {
            return isOrderedList;
        }
    }
}
