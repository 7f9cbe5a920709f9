package com.evleno.explore.view.widget;

/**
 * The companion of SwipeDirection; it holds no members.
 */
public final class ReactionConstants {

    public ReactionConstants(int marker) {
    }
}
