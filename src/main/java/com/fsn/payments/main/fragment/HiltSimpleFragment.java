/*
 * Hilt base for a plain Fragment that injects through PaymentOptionsInjector: it lazily creates
 * the fragment component, wraps the host context around it, and injects once per instance. The
 * injected flag is shared by both attach paths, so injection happens on whichever runs first.
 * getContext, the layout inflater and the default view model factory all route through Hilt so
 * inflated views and view models can resolve dependencies.
 */
package com.fsn.payments.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Injection through PaymentOptionsInjector is written out in both onAttach overloads.
 * onAttach(Context) is not final, so an override must call super to keep injection.
 */
public abstract class HiltSimpleFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  // Created lazily in generatedComponent()
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Lock object for the one-time creation of componentManager.
   */
  public final Object componentManagerLock = new Object();

  public android.content.ContextWrapper componentContextWrapper;

  /**
   * Stays false until initializeComponentContext() reads the Hilt flag.
   */
  public boolean disableGetContextFix;

  /**
   * Set before the injector call; later attaches see true and skip injection.
   */
  public boolean injected = false;

  private void initializeComponentContext() {
    if (componentContextWrapper == null) {
      componentContextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking; the volatile field lets the unlocked read see a fully constructed
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }


  @Override
  public final Context getContext() {
    // No host context and the fix not disabled gives null, without creating the wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((PaymentOptionsInjector) generatedComponent()).injectPaymentOptions();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects attaching an instance that already holds a wrapper for another activity.
    dagger.hilt.internal.Preconditions.checkState(
        componentContextWrapper == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((PaymentOptionsInjector) generatedComponent()).injectPaymentOptions();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt can build view models with injected dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
