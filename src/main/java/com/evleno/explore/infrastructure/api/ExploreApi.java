/*
 * An explore API client that watches a lifecycle and can be disposed.
 */
package com.evleno.explore.infrastructure.api;

import androidx.lifecycle.LifecycleObserver;

import io.reactivex.disposables.Disposable;

public interface ExploreApi extends LifecycleObserver, Disposable {}
