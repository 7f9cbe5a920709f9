/*
 * Dagger MembersInjector declared for RateAndReviewActivity, the interface Dagger uses to set
 * injected members on an existing instance; it holds no providers.
 */
package com.fsn.rateandreview.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RateAndReviewActivityMembersInjector implements MembersInjector<RateAndReviewActivity> {
  @Override
  public void injectMembers(RateAndReviewActivity instance) {
    throw null;
  }
}
