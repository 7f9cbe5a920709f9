package com.fsn.payments.main.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for CallbackFragment, installed in the fragment component.
 */
@OriginatingElement(
    topLevelClass = CallbackFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CallbackEntryPoint {
  void injectCallback();
}
