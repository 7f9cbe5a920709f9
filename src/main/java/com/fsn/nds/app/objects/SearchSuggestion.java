/*
 * Holds one search suggestion, either parsed by Gson from a suggestions response or built locally
 * from a typed phrase as a local query. The raw type string is read only through getType, which
 * maps it to a SuggestionType, and equals picks the key it compares from that type. The displayed
 * text comes from getSuggestionWord, which falls back to the query when the word is empty, and
 * store type reads as a fixed default when unset.
 */
package com.fsn.nds.app.objects;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.fsn.nds.app.widgets.componentlayout.ComponentView;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Suggestion object, handles the data of an individual search suggestion.
 * SuggestionWord gives the suggested word if present;
 * in some cases it might be null, hence the query is used instead,
 * see getSuggestionWord
 */
public class SearchSuggestion implements Serializable, ComponentView.TextItem {

    /**
     * Display text when non-empty; otherwise getSuggestionWord and getText use query instead.
     */
    @SerializedName("suggestionWord")
    String suggestionWord;

    @SerializedName("query")
    String query;

    /**
     * Raw wire value, never compared directly; getType maps it, and unknown or null values become
     * Invalid.
     */
    @SerializedName("type")
    String type;

    @SerializedName("id")
    String id;

    @SerializedName("sku")
    String sku;

    @DrawableRes
    @SerializedName("iconRes")
    private int iconRes;

    /**
     * Has no serialized name of its own; in code it only turns true through setIsRedirection, and
     * nothing resets it.
     */
    private boolean isRedirection;

    /**
     * Null or empty reads as the same default through getStoreType, so equals treats an unset
     * store type and that default as matching.
     */
    private String storeType;

    @SerializedName("match_count")
    String matchCount;

    @SerializedName("suggestionSubtitle")
    String suggestionSubtitle;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("image_url")
    private String storeImageUrl;

    @SerializedName("subtext")
    private String storeName;

    /**
     * Combined with sort by getFilterData rather than returned raw.
     */
    @SerializedName("filter_data")
    private String filterData;

    @SerializedName("sort")
    private String sort;

    private boolean isFromHistory;

    /**
     * Locally built suggestions are always tagged LocalQuery, so equals compares them by word.
     */
    public SearchSuggestion(String phrase) {
        this.suggestionWord = phrase;
        this.type = SuggestionType.LocalQuery.value;
    }

    public SearchSuggestion(String phrase, String storeType) {
        this.suggestionWord = phrase;
        this.type = SuggestionType.LocalQuery.value;
        this.storeType = storeType;
    }

    /**
     * When types differ, only the words are compared and store type is ignored; when types match,
     * the per-type key and the store type must both match. For example, two Brand suggestions with
     * id "12" and unset store types are equal, while a Brand and a Query with the same word are
     * equal whatever their ids.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SearchSuggestion))
            return false;

        SearchSuggestion suggestion = (SearchSuggestion) obj;
        SuggestionType type = getType();
        // Returns before the store type check, so cross-type matches never look at store type.
        if (type != suggestion.getType())
            return TextUtils.equals(getSuggestionWord(), suggestion.getSuggestionWord());

        boolean equals = false;
        switch (type) {
            case LocalQuery:
            case Query:
                equals = TextUtils.equals(getSuggestionWord(), suggestion.getSuggestionWord());
                break;
            case Brand:
            case Category:
                equals = TextUtils.equals(getId(), suggestion.getId());
                break;
            case Product:
                equals = TextUtils.equals(getSku(), suggestion.getSku());
                break;
            default:
                // NativeLandingPage, Deeplink, ExternalDeeplink and Invalid all land here; two
                // null ids count as equal.
                equals = Objects.equals(getId(), suggestion.getId());
                break;
        }

        // Uses the getter, so a null store type matches the default value.
        equals = equals && TextUtils.equals(getStoreType(), suggestion.getStoreType());
        return equals;
    }

    @Nullable
    public String getFilterData() {
        String filter = null;
        if (sort != null && sort.length() > 0)
            filter = "sort=" + sort;
        if (filterData != null && filterData.length() > 0) {
            if (filter == null)
                filter = filterData;
            else filter = filterData.concat("&".concat(filter));
        }
        return filter;
    }

    /**
     * Constant, since equals can match suggestions that share no field, across types by word and
     * within a type by key alone.
     */
    @Override
    public int hashCode() {
        return 13;
    }

