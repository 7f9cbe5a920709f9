/*
 * Declares a Dagger module object holding one integer constant, zero.
 */
package com.fsn.rateandreview.di.rating_review

import dagger.Module

@Module
object RatingApiDefaults {
    const val DEFAULT_VALUE = 0
}
