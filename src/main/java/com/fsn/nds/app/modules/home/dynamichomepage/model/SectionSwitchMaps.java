package com.fsn.nds.app.modules.home.dynamichomepage.model;

import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;

/**
 * Ordinal lookup tables used by switches over the home section and widget style enums.
 */
public abstract class SectionSwitchMaps {
    /**
     * Each array is indexed by enum ordinal and maps a constant to a case number starting at 1; a
     * slot left unset reads 0 and matches no case. The numbers must stay distinct within an array,
     * since switches index these arrays to choose a branch.
     */
    public static final int[] $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$Layout = new int[HomeSection.Layout.values().length];
    public static final int[] $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType;
    public static final int[] $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$core$model$HomeComponent$WidgetStyle;

    static {
        // Each assignment is wrapped so that a constant absent from the enum at run time throws
        // NoSuchFieldError and leaves its slot 0, instead of failing initialisation of the whole
        // class.
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$Layout[HomeSection.Layout.StyleSteals.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$Layout[HomeSection.Layout.Vertical.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$Layout[HomeSection.Layout.EmptyState.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$Layout[HomeSection.Layout.EmptyView.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$Layout[HomeSection.Layout.RecentSearches.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Sized from values().length when the class loads, so every ordinal of the enum in use has
        // a slot, including constants with no case number.
        $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType = new int[HomeSection.WidgetType.values().length];
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[HomeSection.WidgetType.Grid.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[HomeSection.WidgetType.TextGrid.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[HomeSection.WidgetType.Banner.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[HomeSection.WidgetType.Slider.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[HomeSection.WidgetType.FullWidthImage.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[HomeSection.WidgetType.InFocus.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[HomeSection.WidgetType.SplitBanner.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[HomeSection.WidgetType.DataWidget.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[HomeSection.WidgetType.RecentlyViewed.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[HomeSection.WidgetType.RecommendationWidget.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$modules$home$dynamichomepage$model$HomeSection$WidgetType[HomeSection.WidgetType.EXPLORE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // Same sizing rule for the widget style table.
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
