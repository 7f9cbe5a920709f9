/*
 * Holds the default index constant, zero, that the image API factory reads.
 */
package com.fsn.rateandreview.di.review_gallery

import dagger.Module

@Module
object ReviewGalleryModule {
    const val DEFAULT_INDEX = 0
}
