/*
 * Builds each offer page as a plain, centred, one-line TextView from the RouteData passed under
 * the "offer" argument. The view takes the offer's background and text colours, and taps go
 * through HomeDeeplinkRouter.
 */
package com.fsn.nds.app.modules.home.fragments

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.routes.deeplink.core.HomeDeeplinkRouter

/**
 * One page of the home offer strip (RouteFragmentAdapter): the offer's title on its background
 * colour. A tap routes the offer's deeplink as home banners do.
 */
class RouteFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without arguments or without that key, the offer is null: the page shows no text, keeps
        // its default colours, and a tap does nothing.
        val offer = arguments?.getSerializable("offer") as RouteData?
        val view = TextView(inflater.context)
        view.gravity = Gravity.CENTER
        view.maxLines = 1
        view.ellipsize = TextUtils.TruncateAt.END
        view.text = offer?.title
        parseColor(offer?.bgColor)?.let { view.setBackgroundColor(it) }
        parseColor(offer?.actionTextColor)?.let { view.setTextColor(it) }
        view.setOnClickListener { openOffer(offer) }
        return view
    }

    private fun openOffer(offer: RouteData?) {
        val deeplink = offer?.deeplinkUrl
        val activity = activity
        // The router needs an AppCompatActivity, so a detached fragment or another host type
        // ignores the tap, as does an empty link.
        if (TextUtils.isEmpty(deeplink) || activity !is AppCompatActivity) return
        val intent = Intent().setData(Uri.parse(deeplink))
        HomeDeeplinkRouter(activity, intent, EventTracker.PageType.Homepage).startRouting()
    }

    /** A missing or malformed colour leaves the view's default. */
    private fun parseColor(color: String?): Int? = try {
        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB". For example, "#FF0000"
        // gives opaque red, while "#12" throws and so yields null.
        if (TextUtils.isEmpty(color)) null else Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        null
    }
}
