/*
 * Groups tracking constants: source-retention annotation markers that leave nothing in compiled
 * classes, an enum of explore screens, and recommendation sources mapped to and from their JSON
 * strings.
 */
package com.evleno.explore.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class TrackingConstants {

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface ListMode {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface SortOrder {}

    public enum ExploreScreen {
        FEED,
        INFLUENER,
        SAVED_POST,
        POST_DETAILS,
        TAG_LANDING,
        OTHER
    }

    /**
     * Each constant carries the lowercase string used in JSON, which getValue returns.
     */
    public enum RecommendationSource {
        ALGORITHM("algorithm"),
        NDN_SDK("ndnsdk"),
        TAG("tag");

        String value;

        /**
         * Only an exact ndnsdk or algorithm matches; any other string, including null or a
         * different letter case, falls back to TAG.
         */
        public static RecommendationSource fromJsonValue(String jsonValue) {
            if (RecommendationSource.NDN_SDK.getValue().equals(jsonValue)) {
                return RecommendationSource.NDN_SDK;
            }
            return RecommendationSource.ALGORITHM.getValue().equals(jsonValue) ? RecommendationSource.ALGORITHM : RecommendationSource.TAG;
        }

        RecommendationSource(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadState {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface PositionType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentKind {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {}
}
