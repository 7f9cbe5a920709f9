/*
 * Declares a module-internal Dagger scope annotation, applied to the rating-review subcomponent.
 */
package com.fsn.rateandreview.di.rating_review

import javax.inject.Scope

@Scope
@MustBeDocumented
internal annotation class RatingReviewScope
