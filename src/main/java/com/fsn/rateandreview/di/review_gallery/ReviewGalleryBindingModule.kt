/*
 * Marks a Dagger module interface for the review gallery dependency graph.
 */
package com.fsn.rateandreview.di.review_gallery

import dagger.Module

@Module
interface ReviewGalleryBindingModule
