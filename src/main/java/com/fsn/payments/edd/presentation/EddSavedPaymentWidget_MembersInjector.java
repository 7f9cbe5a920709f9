/*
 * Injects the adapter field of an EddSavedPaymentWidget. The injector keeps an EddItemAdapter
 * provider given to create() or the constructor; each injectMembers() call pulls one adapter from
 * it and hands that to the static injectAdapter(), which writes the field.
 */
package com.fsn.payments.edd.presentation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
public final class EddSavedPaymentWidget_MembersInjector implements MembersInjector<EddSavedPaymentWidget> {
  private final Provider<EddItemAdapter> adapterProvider;

  public EddSavedPaymentWidget_MembersInjector(Provider<EddItemAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<EddSavedPaymentWidget> create(
      Provider<EddItemAdapter> adapterProvider) {
    return new EddSavedPaymentWidget_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(EddSavedPaymentWidget instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  @InjectedFieldSignature("com.fsn.payments.edd.presentation.EddSavedPaymentWidget.adapter")
  public static void injectAdapter(EddSavedPaymentWidget instance, EddItemAdapter adapter) {
    // A direct field write, so the adapter field cannot be private and must be reachable from this
    // package.
    instance.adapter = adapter;
  }
}
