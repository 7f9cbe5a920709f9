/*
 * Hilt base for the live session web fragment. It wraps the fragment's context and layout inflater
 * in Hilt's component context, lazily creates one FragmentComponentManager, and injects on first
 * attach. Both onAttach overloads build the wrapper before injecting and share the injected flag,
 * so whichever runs first performs the injection. The Activity overload also rejects reattaching
 * to a different activity.
 */
package com.fsn.nds.app.modules.liveSession;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.fsn.nds.app.utils.fragments.BaseWebFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends BaseWebFragment implements GeneratedComponentManager<Object> {

  public ContextWrapper contextWrapper;

  /**
   * Holds the result of isFragmentGetContextFixDisabled and is assigned only when the wrapper is
   * first created.
   */
  public boolean hiltFlagEnabled;

  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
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
    // When detached with the flag false this returns null, as a plain fragment would. Otherwise
    // the wrapper is created on demand and returned instead of the host context.
    if (super.getContext() == null && !hiltFlagEnabled) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  public final void initializeComponentContext() {
    // The null check means the wrapper and the flag are computed once, and later calls, including
    // those from getContext, reuse them.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltFlagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Shared with the Activity overload of onAttach, so injection runs at most once per fragment
    // instance.
    if (!injected) {
      // The flag is set before injecting, so if injection throws, the other overload will not
      // retry it.
      injected = true;
      LiveSessionFragmentEntryPoint injector = (LiveSessionFragmentEntryPoint) generatedComponent();
      // Fails fast if this is not the fragment the component injects.
      LiveSessionWebFragment fragment = (LiveSessionWebFragment) this;
      injector.injectLiveSessionFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a component-aware wrapper gives views inflated by this fragment
    // access to its Hilt component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Make sure that the injection is consistent with the Activity.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    // The wrapper is created only after the check, so the check compares against any wrapper left
    // from an earlier attach. The check passes when there is none or when its activity is this
    // one, and otherwise throws IllegalStateException.
    initializeComponentContext();
    if (!injected) {
      injected = true;
      LiveSessionFragmentEntryPoint injector = (LiveSessionFragmentEntryPoint) generatedComponent();
      // Fails fast if this is not the fragment the component injects.
      LiveSessionWebFragment fragment = (LiveSessionWebFragment) this;
      injector.injectLiveSessionFragment();
    }
  }
}
