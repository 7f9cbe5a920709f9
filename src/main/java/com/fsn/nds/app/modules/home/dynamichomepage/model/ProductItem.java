/*
 * Adapts a Product to the home item interface. It opens the product by its SKU and reuses the
 * product's title, subtitle and image URLs for the home fields.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.model;

import android.text.TextUtils;

import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.fsn.nds.app.objects.Product;

public class ProductItem extends Product implements HomeItem {
    @Override
    public String getActionData() {
        return getSku();
    }

    @Override
    public ActionType getActionType() {
        return ActionType.Product;
    }

    @Override
    public String getFilterData() {
        return "";
    }

    @Override
    public String getColorHex() {
        return "";
    }

    @Override
    public double getValue() {
        // Constant value of 1 for every product item.
        return 1;
    }

    @Override
    public String getImageUrl2() {
        return null;
    }

    @Override
    public String getDescription() {
        // Description and subtitle both return the product subtitle.
        return getSubTitle();
    }

    @Override
    public String getSubtitle() {
        return getSubTitle();
    }

    @Override
    public String getCtaLabel() {
        return getTitle();
    }

    @Override
    public String getLink() {
        String subTitle = getSubTitle();
        // Slug from the subtitle: "Lip Balm" becomes "lip-balm". A null or empty subtitle is
        // returned unchanged.
        return !TextUtils.isEmpty(subTitle) ? subTitle.toLowerCase().replace(" ", "-") : subTitle;
    }

    @Override
    public String getImageUrlForSize(int width, int height) {
        // Delegates to the Product's sized image lookup.
        return getImageUrl(width, height);
    }

    @Override
    public String getProductImage() {
        return null;
    }

    @Override
    public String getSectionName() {
        return null;
    }

    @Override
    public String getLabel() {
        return getImageUrl();
    }
}
