/*
 * Tracking view model that is told when a post is selected and when loading completes.
 */
package com.evleno.explore.viewmodel;

import com.evleno.explore.infrastructure.model.Post;

public interface TimedViewModel extends TrackingViewModel {
    void onItemSelected(Post post);
    void onLoadComplete();
}
