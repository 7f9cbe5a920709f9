/*
 * Gson-mapped category widget that presents itself as a home item through its default category,
 * and reads its layout and column settings from its parameters. Every getter copes with a missing
 * default or parameters block by returning an empty, null or fallback value instead.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.model;

import android.text.TextUtils;

import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Category Widget
 */
public final class CategoryWidget implements HomeItem {
    @SerializedName("default")
    CategoryItem defaultItem;

    @SerializedName("categories")
    List<CategoryItem> categories;

    @SerializedName("parameters")
    WidgetParameters parameters;

    @Override
    public ActionType getActionType() {
        // Without a default category there is nothing to open, so the action is None and
        // getActionData below returns null.
        return defaultItem == null ? ActionType.None : ActionType.Category;
    }

    @Override
    public String getActionData() {
        return defaultItem == null ? null : defaultItem.getCategoryId();
    }

    @Override
    public String getTitle() {
        return defaultItem == null ? "" : defaultItem.getTitle();
    }

    @Override
    public String getCtaLabel() {
        // The CTA label is the tile id from parameters, or an empty string when parameters are
        // absent.
        return parameters == null ? "" : parameters.getTileId();
    }

    @Override
    public String getImageUrl2() {
        return null;
    }

    @Override
    public String getImageUrlForSize(int width, int height) {
        return defaultItem == null ? "" : defaultItem.getImageUrlForSize(width, height);
    }

    @Override
    public double getValue() {
        return defaultItem == null ? 0 : defaultItem.getValue();
    }

    @Override
    public String getColorHex() {
        return "";
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public String getProductImage() {
        return "";
    }

    @Override
    public String getSectionName() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getFilterData() {
        return "";
    }

    @Override
    public String getLabel() {
        return defaultItem == null ? "" : defaultItem.getLabel();
    }

    @Override
    public String getImageUrl() {
        return defaultItem == null ? "" : defaultItem.getImageUrl();
    }

    public WidgetStyle.LayoutType getLayoutType() {
        // Falls back to a horizontal layout when parameters are absent; otherwise the server's
        // app_layout string decides.
        return parameters == null ? WidgetStyle.LayoutType.Horizontal : parameters.getLayoutType();
    }

    public List<CategoryItem> getCategories(){
        return categories;
    }

    public int getColumnCount() {
        // One column when parameters are absent; a parameters block without no_of_cols gives
        // Gson's int default of 0.
        return parameters == null ? 1 : parameters.getColumns();
    }

    @Override
    public String getLink() {
        final String title = getTitle();
        // Slug from the title: "Skin Care" becomes "skin-care". Only spaces are replaced, and a
        // null or empty title is returned as it is.
        return !TextUtils.isEmpty(title) ? title.toLowerCase().replace(" ", "-") : title;
    }
}
