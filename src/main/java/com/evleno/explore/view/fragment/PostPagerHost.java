package com.evleno.explore.view.fragment;

/**
 * Marks a fragment that pages through posts (ExploreDetailsFragment).
 */
public interface PostPagerHost {
}
