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
        // feedUxConfig. napConfig and coachMarkConfig are never returned.
        switch (configIndex) {
            case 0:
                return config.imageKitConfig;
            case 1:
                return config.generalConfig;
            case 2:
                return config.ndnWidgetUxConfig;
            case 3:
                return config.bottomSheetUxConfig;
            case 4:
                return config.tabUxConfig;
            case 5:
                return config.postUxConfig;
            case 6:
                return config.feedAlgoConfig;
            case 7:
                return config.feedUxV2Config;
            case 8:
                return config.similarAlgoConfig;
            case 9:
                return config.onboardingConfig;
            default:
                return config.feedUxConfig;
        }
    }

}
