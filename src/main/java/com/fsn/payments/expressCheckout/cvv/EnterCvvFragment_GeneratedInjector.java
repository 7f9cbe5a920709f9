/*
 * Hilt entry point on the fragment component whose single method fills in an EnterCvvFragment's
 * injected fields from that component.
 */
package com.fsn.payments.expressCheckout.cvv;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EnterCvvFragment_GeneratedInjector {
  void injectEnterCvvFragment(EnterCvvFragment unsafeCastContext);
}
