/*
 * Creates a new gallery subcomponent on each newComponent call. Each one builds its own cached
 * image API and view model factory while sharing the parent's Retrofit provider.
 */
package com.fsn.rateandreview.di;

import com.fsn.rateandreview.di.review_gallery.ReviewGalleryComponent;

public final class ReviewGalleryComponentFactory implements ReviewGalleryComponent.Builder {
    public final ApplicationComponent applicationComponent;

    public ReviewGalleryComponentFactory(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    public final DaggerReviewGalleryComponent newComponent() {
        return new DaggerReviewGalleryComponent(applicationComponent);
    }
}