    @DrawableRes
    public int getIcon() {
        return iconRes;
    }

    public String getId() {
        return id;
    }

    public boolean getIsRedirection() {
        return isRedirection;
    }

    public String getMatchCount() {
        return matchCount;
    }

    public String getQuery() {
        return query;
    }

    public String getSku() {
        return sku;
    }

    public String getStoreImageUrl() {
        return storeImageUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreType() {
        return TextUtils.isEmpty(storeType) ? "nykaa" : storeType;
    }

    public String getSuggestionSubtitle() {
        return suggestionSubtitle;
    }

    public String getSuggestionWord() {
        // A null or empty suggestionWord falls back to query, which may itself be null.
        String suggestion = "";
        if (!TextUtils.isEmpty(suggestionWord)) {
            suggestion = suggestionWord;
        } else {
            suggestion = query;
        }

        return suggestion;
    }

    @Override
    public String getText() {
        return getSuggestionWord();
    }

    public SuggestionType getType() {
        return SuggestionType.getSuggestionTypeFromValue(type);
    }

    public String getUrl() {
        return url;
    }

    public boolean isFromHistory() {
        return isFromHistory;
    }

    public void setFromHistory(boolean fromHistory) {
        isFromHistory = fromHistory;
    }

    public void setIcon(@DrawableRes int icon) {
        iconRes = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRedirection() {
        this.isRedirection = true;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public void setSuggestionWord(String suggestionWord) {
        this.suggestionWord = suggestionWord;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return suggestionWord == null ? "" : suggestionWord;
    }

    /**
     * enum maintaining the different types of search suggestions
     */
    public enum SuggestionType {
        Category("category"),
        Product("product"),
        Brand("brand"),
        Query("query"),
        NativeLandingPage("native_landing_page"),
        Deeplink("deeplink"),
        ExternalDeeplink("external_deeplink"),
        LocalQuery("local_query"),
        Invalid("invalid");

        String value;

        SuggestionType(String value) {
            this.value = value;
        }

        /**
         * Matching ignores case, so "PRODUCT" gives Product. A null or unmatched value gives
         * Invalid, since equalsIgnoreCase is false for null; the string "invalid" also lands there
         * by falling through.
         */
        public static SuggestionType getSuggestionTypeFromValue(String type) {

            if (SuggestionType.Category.getValue().equalsIgnoreCase(type))
                return SuggestionType.Category;
            if (SuggestionType.Product.getValue().equalsIgnoreCase(type))
                return SuggestionType.Product;
            if (SuggestionType.Brand.getValue().equalsIgnoreCase(type))
                return SuggestionType.Brand;
            if (SuggestionType.Query.getValue().equalsIgnoreCase(type))
                return SuggestionType.Query;
            if (SuggestionType.LocalQuery.getValue().equalsIgnoreCase(type))
                return SuggestionType.LocalQuery;
            if (SuggestionType.NativeLandingPage.getValue().equalsIgnoreCase(type))
                return SuggestionType.NativeLandingPage;
            if (SuggestionType.Deeplink.getValue().equalsIgnoreCase(type))
                return SuggestionType.Deeplink;
            if (SuggestionType.ExternalDeeplink.getValue().equalsIgnoreCase(type))
                return SuggestionType.ExternalDeeplink;

            return SuggestionType.Invalid;
        }

        /**
         * The constant's Java name, such as "NativeLandingPage", not the wire value
         * "native_landing_page" that getValue returns.
         */
        public String getName() {
            return name();
        }

        public String getValue() {
            return value;
        }
    }

}
