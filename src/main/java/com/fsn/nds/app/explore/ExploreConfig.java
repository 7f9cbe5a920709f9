package com.fsn.nds.app.explore;

import com.evleno.explore.infrastructure.config.model.NapConfig;
import com.evleno.explore.infrastructure.config.model.ExploreAlgorithmConfig;
import com.evleno.explore.infrastructure.config.model.ExploreCoachMarkConfig;
import com.evleno.explore.infrastructure.config.model.ExploreFeedConfig;
import com.evleno.explore.infrastructure.config.model.ExploreFilterConfig;
import com.evleno.explore.infrastructure.config.model.ExploreHeaderConfig;
import com.evleno.explore.infrastructure.config.model.ExploreProfileConfig;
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
    public WebpConfig savedPostConfig;
    public ExploreFilterConfig filterConfig;
    public SimilarPostsConfig videoConfig;
    public OnboardingConfig scrubberConfig;
    public FromLookConfig autoplayConfig;
    public ExploreTabConfig carouselConfig;
    public ExploreAlgorithmConfig bannerConfig;
    public ExploreFeedConfig eventConfig;
    /**
     * ExploreConfigValue never returns postConfig or coachMarkConfig, so they are reached only by
     * direct field access.
     */
    public NapConfig postConfig;
    public ExploreProfileConfig profileConfig;
    public ExploreHeaderConfig headerConfig;
    public ExploreTileLayoutConfig onboardingConfig;
    public ExploreCoachMarkConfig coachMarkConfig;
}
