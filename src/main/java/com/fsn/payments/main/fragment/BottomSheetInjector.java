package com.fsn.payments.main.fragment;

@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface BottomSheetInjector {
  /**
   * HiltBottomSheetFragment casts its component to this type and calls it once per instance.
   */
  void injectBottomSheet();
}
