/*
 * Declares the Dagger component scoped to the review gallery, built through its nested Builder.
 */
package com.fsn.rateandreview.di.review_gallery

import dagger.Component

@ReviewGalleryScope
@Component
interface ReviewGalleryComponent {
    @Component.Builder
    interface Builder
}
