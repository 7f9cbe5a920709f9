/*
 * Two swipe directions, plus a static Companion holding a ReactionConstants.
 */
package com.evleno.explore.view.widget;

import org.jetbrains.annotations.NotNull;

public enum SwipeDirection {
    RIGHT,
    BOTTOM;

    @NotNull
    public static final ReactionConstants Companion = new ReactionConstants(0);
}
