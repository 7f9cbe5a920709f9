package com.fsn.nds.app.explore;

import com.evleno.explore.infrastructure.config.model.NapConfig;
import com.evleno.explore.infrastructure.config.model.ExploreAlgorithmConfig;
import com.evleno.explore.infrastructure.config.model.ExploreCoachMarkConfig;
import com.evleno.explore.infrastructure.config.model.ExploreFeedConfig;
import com.evleno.explore.infrastructure.config.model.ExploreFeedUXV2Config;
import com.evleno.explore.infrastructure.config.model.GeneralConfig;
import com.evleno.explore.infrastructure.config.model.PostUxConfig;
import com.evleno.explore.infrastructure.config.model.ExploreTabConfig;
import com.fsn.nds.app.explore.config.ExploreTileLayoutConfig;
import com.evleno.explore.infrastructure.config.model.FromLookConfig;
import com.evleno.explore.infrastructure.config.model.OnboardingConfig;
import com.evleno.explore.infrastructure.config.model.SimilarPostsConfig;
import com.evleno.explore.infrastructure.config.model.WebpConfig;

/**
 * To hold the explore config values
 */
public final class ExploreConfig implements
        ExploreImpl.WebpConfigHolder, ExploreImpl.ExploreFilterConfigHolder,
        ExploreImpl.SimilarPostsConfigHolder, ExploreImpl.OnboardingConfigHolder,
        ExploreImpl.FromLookConfigHolder, ExploreImpl.ExploreTabConfigHolder,
        ExploreImpl.ExploreAlgorithmConfigHolder, ExploreImpl.ExploreFeedConfigHolder,
        ExploreImpl.NapConfigHolder, ExploreImpl.ExploreProfileConfigHolder {
    /**
     * Fields are public and mutable, and they stay null until assigned. ExploreConfigValue reads
     * them by index and returns a null field as null.
     */
    public WebpConfig imageKitConfig;
    public ExploreFeedUXV2Config feedUxV2Config;
    public SimilarPostsConfig similarAlgoConfig;
    public OnboardingConfig onboardingConfig;
    public FromLookConfig bottomSheetUxConfig;
    public ExploreTabConfig tabUxConfig;
    public ExploreAlgorithmConfig feedAlgoConfig;
    public ExploreFeedConfig feedUxConfig;
    /**
     * ExploreConfigValue never returns napConfig or coachMarkConfig, so they are reached only by
     * direct field access.
     */
    public NapConfig napConfig;
    public PostUxConfig postUxConfig;
    public GeneralConfig generalConfig;
    public ExploreTileLayoutConfig ndnWidgetUxConfig;
    public ExploreCoachMarkConfig coachMarkConfig;
    /**
     * How the post's product carousel treats a tap (remote config "explore_listing"); never null.
     */
    public ListingConfig listingConfig = new ListingConfig();

    /**
     * Listing type 2 removes a tapped product from the carousel instead of opening it; any other
     * type (0 when unset) opens it.
     */
    public static final class ListingConfig {
        @com.google.gson.annotations.SerializedName("listingType")
        public int listingType;

        public int getListingType() {
            return listingType;
        }
    }
}
