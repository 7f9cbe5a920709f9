/*
 * For a post passed to bind, sends an analytics event and routes to an explore deeplink, and
 * relays section-id updates into an NdnComponentManager2. Each callback reads the two constructor
 * values as different types: bind as a WidgetSubAdapter and a DynamicHomeWidget,
 * onSectionIdsUpdated as an NdnComponentManager2 and a helper key string. In bind, one campaign
 * tag feeds both the event properties and the link's intcmp parameter.
 */
package com.fsn.nds.app.modules.home.widgets

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.explore.TrackingEventMapper
import com.fsn.nds.app.modules.home.dynamichomepage.model.DynamicHomeWidget
import com.fsn.nds.app.routes.deeplink.core.HomeDeeplinkRouter
import com.evleno.explore.ExploreConfig
import com.evleno.explore.infrastructure.analytics.AnalyticsParams
import com.evleno.explore.infrastructure.model.Post
import com.evleno.explore.view.listener.FeedAdapterClickListener
import com.evleno.explore.view.model.TrackingInfo
import kotlinx.coroutines.launch
import java.io.Serializable

class ExploreWidgetListener(
    private val adapter: Any,
    private val model: Serializable
) : NdnComponentManagerHelper.InventoryIdsListener, FeedAdapterClickListener {
    /**
     * The casts throw unless adapter is a WidgetSubAdapter and model is a DynamicHomeWidget; i is
     * the zero-based card index.
     */
    override fun bind(i: Int, post: Post) {
        val widgetAdapter = adapter as WidgetSubAdapter
        val widget = model as DynamicHomeWidget
        val pageName = widget.getSourcePageType()
        val sectionId = widget.getPageSection()
        val position = widget.getPosition()
        val cardPosition = i + 1
        val title = widget.getTitle()
        // The tag joins its parts with underscores and skips an empty page name, an empty section
        // id and a blank title; for example, page "home", section "s1", widget position 3, i = 0
        // and title " New In " give explore_widget_home_s1_w3_c1_New_In.
        val sbCampGn = StringBuilder()
        sbCampGn.append("explore_widget")
        if (!TextUtils.isEmpty(pageName)) {
            sbCampGn.append("_").append(pageName)
        }
        if (!TextUtils.isEmpty(sectionId)) {
            sbCampGn.append("_").append(sectionId)
        }
        sbCampGn.append("_w").append(position)
        sbCampGn.append("_c").append(cardPosition)
        if (title != null && "" != title.trim()) {
            sbCampGn.append("_").append(title.trim().replace(' ', '_'))
        }
        val exploreTrackingIntCamp = sbCampGn.toString()
        val context = widgetAdapter.context
        // With any context other than an AppCompatActivity, nothing is tracked or routed.
        if (context is AppCompatActivity) {
            val trackingInfoBuilder = TrackingInfo.Builder(exploreTrackingIntCamp)
            trackingInfoBuilder.campaign = exploreTrackingIntCamp
            val trackingInfo = trackingInfoBuilder.build()
            val analyticsParams = AnalyticsParams.create()
            analyticsParams.addSourceParams(trackingInfo)
            analyticsParams.addPostParams(post, null)
            val properties = TrackingEventMapper.buildExtraParams(analyticsParams.properties)
            CleverTapEvents.addCommonProperties(context, null, properties)
            CleverTapEvents.pushEvent(context, "i_view_widget_post", properties)
            val id = post.id
            // Builds the explore post deeplink on the configured host
            var host = ""
            val uriBuilder = Uri.Builder()
            val hostSetting = ExploreConfig.instance.configReader
            // A config value that is not a String makes this cast throw.
            if (hostSetting != null && hostSetting.value != null) {
                host = hostSetting.value as String
            }
            uriBuilder.scheme("https").authority(host).appendPath("explore")
                .appendQueryParameter("explore_type", "post")
            if (!TextUtils.isEmpty(exploreTrackingIntCamp)) {
                uriBuilder.appendQueryParameter("intcmp", exploreTrackingIntCamp)
            }
            if (!TextUtils.isEmpty(id)) {
                uriBuilder.appendQueryParameter("object_id", id)
            }
            val deeplink = uriBuilder.build().toString()
            val intent = Intent().setData(Uri.parse(deeplink))
            HomeDeeplinkRouter(context, intent, EventTracker.PageType.ExploreProductList).startRouting()
        }
    }

    override fun onSectionIdsUpdated(sectionIds: HashMap<*, *>?) {
        @Suppress("UNCHECKED_CAST")
        val map = sectionIds as HashMap<String, String?>?
        val componentManager = adapter as NdnComponentManager2
        val key = model as String
        // A null map throws here; an empty map skips registration but is still followed by the
        // emit below.
        if (map!!.isNotEmpty()) {
            // Each non-null section id is mapped to the helper stored under this key, so
            // NdnComponentManager2 can find that helper for the id; without such a helper the ids
            // still reach resultMap, but lookups by them find nothing.
            val helper = componentManager.helpersByKey.get(key)
            if (helper != null) {
                for (entry in map.entries) {
                    entry.value?.let {
                        componentManager.helpersByValue[it] = helper
                    }
                }
            }
            componentManager.resultMap.putAll(map)
        }
        // The whole accumulated resultMap is emitted, not only this update; emit can suspend, so
        // it runs in a coroutine.
        componentManager.lifecycleOwner.lifecycleScope.launch {
            componentManager.eventFlow.emit(componentManager.resultMap)
        }
    }
}
