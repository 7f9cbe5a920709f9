/*
 * Builds the custom RemoteViews for countdown-timer notifications on top of the base timer
 * builder, overriding layout creation and the running and finished bindings. createRemoteViews
 * picks headerless layouts with a decorated style on Android 12+, or self-headed layouts before
 * that. It then binds texts, image, action buttons, theming and timer colors into both views.
 * applyTimerColors is a shared static step that both createRemoteViews and bindTimerViews call
 * with the same route data. bindFinishedState hides the timer and shows the end message, and the
 * companion holds one lazily created instance.
 */
package com.fsn.nds.app.modules.notifications.timer

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import androidx.core.graphics.toColorInt
import com.fsn.nds.R
import com.fsn.nds.app.modules.notifications.TimerNotificationBuilder as BaseTimerNotificationBuilder
import com.fsn.nds.app.objects.RouteData

/**
 * Builder for creating specialized Timer/Countdown notifications.
 *
 * This class extends [BaseTimerNotificationBuilder] and provides custom RemoteViews layouts
 * for timer-based events.
 */
@StabilityInferred(parameters = 0)
class TimerNotificationBuilder : BaseTimerNotificationBuilder() {

    /**
     * Builds the expanded and collapsed timer layouts and binds the texts, action and colors
     * from [routeData] to them.
     *
     * @return The expanded and the collapsed RemoteViews, in that order.
     */
    override fun createRemoteViews(
        notificationId: Int,
        pendingIntent: PendingIntent,
        mContext: Context,
        notificationBuilder: NotificationCompat.Builder,
        routeData: RouteData
    ): Pair<RemoteViews, RemoteViews> {
        val bigView: RemoteViews
        val smallView: RemoteViews
        // Android 12+ decorates custom views itself, so the layouts without header are used there;
        // older versions use the layouts with their own header.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12+
            smallView = RemoteViews(mContext.getPackageName(), R.layout.layout_new_timer_notification_default_without_header)
            bigView = RemoteViews(mContext.getPackageName(), R.layout.layout_new_timer_notification_big_without_header)

            // The decorated style has the system draw its own header around the headerless
            // layouts. quoteText becomes the sub text only on this path, and a null or empty value
            // sets no sub text.
            notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            if (routeData.quoteText != null && !TextUtils.isEmpty(routeData.quoteText)) {
                notificationBuilder.setSubText(routeData.quoteText)
            }
        } else {
            smallView = RemoteViews(mContext.getPackageName(), R.layout.layout_new_timer_notification_default)
            bigView = RemoteViews(mContext.getPackageName(), R.layout.layout_new_timer_notification_big_content)

            // bindContentStyle runs only for the self-headed pre-Android-12 layouts; on 12+ the
            // decorated style set above takes its place.
            bindContentStyle(bigView, smallView, routeData)
        }
        // We bind the timer-specific data (title, description) to these views.
        bindTimerViews(bigView, smallView, routeData)
        // Binds the action buttons of the notification
        bindActionButtons(bigView, routeData, notificationId, mContext, pendingIntent)

        // --- DYNAMIC THEMING ---
        var bgColor = routeData.bgColor

