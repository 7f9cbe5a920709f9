/*
 * Adds Hilt component management to the toolbar container. A lazily created
 * ActivityComponentManager supplies the generated component, and Hilt's activity factory wraps the
 * default ViewModel factory. The constructor registers a listener that runs once the activity's
 * context is available.
 */
package com.fsn.nds.app.routes.containers;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.fsn.nds.app.explore.views.ActivityContextListener;

public abstract class HiltToolbarFragmentContainerActivity extends ToolbarFragmentContainerActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;


    public HiltToolbarFragmentContainerActivity() {
        addOnContextAvailableListener(
                new ActivityContextListener(
                        this, 8));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock ensures only one manager is ever created.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in so Hilt can fall back to it for ViewModels it does
        // not provide.
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
