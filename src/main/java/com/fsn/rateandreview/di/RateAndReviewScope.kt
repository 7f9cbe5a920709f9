/*
 * Declares an empty Dagger module interface that contributes no bindings.
 */
package com.fsn.rateandreview.di

import dagger.Module

@Module
interface RateAndReviewScope
