package com.evleno.ndn_sdk.server_response;

import android.text.TextUtils;

import com.evleno.ndn_sdk.utility.WidgetTheme;

import java.util.List;

/**
 * View model for one widget. Most fields are public and mutable; only config is final, so it is
 * fixed at construction and shared with clones.
 */
public final class WidgetModel implements Cloneable {
    public WidgetNode tracker;
    public List<ProductTile> products;
    public String headerText;
    public ProductTile callback;
    public String subtitle;
    public String secondaryText;
    public String linkText;
    public String footer;
    public String buttonText;
    public String imageUrl;
    public String language;
    public InventoryItem inventory;
    public ImageSet source;
    public String sourceUrl;
    public String webUrl;
    public String sectionName;
    public boolean expandable;
    public boolean expanded;
    public boolean featured;
    public boolean dismissed;
    public int position;
    public int index;
    public int columns;
    public int itemsPerRow;
    public Widget tagStyle;
    public WidgetParameters layout;
    public String pageId;
    public boolean visible;
    public String deepLink;
    public int timeout;
    public boolean hidden;
    public boolean enabled;
    public int rows;
    public int maxCount;
    public final WidgetConfig config;
    public WidgetType widgetType;
    public int maxItems;
    public int sortOrder;
    public boolean sponsored;
    public List entries;
    public WidgetItem item;
    public String pageData;
    public String widgetId;
    public String parentId;
    public String title;
    public String description;
    public String tileType;
    public String personalizationType;
    public String headerWidgetType;
    public int spanCount;
    public int inventoryPosition;
    public int itemIndex;
    public int columnIndex;
    public int listIndex;
    public int customViewType;
    public boolean topSpacing;
    public boolean lastRow;
    public boolean gridHeader;
    public boolean hasBadge;
    public boolean pagedGrid;
    public boolean isCollectionBanner;

    /**
     * This assigns every field as passed and applies no defaults. sortOrder and maxCount therefore
     * take the caller's values, not -1.
     */
    public WidgetModel(WidgetType widgetType, boolean expanded, String subtitle, int position, String pageId, WidgetConfig config, WidgetParameters layout, int columns, int index, int rows, String headerText, String footer, String linkText, String buttonText, String imageUrl, String language, String deepLink, String webUrl, String sectionName, String secondaryText, boolean hidden, boolean dismissed, ImageSet source, String sourceUrl, WidgetItem item, List entries, List products, InventoryItem inventory, int maxCount, boolean sponsored, boolean expandable, int itemsPerRow, WidgetNode tracker, ProductTile callback, int maxItems, boolean enabled, Widget tagStyle, int timeout, int sortOrder, boolean featured, boolean visible) {
        this.widgetType = widgetType;
        this.expanded = expanded;
        this.subtitle = subtitle;
        this.position = position;
        this.pageId = pageId;
        this.config = config;
        this.layout = layout;
        this.columns = columns;
        this.index = index;
        this.rows = rows;
        this.headerText = headerText;
        this.footer = footer;
        this.linkText = linkText;
        this.buttonText = buttonText;
        this.imageUrl = imageUrl;
        this.language = language;
        this.deepLink = deepLink;
        this.webUrl = webUrl;
        this.sectionName = sectionName;
        this.secondaryText = secondaryText;
        this.hidden = hidden;
        this.dismissed = dismissed;
        this.source = source;
        this.sourceUrl = sourceUrl;
        this.item = item;
        this.entries = entries;
        this.products = products;
        this.inventory = inventory;
        this.maxCount = maxCount;
        this.sponsored = sponsored;
        this.expandable = expandable;
        this.itemsPerRow = itemsPerRow;
        this.tracker = tracker;
        this.callback = callback;
        this.maxItems = maxItems;
        this.enabled = enabled;
        this.tagStyle = tagStyle;
        this.timeout = timeout;
        this.sortOrder = sortOrder;
        this.featured = featured;
        this.visible = visible;
    }

    /**
     * sortOrder and maxCount start at -1 and visible at false. Every other field keeps the Java
     * default, so products and entries are null until set.
     */
    public WidgetModel(WidgetConfig config) {
        this.sortOrder = -1;
        this.visible = false;
        this.maxCount = -1;
        this.config = config;
    }

    /**
     * A null or whitespace-only language falls back to "en". Other values come back untrimmed: "
     * hi " stays " hi ", while "   " gives "en".
     */
    public final String getLanguage() {
        String str = this.language;
        return (str == null || "".equalsIgnoreCase(str.trim())) ? "en" : this.language;
    }

    /**
     * This never returns null. Null, empty or whitespace-only URLs become an empty string, and
     * others are returned as stored, without trimming.
     */
    public final String getImageUrl() {
        String str = this.imageUrl;
        return (TextUtils.isEmpty(str) || "".equalsIgnoreCase(str.trim())) ? "" : this.imageUrl;
    }

    /**
     * This uses the same normalisation as getImageUrl, so callers get an empty string instead of
     * null or blanks.
     */
    public final String getButtonText() {
        String str = this.buttonText;
        return (TextUtils.isEmpty(str) || "".equalsIgnoreCase(str.trim())) ? "" : this.buttonText;
    }

