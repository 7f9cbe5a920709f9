/*
 * Fragment-component entry point through which HiltBottomSheetFragment runs its one-time
 * injection.
 */
package com.fsn.payments.main.fragment;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface BottomSheetInjector {
  void injectBottomSheet();
}
