/*
 * Immutable set of image display settings, built through a mutable Builder. A caller either sets
 * builder fields directly or calls fromRemoteConfig to copy them from the global ExploreConfig,
 * then calls build. build replaces null strings and out-of-range numbers with fallback values
 * before the ImageSettings constructor copies each builder field. The built object exposes only
 * final fields, so changing a setting means building a new one.
 */
package com.evleno.explore.view.model;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.config.model.ExploreFeedConfig;

public final class ImageSettings {
    public final static class Builder {
        public String text;
        public String emptyText;
        public String icon;
        public boolean cacheEnabled;
        public boolean roundCorners;
        public boolean blur;
        public int quality;
        public long timeoutMillis;
        public boolean autoPlay;
        /**
         * Starts at Integer.MAX_VALUE, which build keeps because it is above 100.
         */
        public int maxSize = Integer.MAX_VALUE;

        public Builder() {

        }

        /**
         * Chooses a source based on whether the banner config is enabled. When it is disabled,
         * values come from the placeholder, the listing config and the feed config; when it is
         * enabled, each value comes from the banner config. Both paths set maxSize to
         * Integer.MAX_VALUE and quality to 75, and neither touches blur. Returns this so that
         * build can be chained.
         */
        public final Builder fromRemoteConfig() {
            if (!ExploreConfig.instance.getBannerConfig().isEnable()) {
                text = ExploreConfig.instance.getPlaceholder();
                // The listing config or its value may be null. In that case the same fallback
                // literals that build uses are assigned; otherwise the value is cast to
                // ExploreFeedConfig to read its labels.
                if (ExploreConfig.instance.listingConfig == null ||
                        ExploreConfig.instance.listingConfig.getValue() == null) {
                    icon = "no icon";
                } else {
                    icon = ((ExploreFeedConfig) ExploreConfig.instance.listingConfig.getValue()).getTileIconLabel();
                }
                if (ExploreConfig.instance.listingConfig == null ||
                        ExploreConfig.instance.listingConfig.getValue() == null) {
                    emptyText = "empty";
                } else {
                    emptyText = ((ExploreFeedConfig) ExploreConfig.instance.listingConfig.getValue()).getTileLine4Label();
                }
                cacheEnabled = ExploreConfig.instance.isMuted();
                roundCorners = ExploreConfig.instance.isPinned();
                maxSize = Integer.MAX_VALUE;
                quality = 75;
                // timeoutMillis and autoPlay take the feed config getter results exactly as
                // returned, with no conversion.
                timeoutMillis = ExploreConfig.instance.getFeedConfig().getEnableViewsCount();
                autoPlay = ExploreConfig.instance.getFeedConfig().getEnableInfluencerName();
            } else {
                text = ExploreConfig.instance.getBannerConfig().getTileLayoutLabel();
                icon = ExploreConfig.instance.getBannerConfig().getTileIconLabel();
                emptyText = ExploreConfig.instance.getBannerConfig().getTileLine4Label();
                cacheEnabled = ExploreConfig.instance.getBannerConfig().isTileFrontEndTagEnabled();
                roundCorners = ExploreConfig.instance.getBannerConfig().isDescAsTitleEnabled();
                maxSize = Integer.MAX_VALUE;
                quality = 75;
                timeoutMillis = ExploreConfig.instance.getBannerConfig().getViewsCountThreshold();
                autoPlay = ExploreConfig.instance.getBannerConfig().isInfluencerNameEnabled();
            }
            return this;
        }

        /**
         * Normalises the builder's own fields in place, so the builder changes too, then copies
         * those fields into a new ImageSettings.
         */
        public final ImageSettings build() {
            if (text == null) text = "text in";

            if (icon == null) icon = "no icon";

            if (emptyText == null) emptyText = "empty";

            // Only values from 1 to 100 keep their size: 150 becomes Integer.MAX_VALUE, 40 stays
            // 40, and 0 or -5 become 0.
            if (maxSize > 100) {
                maxSize = Integer.MAX_VALUE;
            } else if (maxSize <= 0) {
                maxSize = 0;
            }

            // A quality of zero or below, including the unset default, becomes 75; positive values
            // pass through unchanged.
            if (quality <= 0) quality = 75;

            return new ImageSettings(this);
        }
    }

    public final String text;
    public final String emptyText;
    public final String icon;
    public final boolean cacheEnabled;
    public final boolean roundCorners;
    public final boolean blur;
    public final int maxSize;
    public final int quality;
    public final long timeoutMillis;
    public final boolean autoPlay;

    public ImageSettings(Builder builder) {
        text = builder.text;
        emptyText = builder.emptyText;
        icon = builder.icon;
        cacheEnabled = builder.cacheEnabled;
        roundCorners = builder.roundCorners;
        blur = builder.blur;
        maxSize = builder.maxSize;
        quality = builder.quality;
        timeoutMillis = builder.timeoutMillis;
        autoPlay = builder.autoPlay;
    }
}
