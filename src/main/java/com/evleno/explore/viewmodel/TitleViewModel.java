package com.evleno.explore.viewmodel;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.internal.operators.flowable.x6;

/**
 * Both streams are scoped to the LifecycleOwner passed in.
 */
public interface TitleViewModel {
    x6 observeMessage(LifecycleOwner lifecycleOwner);
    x6 observeTitle(LifecycleOwner lifecycleOwner);
    void showError(String message);
}