    /**
     * A null config, an empty theme or an unlisted theme all give Default. Matching is exact and
     * case-sensitive, so "Top_Banner" gives Default.
     */
    public final WidgetTheme getBackgroundType() {
        WidgetConfig widgetConfig = this.config;
        if (widgetConfig != null && !TextUtils.isEmpty(widgetConfig.getTheme())) {
            String theme = widgetConfig.getTheme();
            switch (theme) {
                // Both spellings map to the same theme. Dropping either case sends configs that
                // use it to Default.
                case "transparent_bg":
                case "transparent_bkg":
                    return WidgetTheme.TransparentBackground;
                case "curated_collection":
                    return WidgetTheme.CuratedCollection;
                case "top_categories":
                    return WidgetTheme.TopCategories;
                case "top_banner":
                    return WidgetTheme.TopBanner;
                case "left_transparent_text_area":
                    return WidgetTheme.LeftTransparentTextArea;
                case "new_abroad_widget":
                    return WidgetTheme.NewAbroadWidget;
                case "content_widget":
                    return WidgetTheme.ContentWidget;
                case "fancy_widget":
                    return WidgetTheme.FancyWidget;
                case "button_outline":
                    return WidgetTheme.ButtonOutline;
                case "page_title":
                    return WidgetTheme.PageTile;
                case "brands_we_love":
                    return WidgetTheme.BrandsWeLove;
                case "explore_widget":
                    return WidgetTheme.ExploreWidget;
                default:
                    return WidgetTheme.Default;
            }
        }
        return WidgetTheme.Default;
    }

    public final WidgetConfig getConfig() {
        return this.config;
    }

    @Override // java.lang.Object
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final WidgetType getWidgetType() {
        return this.widgetType;
    }

    public final List<ProductTile> getProducts() {
        return this.products;
    }

    public final String getHeaderText() {
        return this.headerText;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setHidden(boolean z) {
        this.hidden = z;
    }

    public final void setPageId(String str) {
        this.pageId = str;
    }

    public final void setLanguage(String str) {
        this.language = str;
    }

    public final void setWidgetType(WidgetType widgetType) {
        this.widgetType = widgetType;
    }

    public final void setFooter(String str) {
        this.footer = str;
    }

    public final void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public final void setButtonText(String str) {
        this.buttonText = str;
    }

    public final void setSecondaryText(String str) {
        this.secondaryText = str;
    }

    public final void setSourceUrl(String str) {
        this.sourceUrl = str;
    }

    /**
     * No method here clears enabled; the only way back to false is assigning the public field.
     */
    public final void enable() {
        this.enabled = true;
    }

    /**
     * This is one-way: nothing here resets dismissed except direct field assignment.
     */
    public final void dismiss() {
        this.dismissed = true;
    }

    public final void setSource(ImageSet imageSet) {
        this.source = imageSet;
    }

    public final void setColumns(int i) {
        this.columns = i;
    }

    public final void setLinkText(String str) {
        this.linkText = str;
    }

    public final void setPosition(int i) {
        this.position = i;
    }

    public final void setItemsPerRow(int i) {
        this.itemsPerRow = i;
    }

    public final void setSubtitle(String str) {
        this.subtitle = str;
    }

    public final void setTracker(WidgetNode widgetNode) {
        this.tracker = widgetNode;
    }

    public final void setDeepLink(String str) {
        this.deepLink = str;
    }

    public final void setWebUrl(String str) {
        this.webUrl = str;
    }

    public final void setSectionName(String str) {
        this.sectionName = str;
    }

    public final void setHeaderText(String str) {
        this.headerText = str;
    }

    /**
     * This can only set featured to true; no method clears it.
     */
    public final void setFeatured() {
        this.featured = true;
    }

    public final void setInventory(InventoryItem inventoryItem) {
        this.inventory = inventoryItem;
    }

    public final void setProducts(List list) {
        this.products = list;
    }

    public final void setTagStyle(Widget widget) {
        this.tagStyle = widget;
    }

    public final void setCallback(ProductTile productTile) {
        this.callback = productTile;
    }

    public final void setMaxItems(int i) {
        this.maxItems = i;
    }

    public final void setIndex(int i) {
        this.index = i;
    }

    /**
     * This is one-way: no collapse method exists, so only direct assignment resets expanded.
     */
    public final void expand() {
        this.expanded = true;
    }

    public final void setLayout(WidgetParameters widgetParameters) {
        this.layout = widgetParameters;
    }

    public final void setRows(int i) {
        this.rows = i;
    }

    public final void setMaxCount(int i) {
        this.maxCount = i;
    }

    public final void setPageData(String str) {
        this.pageData = str;
    }

    public final void setWidgetId(String str) {
        this.widgetId = str;
    }

    public final void setParentId(String str) {
        this.parentId = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setTileType(String str) {
        this.tileType = str;
    }

    public final void setPersonalizationType(String str) {
        this.personalizationType = str;
    }

    public final void setHeaderWidgetType(String str) {
        this.headerWidgetType = str;
    }

    public final void setSpanCount(int i) {
        this.spanCount = i;
    }

    public final void setInventoryPosition(int i) {
        this.inventoryPosition = i;
    }

    public final void setItemIndex(int i) {
        this.itemIndex = i;
    }

    public final void setColumnIndex(int i) {
        this.columnIndex = i;
    }

    public final void setListIndex(int i) {
        this.listIndex = i;
    }

    public final void setCustomView(int i) {
        this.customViewType = i;
    }

    public final void setTopSpacing(boolean z) {
        this.topSpacing = z;
    }

    public final void markLastRow() {
        this.lastRow = true;
    }

    public final void markGridHeader() {
        this.gridHeader = true;
    }

    public final void markHasBadge() {
        this.hasBadge = true;
    }

    public final void markPagedGrid() {
        this.pagedGrid = true;
    }
}
