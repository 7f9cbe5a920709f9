/*
 * Dagger MembersInjector declared for ReviewImageGalleryFragment, the interface Dagger uses to set
 * injected members on an existing instance; it holds no providers.
 */
package com.fsn.rateandreview.ui.review_gallery;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ReviewGalleryMembersInjector implements MembersInjector<ReviewImageGalleryFragment> {
  @Override
  public void injectMembers(ReviewImageGalleryFragment instance) {
    throw null;
  }
}
