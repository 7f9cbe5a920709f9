/*
 * Holds bookmark query values. create fixes type to "bookmark", puts its int argument into count
 * and, when a post is given, copies two values from that post's user reaction.
 */
package com.evleno.explore.infrastructure.api.request;

import com.evleno.explore.infrastructure.model.Post;

/**
 * Bookmark GET API Request. To unbookmark use {@link ReactionRequest}
 * How to use: BookmarkRequest.create(count, post)
 */

public final class BookmarkRequest implements ApiRequest {
    public Integer count  = 20;
    public String  type   = "";
    public Integer influencerId;
    public Long userId;

    /**
     * The private constructor leaves create as the only way to build one.
     */
    private BookmarkRequest() {
    }

    public static BookmarkRequest create(int nextPage, Post post) {
        final BookmarkRequest request = new BookmarkRequest();
        request.count = nextPage;
        request.type = "bookmark";
        // For a null post, influencerId and userId stay null.
        if(null != post) {
            request.influencerId = post.getUserReaction().getPostId();
            request.userId = post.getUserReaction().getBookmarkDate();
        }
        return request;
    }
}
