/*
 * One class implements several RxJava and app callback interfaces, and the integer mode fixed at
 * construction picks which branch of each method's when runs. The mode is the only state, so one
 * instance can serve as predicate, mapper, merger, error consumer or impression consumer. Each
 * branch casts its input to the type it expects. Calling a method with a mode it does not list
 * falls to a default branch that casts differently, so a wrong mode or input type throws
 * ClassCastException instead of being ignored.
 */
package com.fsn.nds.app.modules.pdp.view.adapter

import android.text.Html
import com.fsn.nds.app.analytics.nf.ImpressionEvent
import android.text.SpannableString
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.fsn.nds.app.analytics.ImpressionTracker
import com.fsn.nds.app.analytics.tracker.models.ProductImpression
import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider
import com.fsn.nds.app.analytics.tracker.provider.common.CommonAnalyticsTracker
import com.fsn.nds.app.analytics.nf.ImpressionReporter
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper
import com.fsn.nds.app.objects.Filter
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.infrastructure.CrashlyticsLog
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

// Shared callback; mode selects which behaviour each method runs
class ContentCallback : Predicate<Any>, Consumer<Any>, ImpressionTracker.Mapper<Any?, Any?>, ImpressionTracker.ImpressionConsumer<Any?>,
    ImpressionTracker.Filter<Any>, BiFunction<Any, Any, Any>,
    NdnComponentManagerHelper.ErrorHandler<Any?>, DialogToastUtils.DialogCallback {
    /**
     * Set once in the constructor and read by every method to choose its branch.
     */
    val mode : Int;
    constructor(mode: Int) : super() {
        this.mode = mode;
    }

    /**
     * Modes 1 and 21 record the throwable to Crashlytics, 12, 14 and 19 log its localized message,
     * and 18 prints the stack trace. Modes 9, 15 and 26 do nothing, and any unlisted mode logs the
     * message with a "Typewriter:" prefix. Every non-empty branch needs a Throwable.
     */
    @Throws(Exception::class)
    override fun accept(throwable: Any?) {
        when (mode) {
            1 -> CrashlyticsLog.recordException(throwable as Throwable)
            9 -> {}
            12 -> Log.d("NFError", (throwable as Throwable).localizedMessage)
            14 -> Log.d("NFError", (throwable as Throwable).localizedMessage)
            15 -> {}
            18 -> (throwable as Throwable).printStackTrace()
            19 -> Log.d("NFError", (throwable as Throwable).localizedMessage)
            20 -> (throwable as Throwable).message
            21 -> CrashlyticsLog.recordException(throwable as Throwable)
            26 -> {}
            else -> Log.d("NFError", "Typewriter:" + (throwable as Throwable).localizedMessage)
        }
    }

    /**
     * Mode 2 turns a filter guide's HTML name into plain text, so "A &amp; B" becomes "A & B", and
     * a null name gives "". Mode 4 maps a product to its id. Every other mode returns the input
     * unchanged.
     */
    @Throws(Exception::class)
    override fun apply(t: Any?) : Any? {
        when (mode) {
            2 -> {
                val guides = t as Filter.FilterGuides
                val name = guides.name
                return (if (name == null) SpannableString("") else Html.fromHtml(name, 0)).toString()
            }
            4 -> return (t as Product).id
            else -> {}
        }
        return t
    }

    /**
     * Modes 0 and 8 pass a Boolean through, 5 and 7 keep products with an id that are not tip
     * tiles, and 25 keeps any product with an id. Any unlisted mode casts to String and keeps only
     * non-empty strings.
     */
    @Throws(Exception::class)
    override fun test(it: Any) : Boolean {
        when (mode) {
            0 -> return (it as Boolean)
            5 -> return (it as Product).run { id != null && !isTipTile }
            7 -> return (it as Product).run { id != null && !isTipTile }
            8 -> return (it as Boolean)
            10 -> {
                val guides = it as Filter.FilterGuides
                // Rejects a guide only when its actionData is "edd_filter" in any case and the PLP
                // EDD config exists and is enabled. Short-circuiting means getPlpConfig is only
                // read, and its !! only applied, for matching guides.
                return !(!TextUtils.isEmpty(guides.actionData)
                        && guides.actionData.equals("edd_filter", ignoreCase = true)
                        && RemoteConfigs.getPlpConfig()!!.eddConfig != null
                        && RemoteConfigs.getPlpConfig()!!.eddConfig!!.isEnabled)
            }
            25 -> return (it as Product).id != null
        }
        return (it as String).length > 0
    }

    /**
     * Modes 11 and 13 copy p1's entries into the p0 map, with p1 winning on shared keys, and
     * return p0 itself.
     */
    @Throws(Exception::class)
    override fun apply(p0: Any, p1: Any) : Any{
        when (mode) {
            11,13 -> {
                (p0 as HashMap<Any, Any>).putAll(p1 as HashMap<Any, Any>)
                return p0
            }
            else -> {
                // append the items, then the same items in reverse order, then a blank
                (p0 as java.util.ArrayList<String>).addAll(p1 as kotlin.collections.List<String>)
                // For p1 = [a, b], p0 gains a, b, b, a, " ". An empty p1 adds only the blank.
                p1.let {
                    var i = it.size
                    // Pre-decrement starts at the last index and stops after index 0.
                    while (--i >= 0) p0.add(p1[i])
                    p0.add(" ")
                }
                return p0
            }
        }
    }

    /**
     * Modes 3 and 17 drop the set. Mode 23 hands it to the ImpressionReporter singleton. Mode 6
     * and the default cast the tracker to CommonAnalyticsTracker and send each impression, sending
     * nothing when no tracker exists. Mode 6 fetches the tracker once, while the default fetches
     * it again per impression.
     */
    @Throws(Exception::class)
    override fun accept2(products: MutableSet<Any?>?) {
        when (mode) {
            3, 17 -> {}
            6 -> {
                val tracker = TrackerProvider.getTracker()
                if (tracker != null) {
                    for (impression in products as Set<ProductImpression>) {
                        (tracker as CommonAnalyticsTracker).trackProductImpression(impression)
                    }
                }
            }
            23 -> {
                ImpressionReporter.getInstance().accept2(products as Set<ImpressionEvent>)
            }
            else -> {
                val impressions = products as Set<ProductImpression>
                if (TrackerProvider.getTracker() != null) {
                    for (impression in impressions) {
                        val tracker = TrackerProvider.getTracker()
                        if (tracker != null) {
                            (tracker as CommonAnalyticsTracker).trackProductImpression(impression)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null dialog throws here because of !!.
     */
    override fun onPositive(dialog: AlertDialog?) {
        dialog!!.dismiss()
    }
}
