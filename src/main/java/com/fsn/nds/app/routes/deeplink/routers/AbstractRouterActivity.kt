/*
 * Serves as a pass-through activity for deep links and notification taps: on creation it logs any
 * notification click, then opens the link in an external browser, relaunches the intent into
 * targetActivityClass as a new task, or hands control to a router. The router field is set in
 * onCreate and used again in onActivityResult, where a matching result resumes routing. The
 * browser branch, both route callbacks and any unhandled activity result end in finish(). When the
 * intent came from a push notification, onCreate also removes that notification from the tray.
 */
package com.fsn.nds.app.routes.deeplink.routers

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.fsn.nds.AppUtils
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.mixpanel.MixpanelTracker
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.routes.deeplink.core.AbstractDeeplinkRouter
import com.fsn.nds.app.routes.deeplink.core.RouteListener
import com.fsn.nds.app.routes.deeplink.core.RouterHolder
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.infrastructure.RemoteConfigManager
import org.json.JSONObject

abstract class AbstractRouterActivity<R : AbstractDeeplinkRouter?> :
    NdsBaseActivity(), RouterHolder<R?>, RouteListener<RouteData?> {
    /**
     * Set only on the routing branch of onCreate. It stays null after the browser and relaunch
     * branches, so onActivityResult then always finishes.
     */
    @JvmField
    var router: AbstractDeeplinkRouter? = null

    /**
     * True when the extras contain pt_id, or when NotificationType equals
     * grid_template_notification. Since && binds tighter than ||, a bundle with only pt_id already
     * qualifies.
     */
    open fun hasPushNotificationExtras(): Boolean {
        return intent != null && intent.extras != null &&
                (intent.extras!!.containsKey("pt_id") || intent.extras!!
                    .containsKey("NotificationType") && "grid_template_notification" == intent.extras!!
                    .get("NotificationType")
                        )
    }

    /**
     * Logs a push-notification tap to CleverTap and then Mixpanel. It does nothing unless
     * hasPushNotificationExtras holds.
     */
    open fun trackNotificationClick() {
        if (this.hasPushNotificationExtras()) {
            val intent = this.intent
            // Payload fields come from the BUNDLE_REMOTE_MSG bundle when present, and otherwise
            // from the intent's own extras.
            var bundle = intent.getBundleExtra("BUNDLE_REMOTE_MSG")
            if (bundle == null) {
                bundle = intent.extras
            }
            if (bundle != null) {
                val data = RouteData()
                data.wzrkId = bundle.getString("wzrk_id")
                data.title = bundle.getString("title")
                data.nt = bundle.getString("nt")
                val ptTitle = bundle.getString("pt_title")
                // A non-empty pt_title replaces nt. For example, pt_title "Sale" is logged as nt
                // "Sale" whatever nt held before.
                if (!TextUtils.isEmpty(ptTitle)) {
                    data.nt = ptTitle
                }
                data.setTrackingParams(bundle.getString("tracking_params"))
                val pageState = getCurrentPageMeta()
                // The extras!! is only reached after hasPushNotificationExtras confirmed that
                // extras are non-null. A value of -1 marks a non-grid notification and keeps
                // grid_position_clicked out of both payloads. A grid notification without a
                // grid_position_clicked extra also yields -1.
                val gridIndex =
                    if (intent.extras!!.containsKey("NotificationType") && "grid_template_notification" == intent.extras!!
                            .get("NotificationType")
                    ) intent.getIntExtra("grid_position_clicked", -1) else -1
                val notificationId = data.cleverTapNotificationId
                val cleverTapProps = java.util.HashMap<String?, Any?>()
                CleverTapEvents.addCommonProperties(this, "", cleverTapProps)
                cleverTapProps["notification_id"] = notificationId
                if (gridIndex != -1) {
                    cleverTapProps["grid_position_clicked"] = gridIndex
                }
                CleverTapEvents.pushEvent(
                    this,
                    "Notification_Clicked",
                    cleverTapProps
                )

                // The tracking value looked up for the notification title feeds the event property
                // and both registered Mixpanel properties.
                val pushNotificationVariableHit = data.getTrackingParams(
                    data.title
                )
                // interaction_location is notification_center when the current page meta reports
                // the Notification page. Otherwise it is notification_tray, including when there
                // is no page meta.
                val properties = JSONObject().put(
                    "push_notification_variable_hit", pushNotificationVariableHit
                ).put(
                    "interaction_location",
                    if (pageState?.page == EventTracker.PageType.Notification) "notification_center" else "notification_tray"
                )
                if (gridIndex != -1) {
                    properties.put("grid_position_clicked", gridIndex)
                }
                val mixpanelProps = JSONObject()
                // Each expiry is registered before registerProperties runs. The same hit value is
                // therefore stored under one key with expiry 1 and another with expiry 7.
                MixpanelTracker.registerPropertyExpiry(1, "push_notification_variable")
                mixpanelProps.put(
                    "push_notification_variable",
                    MixpanelTracker.propertyValue(pushNotificationVariableHit)
                )
                MixpanelTracker.registerPropertyExpiry(7, "push_notification_variable_7d")
                mixpanelProps.put(
                    "push_notification_variable_7d",
                    MixpanelTracker.propertyValue(pushNotificationVariableHit)
                )
                MixpanelTracker.registerProperties(mixpanelProps)
                MixpanelEvents.addCommonProperties(properties)
                MixpanelEvents.sendEvent(
                    "push_notification_clicked",
                    properties
                )
            }
        }
    }

    /**
     * Because these overrides are final, the router screen always reports no page type and always
     * skips the app update check, and subclasses cannot change either.
     */
    final override fun getCurrentPage(): EventTracker.PageType? {
        return null
    }

    final override fun shouldIgnoreAppUpdateForThisActivity(): Boolean {
        return true
    }

    /**
     * The destination used when onCreate relaunches the link as a fresh task.
     */
    abstract val targetActivityClass: Class<*>

    /**
     * Routing resumes through resolveRoute, and the activity stays open, only when a router exists
     * and the result is RESULT_OK for request code 678. Any other result, or a null router,
     * finishes the activity.
     */
    public final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (this.router != null) {
            var handled = false
            if (resultCode == RESULT_OK && requestCode == 678) {
                this.router!!.resolveRoute()
                handled = true
            }

            if (handled) {
                return
            }
        }

        this.finish()
    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracking runs before any branch below, so the click is logged even when the link then
        // opens in a browser.
        this.trackNotificationClick()
        val dataUri = this.intent.data
        var openInBrowser = false
        if (dataUri != null && dataUri.path != null) {
            val config = RemoteConfigManager.getCachedConfig(
                AppConfig::class.java, "appConfig"
            ) as AppConfig?
            // Remote config paths take precedence over the bundled list
            val browserPaths =
                if ((config != null) && config.browserUrlPaths.isNotEmpty()) config.browserUrlPaths else this.resources
                    .getStringArray(com.fsn.nds.R.array.browser_urls).toList()
            // Matching is a substring test on the URI path. For example, with an entry "help", the
            // path /support/help/faq opens in the browser.
            openInBrowser = browserPaths.any { dataUri.path!!.contains(it) }
        }
        if (openInBrowser) {
            AppUtils.openInChromeOrBrowser(
                this, this.intent.data.toString()
            )
            this.finish()
        } else if (this.isTaskRoot || !User.getInstance(this).isAuthenticatedUser) {
            this.intent.setClass(
                this, this.targetActivityClass
            ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            this.intent.putExtra(
                Intent.EXTRA_REFERRER, this.getReferrer()
            )
            this.startActivity(this.intent)
        } else {
            // The router receives this activity before startRouting is called. This branch does
            // not finish, so the activity stays open until a route callback or onActivityResult
            // closes it.
            this.router = this.getRouter()
            this.router!!.activity = this
            this.router!!.startRouting()
        }

        // For push-notification intents the tray entry is cancelled using the notificationId
        // extra. Bundle.getInt yields 0 when that key is absent.
        val extras = this.intent.extras
        if (extras != null && (extras.containsKey("pt_id") || this.intent.extras!!
                .containsKey("NotificationType") && "grid_template_notification" == this.intent.extras!!
                .get(
                    "NotificationType"
                ))
        ) {
            val notificationManager =
                this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(extras.getInt("notificationId"))
        }
    }

    /**
     * Both route outcomes simply close this activity. Subclasses can still override onRouteFailed,
     * but onRouteSuccess is final.
     */
    final override fun onRouteSuccess(data: RouteData?, skipHomepage: Boolean) {
        this.finish()
    }

    override fun onRouteFailed(data: RouteData?) {
        this.finish()
    }
}
