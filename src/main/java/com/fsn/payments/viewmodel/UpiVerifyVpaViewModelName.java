/*
 * Supplies UpiVerifyVpaViewModel's fully qualified class name as a fixed String binding, so
 * renaming or moving that class leaves the literal stale.
 */
package com.fsn.payments.viewmodel;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class UpiVerifyVpaViewModelName implements Factory<String> {
  @Override
  public String get() {
    return "com.fsn.payments.viewmodel.UpiVerifyVpaViewModel";
  }
}
