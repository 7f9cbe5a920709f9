/*
 * Dagger Factory for EddItemAdapter, which needs no dependencies: create() returns one shared
 * factory, and each get() builds a fresh adapter through newInstance().
 */
package com.fsn.payments.edd.presentation;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EddItemAdapter_Factory implements Factory<EddItemAdapter> {
  @Override
  public EddItemAdapter get() {
    return newInstance();
  }

  public static EddItemAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EddItemAdapter newInstance() {
    return new EddItemAdapter();
  }

  public static final class InstanceHolder {
    /**
     * This is a lazy holder: the JVM initialises this singleton only when create() first touches
     * InstanceHolder.
     */
    private static final EddItemAdapter_Factory INSTANCE = new EddItemAdapter_Factory();

    private InstanceHolder() {}
  }
}
