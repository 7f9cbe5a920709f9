/*
 * Base activity that lazily builds a single ActivityComponentManager and hands out its component.
 * Default ViewModel creation goes through Hilt's activity factory, which wraps the superclass
 * factory.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.presentation;

import androidx.lifecycle.ViewModelProvider;

import com.fsn.nds.app.explore.views.ActivityContextListener;
import com.fsn.nds.app.modules.cart.v3.view.activity.NfsComposeBaseActivity;

public abstract class Hilt_CartFreeSampleActivity extends NfsComposeBaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  public Hilt_CartFreeSampleActivity() {
    // Registered in the constructor so the listener is in place before a context becomes
    // available. The 2 is passed through as given.
    addOnContextAvailableListener(new ActivityContextListener(this, 2));
  }

  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
      // Double-checked locking: volatile means a thread that sees a non-null manager sees it fully
      // built. The second check under componentLock stops two threads from each creating one.
      if (componentManager == null) {
        synchronized (componentLock) {
          if (componentManager == null) {
            componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
          }
        }
      }
      return componentManager.generatedComponent();
  }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in and kept as the delegate, not discarded.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
