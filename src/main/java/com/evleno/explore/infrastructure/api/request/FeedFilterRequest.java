/*
 * Collects paging and tag filters for the feed and flattens them into Retrofit query parameters.
 */
package com.evleno.explore.infrastructure.api.request;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Feed filter API Request and query map.
 * Properties are nullable
 */
public final class FeedFilterRequest implements ApiRequest {
    public List    filters;
    public Integer count = 20;
    public Integer page  = 0;
    public List    excludeTags;

    public final void setCount(int count) {
        this.count = count;
    }

    /**
     * Null fields, and lists that are null or empty, are left out. Lists are joined with commas
     * through each element's toString. Example: the defaults plus filters ["a","b"] give page=0,
     * count=20 and filter=a,b.
     */
    public final Map<String, String> toQueryMap() {
        final Map<String, String> map = new HashMap<>();
        if (page != null) {
            map.put("page", page.toString());
        }
        if (count != null) {
            map.put("count", count.toString());
        }
        if (filters != null && filters.size() > 0) {
            map.put("filter", TextUtils.join(",", filters));
        }
        if (excludeTags != null && excludeTags.size() > 0) {
            map.put("exclude_tags", TextUtils.join(",", excludeTags));
        }
        return map;
    }
}
