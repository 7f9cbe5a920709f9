/*
 * Contract exposing title and message streams for a LifecycleOwner, plus a way to show an error
 * message.
 */
package com.evleno.explore.viewmodel;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.internal.operators.flowable.FlowableFromPublisher;

public interface TitleViewModel {
    FlowableFromPublisher observeMessage(LifecycleOwner lifecycleOwner);
    FlowableFromPublisher observeTitle(LifecycleOwner lifecycleOwner);
    void showError(String message);
}
