/*
 * Dagger MembersInjector declared for ReviewListFragment, the interface Dagger uses to set
 * injected members on an existing instance; it holds no providers.
 */
package com.fsn.rateandreview.ui.review_list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ReviewListMembersInjector implements MembersInjector<ReviewListFragment> {
  @Override
  public void injectMembers(ReviewListFragment instance) {
    throw null;
  }
}
