package com.fsn.nds.app.explore;

import com.evleno.explore.ConfigLiveData;

/**
 * Config to get the explore configs
 */
public final class ExploreConfigValue implements ConfigLiveData {

    public final ExploreConfig config;
    /**
     * Fields are read on each getValue call, so later changes to config show up.
     */
    public final int configIndex;

    public ExploreConfigValue(ExploreConfig config, int configIndex) {
        this.configIndex = configIndex;
        this.config = config;
    }

    @Override
    public Object getValue() {
        // Index 0 to 9 picks a field. 10 and every other value, including negatives, fall to
        // eventConfig. postConfig and coachMarkConfig are never returned.
        switch (configIndex) {
            case 0:
                return config.savedPostConfig;
            case 1:
                return config.headerConfig;
            case 2:
                return config.onboardingConfig;
            case 3:
                return config.autoplayConfig;
            case 4:
                return config.carouselConfig;
            case 5:
                return config.profileConfig;
            case 6:
                return config.bannerConfig;
            case 7:
                return config.filterConfig;
            case 8:
                return config.videoConfig;
            case 9:
                return config.scrubberConfig;
            default:
                return config.eventConfig;
        }
    }

}
