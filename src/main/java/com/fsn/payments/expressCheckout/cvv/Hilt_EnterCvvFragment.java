/*
 * Base fragment that connects EnterCvvFragment to Hilt. It lazily creates a
 * FragmentComponentManager, wraps the host context so lookups reach the fragment component, and
 * injects fields once on attach. Both onAttach overloads run super.onAttach first, then build the
 * context wrapper, then inject, so the fragment already has a host when its component is built.
 * getContext and onGetLayoutInflater hand out the wrapped context, and the default view model
 * factory is routed through Hilt.
 */
package com.fsn.payments.expressCheckout.cvv;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_EnterCvvFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked lock in componentManager publishes a fully built manager to
   * other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Wrapper around the host context, built on first use and kept for later attaches.
   */
  private ContextWrapper componentContext;

  /**
   * Read once from the host context; when true, getContext falls through to the stored wrapper
   * even after the host context is gone.
   */
  private boolean disableGetContextFix;

  /**
   * Both onAttach overloads can run for one attach, so this flag keeps injection to a single pass.
   */
  private boolean injected = false;

  public Hilt_EnterCvvFragment() {
  }

  public Hilt_EnterCvvFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with Hilt's fragment factory so Hilt-bound view models are built
    // with their dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A second attach is allowed only if the existing wrapper resolves to the same activity; a
    // different activity fails with this message.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a context wrapper tied to this fragment, so views inflated here
    // resolve to the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Double-checked locking: the unlocked read skips the lock once the manager is set, and the
   * second check under the lock stops two threads from each creating one.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Only the first call builds the wrapper, and both values come from the current host
      // context, so this must run after super.onAttach.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    // The flag is set before injecting so a reentrant call does nothing; the cast requires this
    // instance to be an EnterCvvFragment.
    if (!injected) {
      injected = true;
      ((EnterCvvFragment_GeneratedInjector) generatedComponent()).injectEnterCvvFragment((EnterCvvFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null once the fragment has lost its host context unless the fix is disabled;
    // otherwise it creates the wrapper on demand and returns it.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }
}
