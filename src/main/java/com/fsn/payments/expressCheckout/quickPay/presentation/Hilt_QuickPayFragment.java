/*
 * Base fragment that connects QuickPayFragment to Hilt. It builds a component-aware context
 * wrapper on attach, then injects the fragment once through QuickPayFragment_GeneratedInjector.
 * generatedComponent() and inject() share one FragmentComponentManager, created lazily under a
 * lock. getContext() and onGetLayoutInflater hand out wrapped contexts, and
 * getDefaultViewModelProviderFactory defers to Hilt's fragment factory so view models such as
 * QuickPayViewModel can be created with their bindings.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation;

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
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_QuickPayFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach or a getContext() call made while a host context exists; it is
   * never rebuilt after that.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked read in fragmentComponentManager only sees a manager that is already
   * constructed.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Either onAttach overload may run. This flag makes the second inject() call do nothing.
   */
  private boolean injected = false;

  /**
   * Taken from the host context when the wrapper is first built. When true, getContext() returns
   * the wrapper even while the fragment is detached.
   */
  private boolean disableGetContextFix;

  public GeneratedComponentManager componentManager() {

	return fragmentComponentManager();
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager fragmentComponentManager() {
	// Rechecking inside the lock keeps two racing callers from each creating a manager.
	if(componentManager==null){
		synchronized(componentManagerLock){
			if(componentManager==null){
				componentManager=createComponentManager();
			}
		}
	}
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the fix is not disabled, a detached fragment with no host context reports null instead
    // of a stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
        return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A re-attach to the same activity passes. A different activity trips the check, because
    // componentContext is never rebuilt and would keep wrapping the old one.
    ContextWrapper wrappedActivity = componentContext;
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context wrapper bound to this fragment, so they resolve against the
    // fragment component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    // Marked before injection runs, so injection is never attempted twice even if the first
    // attempt throws.
    if (!injected) {
      injected = true;
      ((QuickPayFragment_GeneratedInjector) generatedComponent()).injectQuickPayFragment((QuickPayFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  public Hilt_QuickPayFragment() {
    super();
  }

  public Hilt_QuickPayFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
