/*
 * Fills the text banner holder's description text and animation view, both required, and nulls
 * them on unbind. The adapter starts the animation on attach through the animation field with a
 * non-null assertion, and the required lookup supports that assertion.
 */
package com.fsn.nds.app.modules.plp.adapter

import android.view.View
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader
import com.fsn.nds.R

class `ProductListAdapter$TextBannerViewHolder_ViewBinding` @UiThread constructor(target: ProductListAdapter.TextBannerViewHolder, source: View) : Unbinder {
    private var target: ProductListAdapter.TextBannerViewHolder? = target

    init {
        target.tvBannerDescription = Utils.castView(Utils.findRequiredView(source, R.id.tv_banner_description, "field 'tvBannerDescription'"), R.id.tv_banner_description, "field 'tvBannerDescription'", TextView::class.java)
        target.lottieAnimationView = Utils.castView(Utils.findRequiredView(source, R.id.lottie_view, "field 'lottieAnimationView'"), R.id.lottie_view, "field 'lottieAnimationView'", NykaaLottieAnimationLoader::class.java)
    }

    override fun unbind() {
        // After the first unbind the cleared target makes further calls throw.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.tvBannerDescription = null
        target.lottieAnimationView = null
    }
}
