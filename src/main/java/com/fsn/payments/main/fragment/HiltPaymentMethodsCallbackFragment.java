/*
 * Layers Hilt wiring on PaymentMethodsFragment: a context wrapper over the inherited
 * generatedComponent(), and one-time injection through PaymentMethodsCallbackInjector. Both
 * onAttach overloads build the wrapper and then call inject(), and the injected flag makes the
 * second call a no-op. The second constructor passes a proceed-button callback up to
 * PaymentMethodsFragment.
 */
package com.fsn.payments.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltPaymentMethodsCallbackFragment extends PaymentMethodsFragment {

  public android.content.ContextWrapper componentContextWrapper;
  public boolean disableGetContextFix;
  public boolean injected = false;

  public HiltPaymentMethodsCallbackFragment() {}

  public HiltPaymentMethodsCallbackFragment(PaymentMethodsFragment.IProceedButtonCallback callback) {
    super(callback);
  }

  @Override
  public final Context getContext() {
    // Returns null while unattached unless the Hilt flag disables this behaviour; the flag is only
    // read once the wrapper exists.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContextWrapper;
  }

  public final void initializeComponentContext() {
    if (componentContextWrapper == null) {
      componentContextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((PaymentMethodsCallbackInjector) generatedComponent()).injectPaymentMethodsCallback();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped around this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if this instance, once wrapped for one activity, is attached to another.
    dagger.hilt.internal.Preconditions.checkState(
        componentContextWrapper == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }
}
