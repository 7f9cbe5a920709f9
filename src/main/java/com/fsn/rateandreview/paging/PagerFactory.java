/*
 * Declares a Dagger Factory typed to yield a ReviewDataSourceFactory for the element type T, with
 * no constructor arguments or stored providers.
 */
package com.fsn.rateandreview.paging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PagerFactory<T> implements Factory<ReviewDataSourceFactory<T>> {
  @Override
  public final ReviewDataSourceFactory<T> get() {
    throw null;
  }
}
