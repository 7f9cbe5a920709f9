/*
 * Immutable event wrapping one Influencer value, exposed through the field post.
 */
package com.evleno.explore.viewmodel.event;

import com.evleno.explore.infrastructure.model.Influencer;

public final class PostEvent {
    public final Influencer post;

    public PostEvent(final Influencer post) {
        this.post = post;
    }
}
