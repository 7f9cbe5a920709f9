/*
 * A ViewModel that is its own LifecycleOwner, so lifecycle-aware observers can be tied to the view
 * model's lifetime instead of a screen's.
 */
package com.evleno.explore.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class BaseStoryViewModel extends AndroidViewModel implements LifecycleOwner {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public BaseStoryViewModel(@NonNull Application application) {
        super(application);
        // Stepping through INITIALIZED and CREATED to STARTED makes the owner active from
        // construction, so observers registered against it are active at once.
        lifecycleRegistry.markState(Lifecycle.State.INITIALIZED);
        lifecycleRegistry.markState(Lifecycle.State.CREATED);
        lifecycleRegistry.markState(Lifecycle.State.STARTED);
    }

    @Override
    public final Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onCleared() {
        // Moving to DESTROYED lets observers tied to this owner stop when the view model is
        // cleared.
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED);
    }
}
