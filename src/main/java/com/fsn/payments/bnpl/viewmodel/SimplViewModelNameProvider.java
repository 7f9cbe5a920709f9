/*
 * Dagger Factory whose get() always returns SimplViewModel's fully qualified class name as a fixed
 * string. It needs no dependencies or input.
 */
package com.fsn.payments.bnpl.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SimplViewModelNameProvider implements Factory<String> {
  @Override
  public final String get() {
    return "com.fsn.payments.bnpl.viewmodel.SimplViewModel";
  }
}
