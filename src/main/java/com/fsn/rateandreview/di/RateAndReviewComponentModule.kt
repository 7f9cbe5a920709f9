/*
 * Declares an empty Dagger module class with no provider methods.
 */
package com.fsn.rateandreview.di

import dagger.Module

@Module
class RateAndReviewComponentModule
