/*
 * Holds influencer id, page and count, and turns them into query parameters for the influencer
 * posts endpoint.
 */
package com.evleno.explore.infrastructure.api.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Influencer Posts API Request and query map.
 * How to use: InfluencerPostsRequest.forInfluencer(id).toQueryMap()
 */

public final class InfluencerPostsRequest implements ApiRequest {
    /**
     * These defaults apply whenever forInfluencer is used.
     */
    public Integer page     = 0;
    public Integer count    = 20;
    public String  influencerId;

    private InfluencerPostsRequest() {

    }

    /**
     * Overrides both paging defaults. For example, create(2, 10, "7") gives page=2 and count=10.
     */
    public static InfluencerPostsRequest create(int nextPage, int itemCount, String id) {
        final InfluencerPostsRequest request = new InfluencerPostsRequest();
        request.influencerId = id;
        request.page = nextPage;
        request.count = itemCount;
        return request;
    }

    /**
     * Keeps page 0 and count 20, so toQueryMap gives influencer_id=7, count=20 and page=0 for "7".
     */
    public static InfluencerPostsRequest forInfluencer(String id) {
        final InfluencerPostsRequest request = new InfluencerPostsRequest();
        request.influencerId = id;
        return request;
    }

    /**
     * A key is omitted only when its value is null; counts are sent as decimal strings.
     */
    public final Map<String, String> toQueryMap() {
        final Map<String, String> map = new HashMap<>();
        if (influencerId != null) {
            map.put("influencer_id", influencerId);
        }
        if (count != null) {
            map.put("count", count.toString());
        }
        if (page != null) {
            map.put("page", page.toString());
        }
        return map;
    }
}
