/*
 * Applies the same Hilt wiring to a Material bottom sheet dialog: a lazily created fragment
 * component, a context wrapper over it, and one-time injection through BottomSheetInjector.
 * Injection is written out in each onAttach overload, both guarded by the shared injected flag, so
 * whichever overload runs first injects and later calls skip it. All its methods are final, so
 * subclasses cannot change this attach, context or view model path.
 */
package com.fsn.payments.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  // Created lazily in generatedComponent()
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public android.content.ContextWrapper componentContextWrapper;

  public boolean disableGetContextFix;

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on componentManagerLock; the volatile field lets a thread reading
    // outside the lock see a fully built manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Null before attach unless the Hilt flag disables that; disableGetContextFix is only set once
    // the wrapper is built, so it reads false until then.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContextWrapper;
  }

  /**
   * Builds the wrapper at most once; later calls keep the first wrapper even if super.getContext()
   * changes.
   */
  public final void initializeComponentContext() {
    if (componentContextWrapper == null) {
      componentContextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      // Set before calling the injector, so a later attach sees true and skips injection.
      injected = true;
      ((BottomSheetInjector) generatedComponent()).injectBottomSheet();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped around this fragment so they can reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects attaching this instance to a different activity than the one its existing wrapper
    // was built from.
    Preconditions.checkState(
        componentContextWrapper == null
            || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((BottomSheetInjector) generatedComponent()).injectBottomSheet();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
