/*
 * Holds a product listing or search result parsed by Gson: products, trending items, filters,
 * banners, query-expansion and entity data, ad platform data and, for image search, result and
 * facet blocks. Only part of it is parcelled: writeToParcel and the Parcel constructor handle the
 * same fields in one fixed order. ndnPositions, fomoTag, trackingMetadata, adPlatformData,
 * offerData, redirectPage, resultBlock and facetBlock are not written and come back null after a
 * round trip. Getters return stored values directly, list getters as raw types, and return null
 * when the JSON lacked the key.
 */
package com.fsn.nds.infrastructure.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fsn.nds.app.modules.pdp.edd.model.LocalDeliveryDetails;
import com.fsn.nds.app.objects.EmptyState;
import com.fsn.nds.app.objects.Filter;
import com.fsn.nds.app.objects.FilterValue;
import com.fsn.nds.app.objects.FomoTag;
import com.fsn.nds.app.objects.Media;
import com.fsn.nds.app.objects.OfferList;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.SearchSuggestion;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductListResponse implements ResponsePayload<ProductListResponse>, Parcelable {
    /**
     * Rebuilds through the Parcel constructor, so a parcelled listing keeps only the fields that
     * constructor reads.
     */
    public static final Creator<ProductListResponse> CREATOR = new Creator<ProductListResponse>() {
        @Override
        public ProductListResponse createFromParcel(Parcel source) {
            return new ProductListResponse(source);
        }

        @Override
        public ProductListResponse[] newArray(int size) {
            return new ProductListResponse[size];
        }
    };
    @SerializedName("ndn_positions")
    private ArrayList<Integer> ndnPositions;
    @SerializedName("fomo_tag")
    private FomoTag fomoTag;
    /**
     * Kept as a raw JSON tree, so its structure isn't fixed by this class.
     */
    @SerializedName("tracking_metadata")
    com.google.gson.JsonElement trackingMetadata;
    @SerializedName("title")
    String title;
    @SerializedName("count")
    int count;
    @SerializedName("banner_images")
    ArrayList<Media> bannerImages;
    /**
     * Gson fills this from whichever of "products", "product_list" or "productDetails" appears, so
     * one class serves responses that name the list differently. If several keys appear, Gson
     * keeps the last one it reads.
     */
    @SerializedName(value = "products", alternate = {"product_list", "productDetails"})
    ArrayList<Product> products;
    @SerializedName("nowTrending")
    ArrayList<Product> nowTrending;
    @SerializedName("filters")
    ArrayList<Filter> filters;
    @SerializedName("guides")
    ArrayList<Filter.FilterGuides> guides;
    @SerializedName("ui_message")
    String uiMessage;
    @SerializedName("message_icon")
    String messageIcon;
    @SerializedName("subtitle")
    String subtitle;
    @SerializedName("query_expansion_term")
    String queryExpansionTerm;
    @SerializedName("query_expansion_type")
    String queryExpansionType;
    @SerializedName("entity_type")
    String entityType;
    @SerializedName("entity_values")
    String entityValues;
    @SerializedName("entity_coverage")
    String entityCoverage;
    @SerializedName("videoMediaSources")
    private ArrayList<Media> videoMediaSources;
    @SerializedName("category_id")
    String categoryId;
    @SerializedName("is_brand")
    boolean isBrand;
    @SerializedName("kids_filters")
    ArrayList<Filter> kidsFilters;
    public LocalDeliveryDetails localDeliveryDetails;
    @SerializedName("quick_filters")
    ArrayList<FilterValue> quickFilters;
    @SerializedName("gender_top_filter")
    Filter genderTopFilter;
    /**
     * Only the Parcel constructor sets this field in this class; because it is public, other code
     * can assign it.
     */
    public long timestamp;

    /**
     * Read through getAdPlatformData or getFirstAdPlatformData. Its entries are Serializable
     * rather than Parcelable, and the list isn't parcelled.
     */
    @SerializedName("ad_platform_data_v2")
    private List<AdPlatformData> adPlatformData;

    @SerializedName("offer_data")
    ArrayList<OfferList> offerData;

    @SerializedName("scroll_id")
    private String scrollId;

    @SerializedName("redirect_page")
    SearchSuggestion redirectPage;

    /** Image search only: what the image was recognised as, and the facets of the results (not parcelled). */
    @SerializedName("resultBlock")
    ResultBlock resultBlock;
    @SerializedName("facetBlock")
    com.google.gson.JsonElement facetBlock;

    /**
     * Reads each field in writeToParcel's order; the boolean comes back from a single byte, where
     * any non-zero value means true. A new field must be added at the same position on both sides,
     * or every later read is shifted.
     */
    public ProductListResponse(Parcel in) {
        title = in.readString();
        count = in.readInt();
        bannerImages = in.createTypedArrayList(Media.CREATOR);
        products = in.createTypedArrayList(Product.CREATOR);
        nowTrending = in.createTypedArrayList(Product.CREATOR);
        filters = in.createTypedArrayList(Filter.CREATOR);
        guides = in.createTypedArrayList(Filter.FilterGuides.CREATOR);
        uiMessage = in.readString();
        messageIcon = in.readString();
        subtitle = in.readString();
        queryExpansionTerm = in.readString();
        queryExpansionType = in.readString();
        entityType = in.readString();
        entityValues = in.readString();
        entityCoverage = in.readString();
        videoMediaSources=in.createTypedArrayList(Media.CREATOR);
        categoryId = in.readString();
        isBrand = in.readByte() != 0;
        kidsFilters = in.createTypedArrayList(Filter.CREATOR);
        localDeliveryDetails = in.readParcelable(LocalDeliveryDetails.class.getClassLoader());
        quickFilters = in.createTypedArrayList(FilterValue.CREATOR);
        // Read with Filter's class loader so the nested Parcelable can be instantiated.
        genderTopFilter = in.readParcelable(Filter.class.getClassLoader());
        timestamp = in.readLong();
        scrollId = in.readString();
    }

    /**
     * Returns the first entry, or null when the list is absent or empty, so callers must check for
     * null.
     */
    public final AdPlatformData getFirstAdPlatformData() {
        if (adPlatformData != null && !adPlatformData.isEmpty()) {
            return this.adPlatformData.get(0);
        }

        return null;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(count);
        // Null lists are allowed here and come back null from createTypedArrayList, so an empty
        // list and a missing one stay distinct.
        dest.writeTypedList(bannerImages);
        dest.writeTypedList(products);
        dest.writeTypedList(nowTrending);
        dest.writeTypedList(filters);
        dest.writeTypedList(guides);
        dest.writeString(uiMessage);
        dest.writeString(messageIcon);
        dest.writeString(subtitle);
        dest.writeString(queryExpansionTerm);
        dest.writeString(queryExpansionType);
        dest.writeString(entityType);
        dest.writeString(entityValues);
        dest.writeString(entityCoverage);
        dest.writeTypedList(videoMediaSources);
        dest.writeString(categoryId);
        dest.writeByte((byte) (isBrand ? 1 : 0));
        dest.writeTypedList(kidsFilters);
        dest.writeParcelable(localDeliveryDetails, flags);
        dest.writeTypedList(quickFilters);
        dest.writeParcelable(genderTopFilter, flags);
        dest.writeLong(timestamp);
        dest.writeString(scrollId);
    }

    public final com.google.gson.JsonElement getTrackingMetadata() {
        return trackingMetadata;
    }

    /**
     * Null for responses without a "resultBlock", which covers every result other than image
     * search.
     */
    public final ResultBlock getResultBlock() {
        return resultBlock;
    }

    public final com.google.gson.JsonElement getFacetBlock() {
        return facetBlock;
    }

    /** The result block of an image search response; autoTags are the tags found in the image. */
    public static final class ResultBlock {
        @SerializedName("autoTags")
        com.google.gson.JsonElement autoTags;

        /**
         * Returned as a raw JSON tree; callers decide how to read the tags.
         */
        public final com.google.gson.JsonElement getAutoTags() {
            return autoTags;
        }
    }

    public final ArrayList getNowTrending() {
        return nowTrending;
    }

    public final ArrayList getVideoMediaSources() {
        return videoMediaSources;
    }

    public final boolean isBrand() {
        return isBrand;
    }

    public final List getAdPlatformData() {
        return adPlatformData;
    }

    public final ArrayList getBannerImages() {
        return bannerImages;
    }

    public final String getCategoryId() {
        return categoryId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final int getCount() {
        return count;
    }

    public final String getEntityCoverage() {
        return entityCoverage;
    }

    public final String getEntityType() {
        return entityType;
    }

    @Override
    public final ProductListResponse getData() {
        return this;
    }

    /**
     * Returns uiMessage from the "ui_message" key; there is no separate message field.
     */
    public final String getMessage() {
        return uiMessage;
    }

    public final String getEntityValues() {
        return entityValues;
    }

    public final ArrayList getFilters() {
        return filters;
    }

    public final FomoTag getFomoTag() {
        return fomoTag;
    }

    public final Filter getGenderTopFilter() {
        return genderTopFilter;
    }

    public final ArrayList getGuides() {
        return guides;
    }

    public final ArrayList getKidsFilters() {
        return kidsFilters;
    }

    /**
     * A raw list of Integers from "ndn_positions", null when the key is absent and after
     * parcelling.
     */
    public final ArrayList getNdnPositions() {
        return ndnPositions;
    }

    public final ArrayList getOfferData() {
        return offerData;
    }

    public final ArrayList getProducts() {
        return products;
    }

    public final String getQueryExpansionTerm() {
        return queryExpansionTerm;
    }

    public final String getQueryExpansionType() {
        return queryExpansionType;
    }

    public final ArrayList getQuickFilters() {
        return quickFilters;
    }

    public final SearchSuggestion getRedirectPage() {
        return redirectPage;
    }

    public final String getScrollId() {
        return scrollId;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Ad placement data from the "ad_platform_data_v2" list. Its fields come from hyphenated and
     * snake-case JSON keys, and it can be turned into an EmptyState for display.
     */
    public static final class AdPlatformData implements Serializable {

        @SerializedName("page-type")
        private String pageType;
        @SerializedName("page-data")
        private String pageData;
        @SerializedName("position_map")
        private Map<String, Integer> positionMap;

        @SerializedName("image_url")
        private String imageUrl;

        @SerializedName("title")
        private String title;

        @SerializedName("sub_title")
        private String subTitle;

        @SerializedName("deeplink")
        private String deeplink;

        @SerializedName("action_title")
        private String actionTitle;

        /**
         * Passes the ad's page type, image, titles, deeplink and action title to EmptyState, along
         * with the caller's imageHolder and a fixed string literal as the last argument.
         */
        public final EmptyState toEmptyState(String imageHolder){
            return new EmptyState(pageType, imageUrl, title, subTitle, deeplink, actionTitle, imageHolder, "{$}");
        }

        public final String getPageData() {
            return pageData;
        }

        public final String getPageType() {
            return pageType;
        }

        /**
         * Returns the parsed map as a raw Map, or null when "position_map" was absent.
         */
        public final Map getPositionMap() {
            return positionMap;
        }
    }
}
