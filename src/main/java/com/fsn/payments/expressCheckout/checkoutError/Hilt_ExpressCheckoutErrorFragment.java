/*
 * Makes ExpressCheckoutErrorFragment injectable as a plain Fragment. The first onAttach wraps the
 * host context in the fragment's component context and then injects through
 * ExpressCheckoutErrorFragment_GeneratedInjector. Later context and inflater requests get wrappers
 * that let views reach the component. View models are created through Hilt's factory. The
 * component manager is made once, on first need, and shared by generatedComponent and inject.
 */
package com.fsn.payments.expressCheckout.checkoutError;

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

/**
 * Base for ExpressCheckoutErrorFragment that injects it on attach and wraps its context and
 * inflater so views can reach the fragment's component.
 */
public abstract class Hilt_ExpressCheckoutErrorFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Made on the first attach and reused afterward. getContext hands out this wrapper instead of
   * the raw host context.
   */
  private ContextWrapper componentContext;

  /**
   * volatile, so another thread passing the unlocked null check sees a finished manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops a second injection when onAttach runs again or both overloads run.
   */
  private boolean injected = false;

  /**
   * When true, getContext returns the wrapper even after the base context has gone.
   */
  private boolean disableGetContextFix;

  public GeneratedComponentManager componentManager() {

	return fragmentComponentManager();
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager fragmentComponentManager() {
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
    // With the base context gone and the fix enabled, this returns null, as Fragment does, rather
    // than a wrapper of a detached host.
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
    // The wrapper is in place before inject, so injected code that asks for the context gets the
    // wrapper.
    initializeComponentContext();
    inject();
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Allows a repeated attach only to the same activity the wrapper already holds, because the
    // injected fields belong to it.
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
    // The cloned inflater's context carries this fragment, so views inflated for the screen can
    // reach its component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    if (!injected) {
      // The flag is set first, so a re-entrant call during injection returns at once.
      injected = true;
      ((ExpressCheckoutErrorFragment_GeneratedInjector) generatedComponent()).injectExpressCheckoutErrorFragment((ExpressCheckoutErrorFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  public Hilt_ExpressCheckoutErrorFragment() {
    super();
  }

  /**
   * Passes the layout id to Fragment, whose default onCreateView then inflates it.
   */
  public Hilt_ExpressCheckoutErrorFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models marked @HiltViewModel come from the view model component, and others from the
    // default factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
