package com.evleno.explore.infrastructure.api.request;

import java.util.ArrayList;

/**
 * Post filter API request.
 * Properties are nullable
 *
 */
public final class PostFilterRequest implements ApiRequest {
    public Boolean includeSaved  = Boolean.FALSE;
    public Integer pageSize      = 10;
    /**
     * Final, so it is always 0. This class has no toQueryMap.
     */
    public final Integer startPage     = 0;
    public ArrayList       includedTags;
    public ArrayList       excludedTags;
    // Product media query (pdp ExploreMediaProvider): tags, page size and offset, exact product id.
    public ArrayList<String> compulsoryTags;
    public ArrayList<String> optionalTags;
    public Integer         size;
    public Integer         offset;
    public Boolean         exactPid;
}
