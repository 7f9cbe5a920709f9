/*
 * Contract with a prepare step and two lifecycle-bound streams, one for status and one for timer
 * state.
 */
package com.evleno.explore.viewmodel;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.internal.operators.flowable.FlowableFromPublisher;

public interface StatusObserver {

    void prepare();

    FlowableFromPublisher observeStatus(LifecycleOwner lifecycleOwner);

    FlowableFromPublisher observeTimerState(LifecycleOwner lifecycleOwner);
}
