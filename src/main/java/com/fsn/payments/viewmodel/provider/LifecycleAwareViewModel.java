/*
 * An AndroidViewModel that is its own LifecycleOwner. It is started at construction and destroyed
 * when cleared, so LiveData observed with it as owner stay active for the model's whole life.
 */
package com.fsn.payments.viewmodel.provider;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class LifecycleAwareViewModel extends AndroidViewModel implements LifecycleOwner {

    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public LifecycleAwareViewModel(@NonNull Application application) {
        super(application);
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    public final Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public final void onCleared() {
        // Because this method is final, subclasses cannot add cleanup through onCleared; moving to
        // DESTROYED also removes observers bound to this owner.
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }
}
