/*
 * Defines a runtime-retained Dagger scope annotation; the review gallery component carries it.
 */
package com.fsn.rateandreview.di.review_gallery

import javax.inject.Scope

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ReviewGalleryScope
