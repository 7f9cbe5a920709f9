/*
 * Activity base that gives the explore transparent activity its Hilt component and view model
 * factory. Its constructor registers the kind 1 context listener, which injects once.
 */
package com.fsn.nds.app.explore.views;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ExploreTransparentActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_ExploreTransparentActivity() {
    this.addOnContextAvailableListener(new ActivityContextListener(this, 1));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field creates the component manager once, even with
    // concurrent callers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that injected view models can be created, with the default
    // still used for the rest.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
