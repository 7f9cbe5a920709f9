package com.fsn.nds.app.modules.home.widgets;

import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;

/**
 * Maps each HomeComponent.LayoutType ordinal to a fixed case number from 1 to 7 for switch
 * statements. Types not listed keep slot value 0.
 */
public abstract class WidgetTypeSwitchMap {
    /**
     * The array is sized from values().length, so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$core$model$HomeComponent$WidgetType = new int[HomeComponent.LayoutType.values().length];

    static {
        // Each entry is guarded on its own. If a constant is missing from LayoutType at runtime,
        // the NoSuchFieldError leaves only that slot at 0 and class initialization still
        // completes.
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$core$model$HomeComponent$WidgetType[HomeComponent.LayoutType.RecentSearchesWidget.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$core$model$HomeComponent$WidgetType[HomeComponent.LayoutType.RecentlyViewed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$core$model$HomeComponent$WidgetType[HomeComponent.LayoutType.RotatingHorizontalProductList.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$core$model$HomeComponent$WidgetType[HomeComponent.LayoutType.HorizontalProductList.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$core$model$HomeComponent$WidgetType[HomeComponent.LayoutType.EmptyView.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$core$model$HomeComponent$WidgetType[HomeComponent.LayoutType.EmptyStateWidget.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$core$model$HomeComponent$WidgetType[HomeComponent.LayoutType.ExploreWidget.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
