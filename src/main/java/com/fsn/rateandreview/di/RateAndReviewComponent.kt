/*
 * Declares the singleton-scoped Dagger root component, which exposes two child component factories
 * and an empty factory interface.
 */
package com.fsn.rateandreview.di

import dagger.Component
import javax.inject.Singleton

@Component
@Singleton
interface RateAndReviewComponent {

    fun getReviewListInjector(): RatingReviewComponentFactory
    fun getDependencies(): ReviewGalleryComponentFactory

    @Component.Factory
    interface ComponentFactory
}
