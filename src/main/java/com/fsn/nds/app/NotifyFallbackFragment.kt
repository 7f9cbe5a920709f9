/*
 * Shows a fallback page, either a web page loaded from the "url" argument or a static title and
 * image taken from other arguments. On each view creation it also shows a notify button only while
 * the app's notifications are disabled. On each resume it checks the shared API prioritisation
 * state and opens the splash screen when that state is present and differs from 2.
 */
package com.fsn.nds.app

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.Group
import androidx.core.app.NotificationManagerCompat

import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.splash.SplashScreenActivityV2
import com.fsn.nds.app.utils.fragments.StaticPagesFragment
import com.fsn.nds.app.widgets.DynamicHeightImageView
import com.fsn.nds.infrastructure.ApiPrioritisationManager
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.google.android.material.textview.MaterialTextView

class NotifyFallbackFragment : StaticPagesFragment() {

    override fun onResume() {
        super.onResume()
        val prioritisation = ApiPrioritisationManager.prioritisation
        // A missing prioritisation or state counts as 2. So state 1 launches the splash screen,
        // while null does not.
        if ((prioritisation?.state ?: 2) != 2) {
            startActivity(Intent(context, SplashScreenActivityV2::class.java))
        }
    }

    /**
     * Content creation only sets up swipe-to-refresh; all view configuration happens in
     * onViewCreated.
     */
    override fun onCreateContent(layoutInflater: LayoutInflater, viewGroup: ViewGroup, bundle: Bundle?) {
        setupSwipeRefresh()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Without an argument bundle, url keeps its previous value; a bundle without the key gives
        // an empty string.
        arguments?.let {
            url = it.getString("url", "")
        }
        // The check runs on every view creation, so the button follows the current notification
        // setting.
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            val buttonNotify = requireView().findViewById<Button>(R.id.btnNotify)
            buttonNotify.visibility = View.VISIBLE
            buttonNotify.setOnClickListener(com.cashfree.pg.ui.hidden.checkout.dialog.ClickHandler(this, 5))
        } else {
            requireView().findViewById<Button>(R.id.btnNotify).visibility = View.GONE
        }
        EventTracker.trackAppDown(false)
        // A null, empty or whitespace-only url switches to the static layout; any other url is
        // loaded in the web view.
        if (url.isNullOrBlank()) {
            // With no arguments at all, this branch does nothing and the views stay as inflated.
            arguments?.let { arguments ->
                webView.visibility = View.GONE
                requireView().findViewById<Group>(R.id.nonWebViewGroup).visibility = View.VISIBLE
                // Title and image URL each default to an empty string. The image loader is cast to
                // the Glide implementation to use its simple load.
                requireView().findViewById<MaterialTextView>(R.id.txtTitle).text =
                    arguments.getString("ATTRIBUTED_TITLE", "")
                (ImageLoaderHolder.getImageLoader() as GlideImageLoader)
                    .loadSimple(requireView().findViewById<DynamicHeightImageView>(R.id.img), arguments.getString("ERROR_IMAGE_URL", ""))
            }
        } else {
            // Setup runs in this order before loadContent, so the client and the JavaScript
            // interface are in place when the url starts loading.
            prepareWebView()
            setupWebViewClient()
            setupWebView(createJsInterface())
            loadContent(url)
        }
    }

    companion object
}
