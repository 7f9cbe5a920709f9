/*
 * Base activity that hooks Hilt field injection into the AppCompatActivity lifecycle. The
 * constructor registers a context-available listener, so injection runs once a Context exists and
 * before subclass code uses injected fields. inject() pulls the activity component from a lazily
 * built ActivityComponentManager and runs the entry point's injection. The same component also
 * backs the default ViewModel factory, so ViewModels resolve through Hilt.
 */
package com.fsn.payments.bnpl.view;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_SimplWebViewActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile so the unsynchronized null check in generatedComponent() sees a fully published
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  /**
   * Dedicated monitor for creating the manager, separate from the activity's own lock.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SimplWebViewActivity() {
    super();
    // Injection is deferred to this callback because the component manager needs the activity's
    // context.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    // Injects once, even if the listener fires again.
    if (!injected) {
      injected = true;
      ((BnplViewEntryPoint) generatedComponent()).injectBnplView();
    }
  }

  @Override
  public final Object generatedComponent() {
    // Lazily create the component manager with double-checked locking
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }

    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform's default factory so Hilt can supply ViewModels, with the superclass
    // factory passed in as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
