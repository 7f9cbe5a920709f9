/*
 * Declares an empty Dagger module interface that contributes no bindings.
 */
package com.fsn.rateandreview.di.rating_review

import dagger.Module

@Module
interface RatingReviewModule
