/*
 * Shows one CleverTap display unit as a fading text banner and, when the banner is tapped, routes
 * to the destination held in the unit's custom extras. showDisplayUnit picks a unit and gates it
 * through a shared feature flag and a per-day set of shown unit IDs in shared preferences. It then
 * stores the unit, activity and page type that displayUnitClick later reads. initView runs from
 * both constructors and must come first, because it binds the views and builds the animators and
 * CleverTap instance the other methods use.
 */
package com.fsn.nds.app.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnitContent
import com.clevertap.android.sdk.CleverTapAPI
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.routes.deeplink.core.NativeDisplayRouter
import com.fsn.nds.app.utils.FeatureFlags
import com.fsn.nds.infrastructure.api.GsonHelper
import io.reactivex.disposables.CompositeDisposable
import androidx.appcompat.app.AppCompatActivity
import java.text.DateFormat
import java.util.Calendar
import java.util.HashSet
import org.json.JSONObject

class NativeDisplay : LinearLayout {

    private var cleverTap: CleverTapAPI? = null
    /**
     * Set only when a unit passes the gating in showDisplayUnit; displayUnitClick reads it for the
     * clicked event and the routing extras.
     */
    private var displayUnit: CleverTapDisplayUnit? = null
    /**
     * Saved alongside the shown unit and used by displayUnitClick to build the router and read its
     * intent.
     */
    private var activity: AppCompatActivity? = null
    /**
     * Page type handed to the router; a null value is replaced by PageType.Homepage at click time.
     */
    private var analytics: PageType? = null

    @BindView(R.id.layoutDisplayUnit)
    lateinit var layoutDisplayUnit: View

    @BindView(R.id.txtDisplayUnitText)
    lateinit var txtDisplayUnitText: TextView

    /**
     * Built in initView, so both exist before any show or close call can start them.
     */
    private lateinit var showAnimator: ObjectAnimator
    private lateinit var hideAnimator: ObjectAnimator

    lateinit var disposables: CompositeDisposable

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Checking if any of the display unit can be shown.If Yes, then show it.
     * @param listDisplayUnit list of display units to choose from
     */

    fun showDisplayUnit(
        activity: AppCompatActivity?,
        listDisplayUnit: ArrayList<CleverTapDisplayUnit>?,
        analytics: PageType?
    ) {
        if (!listDisplayUnit.isNullOrEmpty()) {

            // Pick the display unit with the lowest "inapp_rank" below 10, else the first one
            var maxPriority = 10
            var displayUnitMaxPriority: CleverTapDisplayUnit? = null

            for (displayUnit in listDisplayUnit) {
                val displayUnitJSON = displayUnit.customExtras
                // Units without custom extras are skipped and can only be chosen through the
                // first-unit fallback below.
                if (null != displayUnitJSON) {
                    // A missing, non-string or non-numeric inapp_rank counts as 10 and so can
                    // never beat the starting limit.
                    var priority = 10
                    try {
                        priority = (displayUnitJSON["inapp_rank"] as String).toInt()
                    } catch (e: Exception) {
                        // do nothing
                    }

                    // Only a strictly smaller rank replaces the pick, so the earliest unit wins a
                    // tie: ranks "5", "2", "2" choose the second unit.
                    if (priority < maxPriority) {
                        maxPriority = priority
                        displayUnitMaxPriority = displayUnit
                    }
                }
            }

            // Reached when every rank is missing or at least 10; the first unit is then used even
            // if it has no extras.
            if (null == displayUnitMaxPriority && listDisplayUnit.isNotEmpty()) {
                displayUnitMaxPriority = listDisplayUnit[0]
            }

            // With a null activity nothing is shown and no preference or flag changes.
            if (null != displayUnitMaxPriority && null != activity) {
                // A unit with no contents returns before any cap accounting, event push or flag
                // change.
                if (displayUnitMaxPriority.contents.isNullOrEmpty()) {
                    return
                }

                var isDisplayUnitActive = false

                val displayUnitID = displayUnitMaxPriority.unitID

                // The global flag is switched off as soon as one unit is accepted, so later calls
                // show nothing until other code turns it back on.
                if (FeatureFlags.enabled) {
                    val preferences = getContext().getSharedPreferences("COM.FSN.NDSNATIVE_DISPLAY", Context.MODE_PRIVATE)
                    // Today's date in the default locale's format; a string mismatch with the
                    // stored date marks a new day, and a missing stored date counts as today.
                    val defaultDate: String = DateFormat.getDateInstance().format(Calendar.getInstance().time)
                    val previousDate: String? = preferences.getString("COM.FSN.NDSNATIVE_DISPLAY_DATE", defaultDate)

                    val currentDate = if (defaultDate != previousDate) {
                        // On a new day the whole preference file is cleared, which empties the
                        // shown-ID set before the cap check below.
                        preferences.edit().clear().apply()
                        defaultDate
                    } else {
                        previousDate
                    }

                    val displayIds: Set<String>? = preferences.getStringSet("COM.FSN.NDSNATIVE_DISPLAY_IDS", HashSet())
                    val set: MutableSet<String>? = displayIds?.toMutableSet()
                    // A unit is accepted only if its ID is not already stored today and fewer than
                    // three IDs are stored: with A and B stored, C is accepted, then D is refused,
                    // and A is refused again.
                    if (null != set && !set.contains(displayUnitID) && set.size < 3) {

                        FeatureFlags.enabled = false
                        set.add(displayUnitID)

                        val editor = context.getSharedPreferences("COM.FSN.NDSNATIVE_DISPLAY", Context.MODE_PRIVATE).edit()
                        editor.putStringSet("COM.FSN.NDSNATIVE_DISPLAY_IDS", set)
                        // The date is written only when a unit is accepted, together with the
                        // enlarged ID set.
                        editor.putString("COM.FSN.NDSNATIVE_DISPLAY_DATE", currentDate)
                        editor.apply()

                        isDisplayUnitActive = true
                    }
                } else {
                    isDisplayUnitActive = false
                }

                if (isDisplayUnitActive) {
                    // Pushing the viewed event to CleverTap
                    val cleverTapInstance = this.cleverTap
                    cleverTapInstance?.pushDisplayUnitViewedEventForID(displayUnitMaxPriority.unitID)
                    this.displayUnit = displayUnitMaxPriority
                    this.activity = activity
                    this.analytics = analytics
                    // Only the first content entry supplies the message; the empty-contents case
                    // has already returned above.
                    val cleverTapDisplayUnitContent: CleverTapDisplayUnitContent? = displayUnitMaxPriority.contents[0]
                    if (null != cleverTapDisplayUnitContent) {
                        var text = cleverTapDisplayUnitContent.message
                        if (text.isNotEmpty()) {
                            // Drop a trailing line break from the text
                            if (text.endsWith("\n")) {
                                // Removes a single line break only: "Sale\n\n" becomes "Sale\n".
                                text = text.substring(0, text.length - 1)
                            }
                            txtDisplayUnitText.setText(text)
                            // An empty message leaves the view hidden even though the viewed event
                            // was pushed and the unit was counted toward today's cap.
                            showAnimator.start()
                        }
                    }
                }
            }
        }
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_native_display, this, true)
        ButterKnife.bind(this, this)
        disposables = CompositeDisposable()
        // Show fades alpha from 0 to 1 and hide from 1 to 0, each over 500 ms; the show listener
        // gets 0 and the hide listener gets 1.
        showAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(500)
        hideAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(500)

