/*
 * Lazily creates one shared holder for the TabConfig used for tab titles. The config is taken from
 * ExploreConfig's title config value when that value exists, and from TabConfig.createDefault()
 * otherwise.
 */
package com.evleno.explore.infrastructure.model.provider;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.model.TabConfig;

public final class ModelProvider {

    public static ModelProvider instance;

    public TabConfig model;

    /**
     * ExploreConfig.instance is dereferenced without a null check, so it must be set before the
     * first getInstance call.
     */
    private ModelProvider() {
        TabConfig config;
        ExploreConfig instance = ExploreConfig.instance;
        if (instance.titleConfig != null && instance.titleConfig.getValue() != null)
            config = (TabConfig) instance.titleConfig.getValue();
        else config = TabConfig.createDefault();
        model = config != null ? config : TabConfig.createDefault();
    }

    public synchronized static ModelProvider getInstance() {
        if (instance == null) {
            synchronized (ModelProvider.class) {
                if (instance == null) {
                    instance = new ModelProvider();
                }
            }
        }
        return instance;
    }
}
