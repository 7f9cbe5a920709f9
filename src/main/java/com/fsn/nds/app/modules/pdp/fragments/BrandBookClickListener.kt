package com.fsn.nds.app.modules.pdp.fragments

import android.content.Context
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.objects.BrandBookItems

/**
 * Clicks inside the PDP's brand book composable (BrandBookView's clickListener). A brand-info card
 * passes its [BrandBookItems], "Learn More" on the education nudge passes a Context, and the brand
 * image and "read more" pass nothing. Each click is tracked as a PDP click; "Learn More" also
 * hides the nudge, which has then done its job.
 */
class BrandBookClickListener(private val fragment: ProductDescriptionFragment) : (Any?, Any?) -> Unit {

    override fun invoke(source: Any?, unused: Any?) {
        val position = when (source) {
            is BrandBookItems -> "productDetailPage:brandBook:" + (source.identifier ?: source.title ?: "")
            is Context -> "productDetailPage:brandBookLearnMore"
            else -> "productDetailPage:aboutBrand"
        }
        if (source is Context) {
            fragment.brandBookHelper?.educationShown?.value = false
        }
        EventTracker.trackPdpClick(fragment.pageData, position)
    }
}
