/*
 * Serializable argument object that carries a feed source, tracking info and an optional starting
 * post. toBundle writes it into an Android Bundle under the single KEY constant, and fromBundle
 * reads it back from there.
 */
package com.evleno.explore.view.model;

import android.os.Bundle;

import com.evleno.explore.infrastructure.model.Post;

import java.io.Serializable;

public final class PostBundle implements Serializable {
    public static final String KEY = "PostBundle.bundle";
    public final FeedSource source;
    public final TrackingInfo trackingInfo;
    public Post initialItem;
    public Post postItem;

    public PostBundle(FeedSource source, TrackingInfo trackingInfo) {
        this.source = source;
        this.trackingInfo = trackingInfo;
    }

    /**
     * postItem starts as the same Post instance as initialItem. The two-argument constructor
     * leaves both of them null.
     */
    public PostBundle(Post initialItem, FeedSource source, TrackingInfo trackingInfo) {
        this.source = source;
        this.initialItem = initialItem;
        this.postItem = initialItem;
        this.trackingInfo = trackingInfo;
    }

    /**
     * Returns null when the bundle is null or lacks KEY. A value under KEY that is not a
     * PostBundle makes the cast throw ClassCastException.
     */
    public static PostBundle fromBundle(Bundle bundle) {
        PostBundle args = null;
        if (bundle != null && bundle.containsKey(PostBundle.KEY)) {
            args = (PostBundle) bundle.getSerializable(PostBundle.KEY);
        }
        return args;
    }

    public static Bundle toBundle(PostBundle postBundle) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable(PostBundle.KEY, postBundle);
        return bundle;
    }
}
