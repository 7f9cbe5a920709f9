/*
 * ContentViewModel bound to an ExploreTab, with reading, clearing and observing of tag changes.
 * ViewModels returns it for TagFeed sources.
 */
package com.evleno.explore.viewmodel;

import androidx.lifecycle.LifecycleOwner;

import com.evleno.explore.infrastructure.model.ExploreTab;

import io.reactivex.internal.operators.flowable.FlowableFromPublisher;

public interface TagViewModel extends ContentViewModel {

    void clearTag();

    FlowableFromPublisher observeTagChanges(LifecycleOwner lifecycleOwner);

    ExploreTab getTag();

}
