/*
 * Holds the mutable state of one widget: content strings, images, product tiles, nested inventory,
 * layout counts and display flags. It is built either from the full constructor, which fills 41
 * values at once, or from the config-only constructor, after which setters and public field writes
 * fill it in. Getters for language, image URL and button text substitute defaults for blank
 * values, and getBackgroundType maps the config's theme string onto a WidgetTheme. clone gives a
 * shallow copy that shares every referenced object.
 */
package com.evleno.ndn_sdk.server_response;

import android.text.TextUtils;

import com.evleno.ndn_sdk.utility.WidgetTheme;

import java.util.List;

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
    /**
     * The config-only constructor starts this at -1 rather than 0.
     */
    public int maxCount;
    /**
     * The only final field: either constructor sets it once, and every clone shares it by
     * reference; getBackgroundType reads its theme.
     */
    public final WidgetConfig config;
    public WidgetType widgetType;
    public int maxItems;
    /**
     * The config-only constructor also starts this at -1 rather than 0.
     */
    public int sortOrder;
    public boolean sponsored;
    /**
     * entries is a raw List with no element type, so its contents are not type-checked.
     */
    public List entries;
    public WidgetItem item;
    /**
     * From pageData down, neither constructor touches the fields, so they start null, 0 or false
     * until a setter or a direct write fills them.
     */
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
    /**
     * No constructor or method here sets this flag, so it stays false unless a caller writes the
     * public field.
     */
    public boolean isCollectionBanner;

    /**
     * Assigns all 41 arguments straight to fields with no checks or copying, so lists and nested
     * objects are shared with the caller. The parameter order differs from the field order
     * (widgetType, expanded, subtitle, position, pageId, config, ...), so positional calls must
     * follow this signature; products and entries arrive as raw Lists.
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
     * Starts from Java defaults except sortOrder and maxCount, which become -1; visible is set
     * false, the same as its default. Everything other than config must be filled afterwards
     * through setters or field writes.
     */
    public WidgetModel(WidgetConfig config) {
        this.sortOrder = -1;
        this.visible = false;
        this.maxCount = -1;
        this.config = config;
    }

    /**
     * Returns "en" when language is null or only whitespace; otherwise it returns the stored value
     * untrimmed, e.g. " fr " comes back as " fr ".
     */
    public final String getLanguage() {
        String lang = this.language;
        return (lang == null || "".equalsIgnoreCase(lang.trim())) ? "en" : this.language;
    }

    /**
     * Never returns null: null, empty or whitespace-only URLs become "", and any other value is
     * returned untrimmed. TextUtils.isEmpty catches null before trim is called, so the trim never
     * runs on null.
     */
    public final String getImageUrl() {
        String url = this.imageUrl;
        return (TextUtils.isEmpty(url) || "".equalsIgnoreCase(url.trim())) ? "" : this.imageUrl;
    }

    /**
     * Uses the same rule as getImageUrl: null or blank button text becomes "", and other text is
     * returned unchanged.
     */
    public final String getButtonText() {
        String text = this.buttonText;
        return (TextUtils.isEmpty(text) || "".equalsIgnoreCase(text.trim())) ? "" : this.buttonText;
    }

    /**
     * Maps the config's theme string to a WidgetTheme by exact, case-sensitive match; a null
     * config, a null or empty theme, or any unlisted value gives Default. For example
     * "transparent_bkg" gives TransparentBackground, while "Top_Banner" gives Default.
     */
    public final WidgetTheme getBackgroundType() {
        WidgetConfig widgetConfig = this.config;
        // The isEmpty check also keeps a null theme out of the string switch, which would
        // otherwise throw NullPointerException.
        if (widgetConfig != null && !TextUtils.isEmpty(widgetConfig.getTheme())) {
            String theme = widgetConfig.getTheme();
            switch (theme) {
                // Two spellings share the transparent background theme.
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

    /**
     * Implementing Cloneable lets Object.clone copy every field without throwing; the copy is
     * shallow, so lists, config, item, inventory and other referenced objects are shared, and a
     * change made through one model shows in the other.
     */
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

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setWidgetType(WidgetType widgetType) {
        this.widgetType = widgetType;
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public final void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    /**
     * enable, dismiss, setFeatured, expand and the mark methods only ever set their flag to true;
     * no method here clears them, so resetting one means writing the public field.
     */
    public final void enable() {
        this.enabled = true;
    }

    public final void dismiss() {
        this.dismissed = true;
    }

    public final void setSource(ImageSet imageSet) {
        this.source = imageSet;
    }

    /**
     * columns, itemsPerRow and spanCount are separate fields; setting one does not update the
     * others.
     */
    public final void setColumns(int columns) {
        this.columns = columns;
    }

    public final void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setItemsPerRow(int itemsPerRow) {
        this.itemsPerRow = itemsPerRow;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTracker(WidgetNode widgetNode) {
        this.tracker = widgetNode;
    }

    public final void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public final void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public final void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public final void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public final void setFeatured() {
        this.featured = true;
    }

    public final void setInventory(InventoryItem inventoryItem) {
        this.inventory = inventoryItem;
    }

    /**
     * Accepts a raw List and stores it in the List<ProductTile> field without a check, so a wrong
     * element type shows up only when an element is read as a ProductTile.
     */
    public final void setProducts(List products) {
        this.products = products;
    }

    public final void setTagStyle(Widget widget) {
        this.tagStyle = widget;
    }

    public final void setCallback(ProductTile productTile) {
        this.callback = productTile;
    }

    public final void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    /**
     * index is separate from itemIndex, listIndex, columnIndex and inventoryPosition; each has its
     * own setter.
     */
    public final void setIndex(int index) {
        this.index = index;
    }

    public final void expand() {
        this.expanded = true;
    }

    public final void setLayout(WidgetParameters widgetParameters) {
        this.layout = widgetParameters;
    }

    public final void setRows(int rows) {
        this.rows = rows;
    }

    /**
     * Replaces the -1 that the config-only constructor starts with.
     */
    public final void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public final void setPageData(String pageData) {
        this.pageData = pageData;
    }

    public final void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public final void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setTileType(String tileType) {
        this.tileType = tileType;
    }

    public final void setPersonalizationType(String personalizationType) {
        this.personalizationType = personalizationType;
    }

    public final void setHeaderWidgetType(String headerWidgetType) {
        this.headerWidgetType = headerWidgetType;
    }

    public final void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public final void setInventoryPosition(int inventoryPosition) {
        this.inventoryPosition = inventoryPosition;
    }

    public final void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public final void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public final void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    public final void setCustomView(int customViewType) {
        this.customViewType = customViewType;
    }

    public final void setTopSpacing(boolean topSpacing) {
        this.topSpacing = topSpacing;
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
