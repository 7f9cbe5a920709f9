/*
 * Callbacks for an action on a post at a position within an ExploreTab, and for selecting a tab.
 */
package com.evleno.explore.viewmodel;

import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.infrastructure.model.Post;

public interface StoryCallbacks {

    void onStoryAction(Post post, Integer num, ExploreTab exploreTab);

    void onStorySelected(ExploreTab exploreTab);
}
