/*
 * Maps EventTracker.PageType ordinals to case numbers: 1 for SearchResultProductDetailPage, 2 for
 * ShopPage_V3, 0 for every other type. A NoSuchFieldError leaves that entry at 0.
 */
package com.fsn.nds.app.analytics;

public abstract class SearchTypeSwitchMap {

    public static final int[] $SwitchMap$com$fsn$nds$app$analytics$EventTracker$PageType =
            new int[EventTracker.PageType.values().length];

    static {
        try {
            $SwitchMap$com$fsn$nds$app$analytics$EventTracker$PageType[EventTracker.PageType.SearchResultProductDetailPage.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$analytics$EventTracker$PageType[EventTracker.PageType.ShopPage_V3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
