/*
 * Dagger Factory for the DispatcherProvider binding, unscoped and unqualified, that answers each
 * get() call with a DefaultDispatcherProvider built right then.
 */
package com.fsn.payments.di.payment;

import com.fsn.payments.utils.DefaultDispatcherProvider;
import com.fsn.payments.utils.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentUtilsFactory implements Factory<DispatcherProvider> {
  @Override
  public final DispatcherProvider get() {
    // Touches the module instance before building the provider
    PaymentDiModule.INSTANCE.getClass();
    // A new instance on every call, because nothing here caches it; any sharing has to come from
    // the caller.
    return new DefaultDispatcherProvider();
  }
}
