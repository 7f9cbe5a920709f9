/*
 * Declares a subcomponent bound to RatingReviewScope, with an empty builder interface.
 */
package com.fsn.rateandreview.di.rating_review

import dagger.Subcomponent

@RatingReviewScope
@Subcomponent
interface RatingReviewSubcomponent {

    @Subcomponent.Builder
    interface Builder

}
