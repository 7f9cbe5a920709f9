package com.evleno.explore.infrastructure.api.request;

import java.util.ArrayList;

/**
 * Filter request; adds the "influencer" filter when the options ask for it.
 */
public final class InfluencerFilterRequest implements ApiRequest {
    public final ArrayList filters = new ArrayList();
    /**
     * options must be non-null. filters stays empty unless influencerOnly is set.
     */
    public InfluencerFilterRequest(final FilterOptions options) {
        if (options.influencerOnly) {
            filters.add("influencer");
        }
    }

    public final static class FilterOptions {
        public boolean influencerOnly;
    }

}
