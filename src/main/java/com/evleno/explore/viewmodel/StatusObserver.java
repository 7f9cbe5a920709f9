package com.evleno.explore.viewmodel;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.internal.operators.flowable.x6;

/**
 * Both streams are scoped to the LifecycleOwner passed in.
 */
public interface StatusObserver {

    void prepare();

    x6 observeStatus(LifecycleOwner lifecycleOwner);

    x6 observeTimerState(LifecycleOwner lifecycleOwner);
}