        // A null or empty bgColor skips all theming, leaving the layout and system default colors.
        if (bgColor != null && !bgColor.isEmpty()) {
            // The split uses S_V2 (API 32), not S. On API 31 the headerless layouts are used but
            // their root containers are still painted, while 32 and up colorize the notification
            // instead: SDK 31 takes this branch, SDK 33 the else branch.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
                // Older versions: Apply background color directly to the RemoteView root
                try {
                    // toColorInt throws IllegalArgumentException on an unparseable string. It is
                    // evaluated before the first setInt, so a bad value leaves both containers
                    // unpainted and only logs the stack trace.
                    bigView.setInt(R.id.rl_big_notification_container, "setBackgroundColor", bgColor.toColorInt())
                    smallView.setInt(R.id.rl_small_notification_container, "setBackgroundColor", bgColor.toColorInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Android 12L+: colorize the notification itself
                try {
                    // bgColor must parse as a color string such as "#FF5722". A parse failure here
                    // is caught, as in the older branch above.
                    notificationBuilder.setColorized(true).setColor(bgColor.toColorInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The tv_view action exists only in the big view. With text it fires the same
        // pendingIntent passed in; with null or empty text it is hidden.
        if (!TextUtils.isEmpty(routeData.destinationActionText)) {
            bigView.setTextViewText(R.id.tv_view, routeData.destinationActionText)
            bigView.setOnClickPendingIntent(R.id.tv_view, pendingIntent)
        } else {
            bigView.setViewVisibility(R.id.tv_view, View.GONE)
        }

        applyTimerColors(bigView, smallView, routeData)
        // Callers receive the expanded view first and the collapsed view second.
        return Pair<RemoteViews, RemoteViews>(bigView, smallView)
    }

    /**
     * Binds the running state: the title from timerStartMsg and the description from subTitle,
     * both parsed as HTML into both views. A null timerStartMsg leaves the layout's title
     * untouched, while an empty subTitle hides the description in both views. It also applies the
     * timer colors.
     */
    override fun bindTimerViews(
        bigContentView: RemoteViews,
        smallContentView: RemoteViews,
        routeData: RouteData
    ) {
        routeData.timerStartMsg?.let {
            val htmlText: Spanned = Html.fromHtml(
                it, Html.FROM_HTML_MODE_COMPACT
            )
            bigContentView.setTextViewText(R.id.tv_title, htmlText)
            smallContentView.setTextViewText(R.id.tv_title, htmlText)
        }

        if (!TextUtils.isEmpty(routeData.subTitle)) {
            val htmlText: Spanned = Html.fromHtml(
                routeData.subTitle, Html.FROM_HTML_MODE_COMPACT
            )
            bigContentView.setTextViewText(R.id.tv_description, htmlText)
            smallContentView.setTextViewText(R.id.tv_description, htmlText)
        } else {
            bigContentView.setViewVisibility(R.id.tv_description, View.GONE)
            smallContentView.setViewVisibility(R.id.tv_description, View.GONE)
        }

        // A null bigImage hides the image view in the big layout; the small layout gets no image
        // binding.
        if (bigImage != null) {
            bigContentView.setViewVisibility(R.id.iv_notification, View.VISIBLE)
            bigContentView.setImageViewBitmap(R.id.iv_notification, bigImage)
        } else {
            bigContentView.setViewVisibility(R.id.iv_notification, View.GONE)
        }
        applyTimerColors(bigContentView, smallContentView, routeData)
    }

    /**
     * Binds the ended state: the timer container is hidden in both views and the title is replaced
     * by timerEndMsg parsed as HTML. A null or empty end message keeps whatever title was bound
     * before.
     */
    override fun bindFinishedState(
        bigContentView: RemoteViews,
        smallContentView: RemoteViews,
        routeData: RouteData
    ) {
        bigContentView.setViewVisibility(R.id.fl_timer_container, View.GONE)
        smallContentView.setViewVisibility(R.id.fl_timer_container, View.GONE)

        if (routeData.timerEndMsg.isNullOrEmpty().not()) {
            val htmlText: Spanned = Html.fromHtml(
                routeData.timerEndMsg, Html.FROM_HTML_MODE_COMPACT
            )
            bigContentView.setTextViewText(R.id.tv_title, htmlText)
            smallContentView.setTextViewText(R.id.tv_title, htmlText)
        }
    }

    companion object {
        @JvmField
        val timerStateHolder = lazy {
            TimerNotificationBuilder()
        }

        /**
         * Applies the timer border, background and text colors from the route data
         * to both layouts; missing colors hide the matching views.
         */
        @JvmStatic
        fun applyTimerColors(
            bigView: RemoteViews,
            smallView: RemoteViews,
            notificationBannerData: RouteData
        ) {
            // One try covers every step, so the first bad color string stops the rest. For
            // example, an unparseable timerBorderColor means the background drawable and the text
            // color are never applied.
            try {
                if (notificationBannerData.timerBorderColor != null && !notificationBannerData.timerBorderColor.isEmpty()) {
                    smallView.setImageViewResource(R.id.iv_timer_border, R.drawable.count_down_timer_bg_4dp)
                    smallView.setInt(R.id.iv_timer_border, "setColorFilter", notificationBannerData.timerBorderColor.toColorInt())
                    bigView.setImageViewResource(R.id.iv_timer_border, R.drawable.count_down_timer_bg_4dp)
                    bigView.setInt(R.id.iv_timer_border, "setColorFilter", notificationBannerData.timerBorderColor.toColorInt())
                } else {
                    bigView.setViewVisibility(R.id.iv_timer_border, View.GONE)
                    smallView.setViewVisibility(R.id.iv_timer_border, View.GONE)
                }
                if (notificationBannerData.timerBgColor != null && !notificationBannerData.timerBgColor.isEmpty()) {
                    // With a border color set, the background uses the 2dp drawable; without one
                    // it uses the 4dp drawable. For example, border "#000000" with bg "#FFFFFF"
                    // gives a black-tinted 4dp border and a white-tinted 2dp background.
                    if ((notificationBannerData.timerBorderColor == null || notificationBannerData.timerBorderColor.isEmpty()
                            ).not()
                    ) {
                        smallView.setImageViewResource(R.id.iv_timer_bg, R.drawable.count_down_timer_bg_2dp)
                        bigView.setImageViewResource(R.id.iv_timer_bg, R.drawable.count_down_timer_bg_2dp)
                    } else {
                        smallView.setImageViewResource(R.id.iv_timer_bg, R.drawable.count_down_timer_bg_4dp)
                        bigView.setImageViewResource(R.id.iv_timer_bg, R.drawable.count_down_timer_bg_4dp)
                    }
                    smallView.setInt(R.id.iv_timer_bg, "setColorFilter", notificationBannerData.timerBgColor.toColorInt())
                    bigView.setInt(R.id.iv_timer_bg, "setColorFilter", notificationBannerData.timerBgColor.toColorInt())
                } else {
                    smallView.setViewVisibility(R.id.iv_timer_bg, View.GONE)
                    bigView.setViewVisibility(R.id.iv_timer_bg, View.GONE)
                }

                // A null or empty timerColor leaves the layout's own text color on tv_timer.
                if (!TextUtils.isEmpty(notificationBannerData.timerColor)) {
                    val colorInt: Int = notificationBannerData.timerColor.toColorInt()
                    bigView.setTextColor(R.id.tv_timer, colorInt)
                    smallView.setTextColor(R.id.tv_timer, colorInt)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