        showAnimator.addListener(
            NativeDisplayAnimatorListener(
                this,
                0
            )
        )

        hideAnimator.addListener(
            NativeDisplayAnimatorListener(
                this,
                1
            )
        )
        //Setting the visibility of the native display layout to GONE by default
        visibility = View.GONE

        // Kept nullable; every CleverTap call in this class goes through a safe call, so a null
        // instance only skips the event pushes.
        this.cleverTap = CleverTapAPI.getDefaultInstance(getContext(), null)
    }

    @OnClick(R.id.layoutDisplayUnit)
    fun displayUnitClick() {
        // Hidden at once, without the fade that closeDisplayUnit uses.
        this.visibility = View.GONE
        /*
         * Pushing the clicked event to CleverTap
         */
        val cleverTapInstance = this.cleverTap
        cleverTapInstance?.pushDisplayUnitClickedEventForID(displayUnit!!.unitID)

        val displayUnitCurrent: CleverTapDisplayUnit? = displayUnit
        if (displayUnitCurrent != null) {
            val jsonObject = displayUnitCurrent.customExtras
            // Routing runs only when the custom extras are non-empty. It is converted to JSON and parsed into
            // RouteData.
            if (!jsonObject.isNullOrEmpty()) {

                // The title of the first content entry is sent to Mixpanel and also copied into
                // the route data.
                val cleverTapDisplayUnitContent = displayUnitCurrent.contents.get(0)
                val title = cleverTapDisplayUnitContent.title
                MixpanelEvents.trackBottomInAppClick(title)

                val activityCurrent = activity!!
                val intent = activityCurrent.intent
                // Uses the activity saved when the unit was shown; a null page type falls back to
                // Homepage.
                val router = NativeDisplayRouter(activityCurrent, intent, analytics ?: PageType.Homepage)
                val routeData =
                    GsonHelper.getInstance().fromJson(RouteData::class.java, JSONObject(jsonObject).toString()) as RouteData?

                router.routeData = routeData
                // Gson may return null; the title is applied before routing starts.
                routeData?.title = title
                router.startRouting()
            }
        }
    }

    @OnClick(R.id.imgDisplayUnitClose)
    fun closeDisplayUnit() {
        // Only fades the banner out; no CleverTap or Mixpanel event is pushed on close.
        hideAnimator.start()
    }
}
