/*
 * Holds one explore-feed tab, read from JSON by Gson or built in code by the static factories.
 * Only the @Expose fields are read, which matches the builder in GsonFactory. transform produces a
 * reduced copy that keeps only the id and label. That copy is returned only when the other tab's
 * non-null id matches this tab's non-null id; otherwise the result is null. Equality and hashing
 * depend on the id, the label and the primary flag, and the position is the only field that can
 * change after construction.
 */
package com.evleno.explore.infrastructure.model;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.config.model.ExploreFeedConfig;
import com.evleno.explore.utils.TrackingConstants;
import com.evleno.explore.viewmodel.model.Identifiable;
import com.evleno.explore.viewmodel.model.Transformer;

public final class ExploreTab implements Serializable, Identifiable, Transformer {

    @SerializedName("id")
    @Expose
    private String tabId;

    @SerializedName("value")
    @Expose
    private String label;

    @SerializedName("path")
    @Expose
    private String path;
    
    @SerializedName("search_path")
    @Expose
    private String searchPath;

    @SerializedName("isPrimary")
    @Expose
    private boolean primary;

    @SerializedName("position")
    @Expose
    private int position;

    @SerializedName("pullToRefresh")
    @Expose
    private boolean pullToRefresh;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("activeIcon")
    @Expose
    private String activeIcon;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("pageData")
    @Expose
    private String pageData;

    @SerializedName("pageSection")
    @Expose
    private String pageSection;

    @SerializedName("filterTags")
    @Expose
    private List<String> filterTags;

    @SerializedName("excludeTags")
    @Expose
    private List<String> excludeTags;

    public static ExploreTab networkTab() {
        ExploreTab tab = new ExploreTab();
        tab.tabId = "nykaanetwork";
        tab.label = "Creator Circle";
        tab.primary = false;
        return tab;
    }

    public static ExploreTab allTab() {
        ExploreTab tab = new ExploreTab();
        // The id always comes from ExploreConfig. The label is the feed config's default tag name
        // when the listing config and its value exist, and "All" otherwise. The cast assumes that
        // value is an ExploreFeedConfig.
        ExploreConfig instance = ExploreConfig.instance;
        tab.tabId = instance.getCategoryFilter();
        if (instance.listingConfig != null && instance.listingConfig.getValue() != null)
            tab.label = ((ExploreFeedConfig) instance.listingConfig.getValue()).getDefaultTagName();
        else tab.label = "All";
        tab.primary = true;
        return tab;
    }

    public static ExploreTab withIdAndLabel(String id, String label) {
        ExploreTab tab = new ExploreTab();
        tab.tabId = id;
        tab.label = label;
        tab.primary = true;
        return tab;
    }

    /**
     * The primary flag stays false and the label stays null, so by equals such a tab equals only
     * itself.
     */
    public static ExploreTab withId(String id) {
        ExploreTab tab = new ExploreTab();
        tab.tabId = id;
        return tab;
    }

    /**
     * Example: with this tab's id "a", another tab with id "a" and label "L" gives a new tab with
     * id "a" and label "L", both taken from the argument. Every other field is left at its
     * default. A null id on either side, a different id, or an argument that is not an ExploreTab
     * gives null.
     */
    @Override
    public Object transform(Object other) {
        if (other instanceof ExploreTab && tabId != null) {
            ExploreTab t = (ExploreTab) other;
            if (t.tabId != null && t.tabId.equals(tabId)) {
                ExploreTab tab = new ExploreTab();
                tab.tabId = t.tabId;
                tab.label = t.label;
                return tab;
            }
        }
        return null;
    }

    /**
     * Any null id or label on either side makes this false, unless both references are the same
     * object. Equal tabs share the same id, label and primary flag, so they also produce the same
     * hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExploreTab t = (ExploreTab) o;
        return tabId != null && t.tabId != null && t.label != null && label != null &&
                tabId.equals(t.tabId) && label.equals(t.label) && primary == t.primary;
    }

    @Override
    public int hashCode() {
        return Objects.hash(tabId, label, primary);
    }

    /**
     * Compares identity only, so two distinct tabs with identical fields never count as the same
     * content.
     */
    @Override
    public boolean isSameContent(Identifiable other) {
        return other == this;
    }

    @Override
    public String getId() {
        return tabId;
    }

    public String getActiveIcon() {
        return activeIcon;
    }

    public List getExcludeTags() {
        return excludeTags;
    }

    public List getFilterTags() {
        return filterTags;
    }

    public String getIcon() {
        return icon;
    }

    public String getPageData() {
        return pageData;
    }

    public String getPageSection() {
        return pageSection;
    }

    public int getPosition() {
        return position;
    }

    public String getSearchPath() {
        return searchPath;
    }

    public String getLabel() {
        return label;
    }


    /**
     * Converts the raw "type" JSON string on every call rather than storing the converted value.
     */
    public TrackingConstants.RecommendationSource getType() {
        return TrackingConstants.RecommendationSource.fromJsonValue(type);
    }

    /**
     * Returns the label, which is read from the "value" JSON key.
     */
    public String getValue() {
        return label;
    }

    /**
     * Matches the fixed id that networkTab assigns. A tab whose id is null makes this call throw
     * NullPointerException.
     */
    public boolean isNetworkTab() {
        return tabId.equals("nykaanetwork");
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isPullToRefresh() {
        return pullToRefresh;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
