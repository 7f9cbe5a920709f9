/*
 * Fills three int tables indexed by enum ordinal, giving each listed constant a number from 1
 * upward in the order written. Each table is sized from the enum's values() when the class loads,
 * and an entry left at 0 marks a constant that was not listed. The static block fills the tables
 * in one pass, and it creates the two later tables there before writing their entries.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.model;

import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;

/**
 * Ordinal lookup tables used by switches over the home section and widget style enums.
 */
public abstract class SectionSwitchMaps {
    /**
     * Layout table over HomeComponent.LayoutType: StyleSteals 1, VerticalProductList 2,
     * EmptyStateWidget 3, EmptyView 4, RecentSearchesWidget 5.
     */
    public static final int[] $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$Layout = new int[HomeComponent.LayoutType.values().length];
    /**
     * Table over WidgetData2.WidgetType, from Grid 1 through EXPLORE 11, assigned in the static
     * block.
     */
    public static final int[] $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType;
    /**
     * Table over HomeComponent.WidgetStyle: ButtonOutline 1, NewAbroadWidget 2, ContentWidget 3.
     */
    public static final int[] $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$core$model$HomeComponent$WidgetStyle;

    static {
        // Each entry sits in its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError only for that entry. The catch swallows it, the slot stays 0, and the
        // remaining entries are still filled.
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$Layout[HomeComponent.LayoutType.StyleSteals.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$Layout[HomeComponent.LayoutType.VerticalProductList.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$Layout[HomeComponent.LayoutType.EmptyStateWidget.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$Layout[HomeComponent.LayoutType.EmptyView.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$Layout[HomeComponent.LayoutType.RecentSearchesWidget.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Must be created before the WidgetType entries below write into it. Its length follows
        // the enum at run time, so every ordinal indexes in range.
        $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType = new int[WidgetData2.WidgetType.values().length];
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[WidgetData2.WidgetType.Grid.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[WidgetData2.WidgetType.TextGrid.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, if Banner's ordinal were 2, slot 2 would hold 3.
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[WidgetData2.WidgetType.Banner.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[WidgetData2.WidgetType.Slider.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[WidgetData2.WidgetType.FullWidthImage.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[WidgetData2.WidgetType.InFocus.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[WidgetData2.WidgetType.SplitBanner.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[WidgetData2.WidgetType.DataWidget.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[WidgetData2.WidgetType.RecentlyViewed.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[WidgetData2.WidgetType.RecommendationWidget.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[WidgetData2.WidgetType.EXPLORE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // Same pattern for the style table. Styles other than the three listed keep 0.
        $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$core$model$HomeComponent$WidgetStyle = new int[HomeComponent.WidgetStyle.values().length];
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$core$model$HomeComponent$WidgetStyle[HomeComponent.WidgetStyle.ButtonOutline.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$core$model$HomeComponent$WidgetStyle[HomeComponent.WidgetStyle.NewAbroadWidget.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$core$model$HomeComponent$WidgetStyle[HomeComponent.WidgetStyle.ContentWidget.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
