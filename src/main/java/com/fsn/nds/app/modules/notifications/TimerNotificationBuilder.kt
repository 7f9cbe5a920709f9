/*
 * Builds a high-priority notification whose custom layouts count down to RouteData.timerEndTime.
 * buildTimerNotification checks the data, downloads the optional big image into the shared
 * bigImage and configures the builder. It then gets the big and small RemoteViews from
 * createRemoteViews, which calls bindContentStyle below Android 12, then bindTimerViews and
 * bindActionButtons. Last, it posts a CountdownTimerRunnable to the main looper and returns the
 * built notification. Running timers live in the companion's activeTimers, keyed by notification
 * id; cancelTimer stops one and clears bigImage.
 */
package com.fsn.nds.app.modules.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import coil.compose.e0
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.notifications.receiver.NotificationDismissReceiver
import com.fsn.nds.app.objects.RouteData
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.net.URL

open class TimerNotificationBuilder {
     fun buildTimerNotification(
        context: Context,
        contentViewFlag: Bundle,
        routeData: RouteData,
        intent: Intent,
    ): Notification? {

        // Returns null, and starts no timer, when the end time is already reached or either
        // message is empty; for example, a timerEndTime equal to the current time fails the >=
        // check.
        if (System.currentTimeMillis() >= routeData.timerEndTime || TextUtils.isEmpty(routeData.timerStartMsg) || TextUtils.isEmpty(
                routeData.timerEndMsg
            )
        ) return null
        // The timer's end time doubles as the notification id
        val notificationId = routeData.timerEndTime.toInt()
        // Using the current time as the request code gives each call its own PendingIntent instead
        // of reusing one with a matching intent. contentViewFlag is passed as the activity launch
        // options.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                intent,
                PendingIntent.FLAG_IMMUTABLE,
                contentViewFlag
            )
        // The image is fetched synchronously, so this must run off the main thread. With an empty
        // URL, bigImage is cleared.
        if(TextUtils.isEmpty(routeData.bigImageUrl).not()) {
            try {
                // use closes the stream even if decoding fails. decodeStream returns null for data
                // it cannot decode, and bindTimerViews treats that the same as having no image.
                bigImage = FirebasePerfUrlConnection.openStream(URL(routeData.bigImageUrl)).use {
                    BitmapFactory.decodeStream(it)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                bigImage = null
            }
        } else {
            bigImage = null
        }

        // The builder is set ongoing for non-cancelable routes, so the user cannot swipe them
        // away. setOnlyAlertOnce stops the sound from replaying when the same notification is
        // shown again.
        val builder =
            NotificationCompat.Builder(context, "channel_id_fashion")
                .setSmallIcon(R.drawable.ic_timer_notification_logo)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(!routeData.isCancelable)
                .setAutoCancel(true)

       return builder.let { notificationBuilder ->
            val dismissIntent = Intent(context, NotificationDismissReceiver::class.java)
            // The delete intent uses the same receiver, extra and request code as the dismiss
            // button in bindActionButtons, so both resolve to one broadcast PendingIntent.
            dismissIntent.putExtra("com.fsn.nykaa.notificationId", notificationId)

            notificationBuilder.setDeleteIntent(
                PendingIntent.getBroadcast(
                    context.applicationContext,
                    notificationId,
                    dismissIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
                .setContentIntent(pendingIntent)

            val remoteViewPair =
                createRemoteViews(
                    notificationId,
                    pendingIntent,
                    context,
                    notificationBuilder,
                    routeData
                )
            // The pair holds the expanded layout first and the collapsed layout second.
            val bigRemoteView = remoteViewPair.first
            val smallRemoteView = remoteViewPair.second

            notificationBuilder.setCustomContentView(smallRemoteView)
                .setCustomBigContentView(bigRemoteView)

            NotificationHelper.getInstance(context)
            NotificationHelper.createNotificationChannel(context)

            // This is measured after the image download, so it can be shorter than the time left
            // when the call began; for example, 120000 ms left gives a tick interval of 1200 ms.
            val remainingMillis = routeData.timerEndTime - System.currentTimeMillis()
            // The progress bar advances in 100 steps over the remaining time
            val tickIntervalMillis = remainingMillis / 100

            // CountDownTimer needs a Looper on the thread that creates it, so the runnable is
            // posted to the main looper instead of running on the calling thread, and the
            // countdown starts asynchronously.
            Handler(Looper.getMainLooper()).post(
                CountdownTimerRunnable(
                    notificationId,
                    remainingMillis,
                    tickIntervalMillis,
                    pendingIntent,
                    context,
                    notificationBuilder,
                    this,
                    routeData
                )
            )

            // This only returns the Notification; nothing here posts it to the notification
            // manager.
            notificationBuilder.build()
        }
    }

    /**
     * On Android 12 and later, headerless layouts plus DecoratedCustomViewStyle let the system
     * draw the header and show quoteText as sub text. Earlier versions use full layouts, and
     * bindContentStyle fills in their logo, time and colours. Timer content and action buttons are
     * bound the same way on both paths, and because the method is open, a subclass can replace the
     * whole pairing.
     */
    open fun createRemoteViews(
        notificationId: Int,
        pendingIntent: PendingIntent,
        context: Context,
        notificationBuilder: NotificationCompat.Builder,
        routeData: RouteData
    ): Pair<RemoteViews, RemoteViews> {
        val bigRemoteView: RemoteViews
        val smallRemoteView: RemoteViews

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bigRemoteView = RemoteViews(
                context.packageName,
                R.layout.layout_timer_notification_big_without_header
            )
            smallRemoteView =
                RemoteViews(
                    context.packageName,
                    R.layout.layout_timer_notification_default_without_header
                )
            notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            if (TextUtils.isEmpty(routeData.quoteText).not()) {
                notificationBuilder.setSubText(routeData.quoteText)
            }
        } else {
            bigRemoteView = RemoteViews(
                context.packageName,
                R.layout.layout_timer_notification_big_content
            )
            smallRemoteView =
                RemoteViews(context.packageName, R.layout.layout_timer_notification_default)
            bindContentStyle(bigRemoteView, smallRemoteView, routeData)
        }

        bindTimerViews(bigRemoteView, smallRemoteView, routeData)

        bindActionButtons(
            bigRemoteView,
            routeData,
            notificationId,
            context,
            pendingIntent
        )

        if (TextUtils.isEmpty(routeData.destinationActionText).not())
            with(bigRemoteView) {
                setTextViewText(R.id.tv_view,routeData.destinationActionText)
                setOnClickPendingIntent(R.id.tv_view, pendingIntent)
            }
        else {
            bigRemoteView.setViewVisibility(R.id.tv_view,View.GONE)
        }
        // buildTimerNotification relies on this order: big view first, small view second.
        return Pair(bigRemoteView, smallRemoteView)
    }

    /**
     * Sets the starting state: the start message as title, the description hidden when subTitle is
     * empty, progress at 0 of 100, the shared bigImage shown or hidden, and an optional timer text
     * colour.
     */
    open fun bindTimerViews(
        bigRemoteView: RemoteViews,
        smallRemoteView: RemoteViews,
        timerData: RouteData
    ) {
        timerData.timerStartMsg?.let {
            bigRemoteView.setTextViewText(R.id.tv_title, it)
            smallRemoteView.setTextViewText(R.id.tv_title, it)
        }
        if (TextUtils.isEmpty(timerData.subTitle).not()) {
            bigRemoteView.setTextViewText(R.id.tv_description, timerData.subTitle)
            smallRemoteView.setTextViewText(R.id.tv_description, timerData.subTitle)
        } else {
            bigRemoteView.setViewVisibility(R.id.tv_description, View.GONE)
            smallRemoteView.setViewVisibility(R.id.tv_description, View.GONE)
        }

        val progressColor = timerData.progressColor
        // RemoteViews.setColorStateList exists only from API 31, so older versions keep the
        // layout's own progress tint. A null progressColor falls back to the fixed default colour
        // string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bigRemoteView.setColorStateList(
                R.id.pb_progress,
                "setProgressTintList",
                ColorStateList.valueOf(
                    Color.parseColor(progressColor ?: "#C42163")
                )
            )
            smallRemoteView.setColorStateList(
                R.id.pb_progress,
                "setProgressTintList",
                ColorStateList.valueOf(
                    Color.parseColor(progressColor ?: "#C42163")
                )
            )
        }
        // A maximum of 100 matches the tick interval of remainingMillis / 100. Progress 0 is the
        // start and 100 is the finished state.
        bigRemoteView.setProgressBar(R.id.pb_progress, 100, 0, false)
        smallRemoteView.setProgressBar(R.id.pb_progress, 100, 0, false)
        if(bigImage!=null) {
            bigRemoteView.setViewVisibility(R.id.iv_notification,View.VISIBLE)
            bigRemoteView.setImageViewBitmap(R.id.iv_notification, bigImage)
        } else
        {
            bigRemoteView.setViewVisibility(R.id.iv_notification,View.GONE)
        }
        // parseColor throws IllegalArgumentException on any string it cannot parse, and that
        // exception propagates out of buildTimerNotification.
        if(TextUtils.isEmpty(timerData.timerColor).not()) {
            val colorVal = Color.parseColor(timerData.timerColor)
            bigRemoteView.setTextColor(R.id.tv_timer, colorVal)
            smallRemoteView.setTextColor(R.id.tv_timer, colorVal)
        }
    }

    /**
     * Sets the ended look: progress full at 100 of 100, timer text hidden on both layouts and
     * timerEndMsg as the title. It only changes the RemoteViews, so the notification must be
     * posted again for the change to show.
     */
    open fun bindFinishedState(
        bigRemoteView: RemoteViews,
        smallRemoteView: RemoteViews,
        timerData: RouteData
    ) {
        bigRemoteView.setProgressBar(R.id.pb_progress, 100, 100, false)
        smallRemoteView.setProgressBar(R.id.pb_progress, 100, 100, false)

        bigRemoteView.setViewVisibility(R.id.tv_timer, View.GONE)
        bigRemoteView.setTextViewText(R.id.tv_title, timerData.timerEndMsg)

        smallRemoteView.setViewVisibility(R.id.tv_timer, View.GONE)
        smallRemoteView.setTextViewText(R.id.tv_title, timerData.timerEndMsg)
    }

    companion object {
        /**
         * Keyed by notification id. CountdownTimerRunnable adds entries on the main looper and
         * cancelTimer removes them; LinkedHashMap keeps insertion order.
         */
        val activeTimers = LinkedHashMap<Int, CountDownTimer?>()
        /**
         * One slot shared by every build: each new build overwrites it and cancelTimer clears it,
         * so it reflects only the most recent download.
         */
        var bigImage : Bitmap?=null
        val lazyImageLoader = lazy(e0.d)

        /**
         * Always shows the dismiss control and points it at the dismiss receiver with the
         * notification id. The view control appears only when destinationActionText is set, and
         * actionTextColor, when set, colours both controls.
         */
        fun bindActionButtons(
            bigRemoteView: RemoteViews,
            timerData: RouteData,
            notificationId: Int,
            context: Context,
            pendingIntent: PendingIntent
        ) {
            bigRemoteView.setViewVisibility(R.id.tv_dismiss, View.VISIBLE)


            val dismissIntent = Intent(context, NotificationDismissReceiver::class.java)
            dismissIntent.putExtra("com.fsn.nykaa.notificationId", notificationId)
            bigRemoteView.setOnClickPendingIntent(
                R.id.tv_dismiss,
                PendingIntent.getBroadcast(
                    context.applicationContext,
                    notificationId,
                    dismissIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )

            if (TextUtils.isEmpty(timerData.destinationActionText).not())
                with(bigRemoteView) {
                    setOnClickPendingIntent(R.id.tv_view, pendingIntent)
                    setTextViewText(R.id.tv_view,timerData.destinationActionText)
                }
            else {
                bigRemoteView.setViewVisibility(R.id.tv_view,View.GONE)
            }
            if (TextUtils.isEmpty(timerData.actionTextColor).not()) {
                val colorVal = Color.parseColor(timerData.actionTextColor)
                bigRemoteView.setTextColor(R.id.tv_dismiss, colorVal)
                bigRemoteView.setTextColor(R.id.tv_view, colorVal)
            }
        }

        /**
         * Used only below Android 12, where the custom layout draws its own header: logo,
         * quoteText, build time and the optional background and font colours.
         */
        fun bindContentStyle(
            bigRemoteView: RemoteViews,
            smallRemoteView: RemoteViews,
            timerData: RouteData
        ) {
            bigRemoteView.setImageViewResource(
                R.id.iv_small_logo,
                R.drawable.ic_timer_notification_logo
            )
            smallRemoteView.setImageViewResource(
                R.id.iv_small_logo,
                R.drawable.ic_timer_notification_logo
            )

            timerData.quoteText?.let {
                bigRemoteView.setTextViewText(R.id.tv_notification_sub_title, it)
                smallRemoteView.setTextViewText(R.id.tv_notification_sub_title, it)
            }

            // Formatted once at build time as 12-hour time with AM/PM; nothing here updates it
            // later.
            val timeStamp = AppUtils.formatTimestamp("hh:mm a", System.currentTimeMillis())
            bigRemoteView.setTextViewText(R.id.tv_notification_time, timeStamp)
            smallRemoteView.setTextViewText(R.id.tv_notification_time, timeStamp)

            // The two layouts use different container ids, so each needs its own
            // setBackgroundColor call.
            if (TextUtils.isEmpty(timerData.bgColor).not()) {
                bigRemoteView.setInt(
                    R.id.rl_big_notification_container,
                    "setBackgroundColor",
                    Color.parseColor(timerData.bgColor)
                )
                smallRemoteView.setInt(
                    R.id.rl_small_notification_container,
                    "setBackgroundColor",
                    Color.parseColor(timerData.bgColor)
                )
            }

            if (TextUtils.isEmpty(timerData.fontColor).not()) {
                val textColor = Color.parseColor(timerData.fontColor)

                bigRemoteView.setTextColor(R.id.tv_notification_title, textColor)
                bigRemoteView.setTextColor(R.id.tv_notification_sub_title, textColor)
                bigRemoteView.setTextColor(R.id.tv_notification_time, textColor)
                bigRemoteView.setTextColor(R.id.tv_header_bullet_1, textColor)
                bigRemoteView.setTextColor(R.id.tv_header_bullet_2, textColor)

                smallRemoteView.setTextColor(R.id.tv_notification_title, textColor)
                smallRemoteView.setTextColor(R.id.tv_notification_sub_title, textColor)
                smallRemoteView.setTextColor(R.id.tv_notification_time, textColor)
                smallRemoteView.setTextColor(R.id.tv_header_bullet_1, textColor)
                smallRemoteView.setTextColor(R.id.tv_header_bullet_2, textColor)
            }
        }

        /**
         * Stops and removes the timer for this id when one is registered; an id mapped to null
         * stays in the map. bigImage is cleared in every case, even for an unknown id.
         */
        fun cancelTimer(notificationId: Int) {
            if (activeTimers.containsKey(notificationId)) {
                activeTimers[notificationId]?.let {
                    it.cancel()
                    activeTimers.remove(notificationId)
                }
            }
            bigImage = null
        }
    }
    
}
