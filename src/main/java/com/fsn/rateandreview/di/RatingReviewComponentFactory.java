/*
 * Creates a new rating and review subcomponent on each newComponent call. Each one gets its own
 * cached APIs and view model factory but shares the parent's Retrofit and preferences providers.
 */
package com.fsn.rateandreview.di;

import com.fsn.rateandreview.di.rating_review.RatingReviewSubcomponent;

public final class RatingReviewComponentFactory implements RatingReviewSubcomponent.Builder {
    public final ApplicationComponent applicationComponent;

    public RatingReviewComponentFactory(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    public final DaggerRatingReviewComponent newComponent() {
        return new DaggerRatingReviewComponent(applicationComponent);
    }
}
