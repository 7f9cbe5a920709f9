/*
 * Hilt base class for the order confirmation activity. It lazily creates one
 * ActivityComponentManager and returns that manager's component, and it routes the default
 * ViewModel factory through Hilt's activity factory. The constructor registers an
 * ActivityContextListener, which runs once the activity's context becomes available.
 */
package com.fsn.nds.app.modules.orders.v3.presentation;

import androidx.lifecycle.ViewModelProvider;

import com.fsn.nds.app.explore.views.ActivityContextListener;
import com.fsn.nds.app.modules.cart.v3.view.activity.NfsComposeBaseActivity;

public abstract class Hilt_RevampOrderConfirmationActivity extends NfsComposeBaseActivity
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_RevampOrderConfirmationActivity() {
    super();
    addOnContextAvailableListener(new ActivityContextListener(this, 6));
  }

  /**
   * Returns the Hilt component, creating its manager on first use.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field plus a second null check inside the lock mean
    // concurrent first calls still create only one manager.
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
    // Wraps the superclass factory, which Hilt's factory can fall back to.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
