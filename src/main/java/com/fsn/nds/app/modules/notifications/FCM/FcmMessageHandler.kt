/*
 * Turns incoming Firebase Cloud Messaging data messages into tracked, stored and displayed
 * notifications. processRemoteMessage flattens the message's data map into a JSONObject and passes
 * it to routeNotification. routeNotification parses that JSON into RouteData with Gson, records a
 * Push_Received CleverTap event, then picks one branch by payload type: forced logout, carousel,
 * timer, CleverTap push template, sticky, grid template, big image or plain. The sticky, big-image
 * and plain branches save the RouteData to NotificationRepository and finish with
 * postNotificationEvent, which sets the indicator preference and posts to the shared
 * notificationEvents LiveData. showVerloopNotification is a separate entry point that builds a
 * simple notification from a JSON string held in a Bundle.
 */
package com.fsn.nds.app.modules.notifications.FCM

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.events.RouteEvent
import com.fsn.nds.app.UserMetaDataStore
import com.fsn.nds.app.modules.home.fragments.LiveChatFragment
import com.fsn.nds.app.modules.notifications.CarouselNotificationBuilder
import com.fsn.nds.app.modules.notifications.NotificationHelper
import com.fsn.nds.app.modules.notifications.NotificationImageTarget
import com.fsn.nds.app.modules.notifications.TimerDismissRunnable
import com.fsn.nds.app.modules.notifications.TimerNotificationBuilder
import com.fsn.nds.app.modules.notifications.TimerNotificationStarter
import com.fsn.nds.app.modules.notifications.receiver.NotificationDismissReceiver
import com.fsn.nds.app.objects.GridData
import com.fsn.nds.app.objects.Image
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.local.room.notifications.NotificationRepository
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.infrastructure.api.GsonHelper
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.IOException
import java.net.URL

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class FcmMessageHandler : TokenHandler, NotificationHandler {
    companion object {
        @Volatile
        @JvmField
        var notificationEvents: MutableLiveData<Event<Boolean>>? = MutableLiveData()

        @JvmStatic
        fun postNotificationEvent(context: Context) {
            // The indicator flag is written before the event is posted, so an observer reacting to
            // the event already sees the flag set.
            AppPreferences.setNotificationIndicator(context, true)
            // postValue hands the value over to the main thread, so this may be called from the
            // messaging thread. Each call wraps a fresh Event(true).
            notificationEvents?.postValue(Event(true))
        }

        /**
         * Converts the data payload of the FCM message to JSON and routes it.
         */
        @JvmStatic
        fun processRemoteMessage(
            context: Context,
            remoteMessage: RemoteMessage,
            hostContext: Context,
            timerState: Int
        ) {
            // Any Throwable raised while parsing or inside routeNotification is caught here and
            // logged with tag "Fcm Error". That covers a Gson failure, a failed non-null cast, a
            // bad colour string and an index out of range, so none of them propagates out of this
            // method.
            try {
                val data = remoteMessage.data
                // An empty data map, as in a notification-only message, is ignored without
                // tracking or display.
                if (data.size > 0) {
                    val json = JSONObject()
                    for ((key, value) in data) {
                        // Every FCM data value is a String, and JSONObject.wrap returns a String
                        // unchanged. Nested JSON therefore stays text: a value {"a":1} is stored
                        // as the string "{\"a\":1}", not as an object, and must be parsed again
                        // later.
                        json.put(key, JSONObject.wrap(value))
                    }
                    // remoteMessage is passed along as well because the Bundle, the CleverTap
                    // template path and the viewed event need the original string map.
                    routeNotification(context, json, remoteMessage, hostContext, timerState)
                }
            } catch (e: Throwable) {
                Log.d("Fcm Error", "Error parsing FCM message", e)
            }
        }

        /**
         * Parses the payload into [RouteData], tracks the push-received event and shows
         * the notification that matches its type.
         */
        @JvmStatic
        fun routeNotification(
            context: Context,
            dataJson: JSONObject,
            remoteMessage: RemoteMessage,
            hostContext: Context,
            timerState: Int
        ) {
            // The whole payload is serialised again and mapped by Gson. If fromJson returns null,
            // the cast to non-null RouteData throws, and processRemoteMessage catches that.
            val data: String = dataJson.toString()
            val routeData = GsonHelper.getInstance()
                .fromJson(
                    RouteData::class.java,
                    data
                ) as RouteData
            // setId() runs before any branch reads routeData.id for notification ids and intent
            // extras.
            routeData.setId()
            // The raw string payload is copied into a Bundle because the CleverTap viewed event,
            // the navigator intents, the timer service and the grid click extras all take it in
            // this form.
            val bundle = Bundle()
            for ((key, value) in remoteMessage.data) {
                bundle.putString(key, value)
            }
            // A payload with an empty type returns here, before any tracking or display.
            if (TextUtils.isEmpty(routeData.type))
                return
            // Branch selection below uses this raw "type" string, compared case-insensitively and
            // defaulting to empty. The force_logout test is the exception: it matches
            // routeData.type exactly.
            val type = dataJson.optString("type", "")
            // A payload carrying carousel_notification_id skips both Push_Received and the viewed
            // event.
            if (!bundle.containsKey("carousel_notification_id")) {
                val params = HashMap<String, Any?>()
                // The common properties are filled in first, so the notification id and received
                // time are added on top of them. pushEvent then sends the map under the name
                // Push_Received.
                CleverTapEvents.addCommonProperties(context, "", params)
                params["notification_id"] = routeData.cleverTapNotificationId
                params["datetime"] = routeData.notificationReceivedDateTime
                CleverTapEvents.pushEvent(context, "Push_Received", params)
                // For push_template this step is skipped; that type is handed whole to CTFcmMessageHandler in
                // its own branch. For other types it runs only when getDefaultInstance returns non-null and
                // isIndia() is true.
                if (!"push_template".equals(type, ignoreCase = true)) {
                    val cleverTapApi = CleverTapAPI.getDefaultInstance(context, null)
                    if (cleverTapApi != null) {
                        val origin =
                            UserMetaDataStore.originKey
                        if (UserMetaDataStore.isIndia()) {
                            cleverTapApi.pushNotificationViewedEvent(bundle)
                        }
                    }
                }
            }
            // notificationHelper starts null and is filled by getInstance only inside some of the
            // branches.
            var notificationHelper: NotificationHelper? = null
            // force_logout shows nothing. It logs the user out, then posts a RouteEvent on the
            // EventBus for subscribers to act on; nothing is saved and the indicator is not set.
            if (routeData.type == "force_logout") {
                User.getInstance(context).logOut(context, true)
                EventBus.getDefault().post(
                    RouteEvent(
                        routeData
                    )
                )
            } else if ("carousel".equals(type, ignoreCase = true)) {
                // Building the carousel, including use of the navigator intent, is left to
                // CarouselNotificationBuilder. This branch neither saves to the repository nor
                // posts the notification event.
                val builder =
                    CarouselNotificationBuilder
                val intent = ScreenRouter.createNotificationNavigatorIntent(
                    context,
                    routeData,
                    bundle
                )
                builder.buildCarouselNotification(context, bundle, routeData, intent)
            } else if ("timer_notification".equals(type,
                    ignoreCase = true
                ) || "timer_notification_new".equals(type, ignoreCase = true)
            ) {
                // The starter is created on the first timer message and kept in its static field,
                // and later timer messages reuse it. manager is only handed to the delayed
                // runnable.
                if (TimerNotificationStarter.instance == null) {
                    TimerNotificationStarter.instance = TimerNotificationStarter()
                }
                val manager = TimerNotificationStarter.instance!!
                // Only timerState 1 does any work. Another state, notifications disabled for
                // hostContext, or a timerEndTime already in the past all leave this branch without
                // showing or saving anything. For example, an end time 1000 ms before now fails
                // the check.
                if (timerState == 1) {
                    if (AppUtils.areNotificationsEnabled2(hostContext) && routeData.timerEndTime > System.currentTimeMillis()) {
                        try {
                            // With no active timer, the service is started at once. Otherwise the
                            // current timer is first told to hide.
                            if (TimerNotificationBuilder.activeTimers.isEmpty()) {
                                TimerNotificationStarter.startTimerService(
                                    hostContext,
                                    bundle,
                                    routeData,
                                    timerState
                                )
                            } else {
                                // The intent goes through LocalBroadcastManager, so only receivers
                                // registered in this process for the DISMISS_TIMER_NOTIFICATION
                                // action see it.
                                val hideIntent = Intent("DISMISS_TIMER_NOTIFICATION")
                                hideIntent.putExtra(
                                    "HIDE_NOTIFICATION",
                                    true
                                )
                                val localBroadcastManager =
                                    LocalBroadcastManager.getInstance(hostContext)
                                localBroadcastManager.sendBroadcast(hideIntent)
                                // The new timer is not started directly here. TimerDismissRunnable
                                // gets the starter, host context, bundle, route data and state,
                                // and runs 500 ms later on the main looper, after the hide
                                // broadcast has been sent.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    TimerDismissRunnable(
                                        manager,
                                        hostContext,
                                        bundle,
                                        routeData,
                                        timerState
                                    ), 500
                                )
                            }
                            // The route is saved only after the start call or the scheduling
                            // returned. An exception from either skips the save and is swallowed
                            // by the empty catch.
                            NotificationRepository(hostContext).save(routeData)
                        } catch (e: Exception) {
                            //nothing to handle
                        }
                    }
                }
            } else if ("push_template".equals(type, ignoreCase = true)) {
                if (notificationHelper == null) notificationHelper =
                    NotificationHelper.getInstance(context)
                // The channel is created before CTFcmMessageHandler is handed the message. This branch neither
                // saves to the repository nor posts the notification event.
                NotificationHelper.createNotificationChannel(context)
                CTFcmMessageHandler()
                    .createNotification(context, remoteMessage)
            } else if ("sticky_notification".equals(type, ignoreCase = true)) {
                // The sticky notification is saved before it is built, so it is stored even if a
                // later step throws.
                NotificationRepository(context).save(routeData)
                val helper = NotificationHelper.getInstance(context)
                val intent = ScreenRouter.createNotificationNavigatorIntent(
                    context,
                    routeData,
                    bundle
                )
                // One id serves three roles: the posted notification id, the extra on the content
                // intent and the extra sent to NotificationDismissReceiver. The opened screen and
                // the dismiss receiver therefore both get the id this notification is shown under.
                val notificationId = routeData.id.toInt()
                intent.putExtra(
                    "com.fsn.nykaa.notificationId",
                    notificationId
                )
                // The request code is the current time cut to Int. A PendingIntent created earlier
                // for an equal Intent is then not matched and returned with its old extras.
                // FLAG_IMMUTABLE fixes the extras at creation.
                val resultPendingIntent = PendingIntent.getActivity(
                    context, System.currentTimeMillis().toInt(), intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                var bitmap: Bitmap? = null
                val bigImage = routeData.bigImageUrl
                try {
                    // The image is fetched synchronously before the notification is built.
                    // FirebasePerfUrlConnection wraps the stream so Firebase Performance records
                    // the request. decodeStream yields null for data it cannot decode, and use{}
                    // closes the stream in either case.
                    bitmap = FirebasePerfUrlConnection.openStream(
                        URL(bigImage)
                    ).use { BitmapFactory.decodeStream(it) }
                } catch (e: IOException) {
                    // Only IOException is caught. An empty or malformed bigImageUrl raises
                    // MalformedURLException, a subclass, so it also ends here and bitmap stays
                    // null.
                    e.printStackTrace()
                }
                // Dismissing works through a broadcast to NotificationDismissReceiver with action
                // "dismiss" and the notification id. It is attached below as the DISMISS action
                // button, not as the builder's delete intent.
                val deleteIntent = Intent(context.applicationContext, NotificationDismissReceiver::class.java)
                deleteIntent.action = "dismiss"
                deleteIntent.putExtra("com.fsn.nykaa.notificationId", notificationId)
                val pendingIntentCancel = PendingIntent.getBroadcast(
                    context.applicationContext,
                    System.currentTimeMillis().toInt(),
                    deleteIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )

                // The notification is marked both ongoing and auto-cancel, on channel
                // "channel_id_fashion", with the default notification sound. The large icon is set
                // from bitmap here and replaced below when no image was loaded.
                val builder = NotificationCompat.Builder(
                    context,
                    "channel_id_fashion"
                )
                    .setAutoCancel(true)
                    .setOngoing(true).setSound(
                        RingtoneManager.getDefaultUri(
                            RingtoneManager.TYPE_NOTIFICATION
                        )
                    )
                    .setSmallIcon(R.drawable.ic_notification_logo)
                    .setContentTitle(routeData.title)
                    .setSubText(routeData.quoteText).setContentText(
                        routeData.subTitle
                    ).setLargeIcon(bitmap).setPriority(routeData.notificationPriority)
                    .setContentIntent(resultPendingIntent)
                // With an image, BigPictureStyle shows it and bigLargeIcon(null) hides the large
                // icon while expanded. Without one, BigTextStyle is used and the bundled logo
                // becomes the large icon.
                if (bitmap != null) {
                    builder.setStyle(
                        NotificationCompat.BigPictureStyle().bigPicture(bitmap)
                            .bigLargeIcon(null as Bitmap?)
                    )
                } else {
                    builder.setStyle(NotificationCompat.BigTextStyle())
                    builder.setLargeIcon(
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.ic_big_logo_notification
                        )
                    )
                }
                // The optional button is labelled with destinationActionText and opens the same
                // content intent as a tap on the body.
                if (routeData.destinationActionText != null) builder.addAction(
                    0,
                    routeData.destinationActionText,
                    resultPendingIntent
                )
                // DISMISS is always added, so the sticky notification carries one or two actions.
                builder.addAction(
                    0,
                    "DISMISS",
                    pendingIntentCancel
                )
                NotificationHelper.showNotification(
                    context, builder.build(),
                    notificationId
                )
                // This sets the indicator and notifies notificationEvents observers, after the
                // notification has been shown.
                postNotificationEvent(context)
            } else if ("grid_template_notification".equals(type, ignoreCase = true)) {
                val intent = ScreenRouter.createNotificationNavigatorIntent(
                    context,
                    routeData,
                    bundle
                )
                // A grid notification needs non-null, non-empty grid data holding at least one
                // image. Missing either returns silently, with nothing saved or shown.
                val gridDataString: String? = routeData.getGridData()
                if (gridDataString == null || gridDataString.length == 0)
                    return
                val pendingIntent: PendingIntent
                // build pending intent for notification
                pendingIntent = PendingIntent.getActivity(
                    context, System.currentTimeMillis().toInt(), intent,
                    PendingIntent.FLAG_IMMUTABLE, bundle
                )
                val builder = NotificationCompat.Builder(
                    context,
                    "channel_id_fashion"
                )
                    .setPriority(
                        routeData.notificationPriority
                    )
                    .setSmallIcon(R.drawable.ic_notification_logo)
                // The subtext starts as the subtitle; on API 31 and later it is replaced by
                // quoteText when that is non-empty. setOnlyAlertOnce stops sound and vibration
                // from repeating if this id is posted again.
                builder.setSubText(routeData.subTitle)
                builder.setOnlyAlertOnce(true)
                builder.setAutoCancel(true)
                val remoteViews: RemoteViews
                val smallRemoteView: RemoteViews
                // GridData is parsed from the string kept in RouteData, since the nested payload
                // arrived as text.
                val getData: GridData? =
                    GsonHelper.getInstance().fromJson(
                        GridData::class.java,
                        gridDataString
                    ) as GridData?
                if (getData == null) return
                val images: ArrayList<Image>? = getData.image
                if (images == null || images.isEmpty()) return
                val sdkVersion = Build.VERSION.SDK_INT
                // All four corner radii come from dpToPx(10). GranularRoundedCorners takes
                // top-left, top-right, bottom-right and bottom-left, so every image corner is
                // rounded by the same amount.
                val width = AppUtils.dpToPx(10)
                val height = AppUtils.dpToPx(10)
                val dpTopx = AppUtils.dpToPx(10)
                builder.setContentIntent(pendingIntent)
                // Show header if SDK Version > 30. SDK Version >= 31 does not have a header
                if (sdkVersion >= 31) {
                    // The layouts used here have no header of their own, and
                    // DecoratedCustomViewStyle lets the system draw one. gridType "linear" picks
                    // the linear big layout; any other value picks the default grid layout.
                    if ("linear" == getData.gridType) remoteViews = RemoteViews(
                        context.packageName,
                        R.layout.layout_grid_notification_linear_wihtout_header
                    ) else remoteViews = RemoteViews(
                        context.packageName,
                        R.layout.layout_grid_notification_without_header
                    )
                    smallRemoteView =
                        RemoteViews(context.packageName, R.layout.layout_small_grid_notification_without_header)
                    builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    if (!TextUtils.isEmpty(routeData.quoteText)) builder.setSubText(routeData.quoteText)
                } else {
                    // Before API 31 the layouts carry their own header: a logo, a sub title and a
                    // time stamp, formatted as "hh:mm a" from the current time.
                    if ("linear" == getData.gridType) remoteViews = RemoteViews(
                        context.packageName,
                        R.layout.layout_grid_notification_linear_with_header
                    ) else remoteViews = RemoteViews(
                        context.packageName, R.layout.layout_grid_notification_with_header
                    )
                    smallRemoteView = RemoteViews(context.packageName, R.layout.layout_small_notification_with_header)
                    remoteViews.setImageViewResource(R.id.iv_small_logo, R.drawable.ic_timer_notification_logo)
                    smallRemoteView.setImageViewResource(R.id.iv_small_logo, R.drawable.ic_timer_notification_logo)
                    val quote = routeData.quoteText
                    if (quote != null) {
                        remoteViews.setTextViewText(
                            R.id.tv_notification_sub_title, quote
                        )
                        smallRemoteView.setTextViewText(
                            R.id.tv_notification_sub_title, quote
                        )
                    }
                    val time = AppUtils.formatTimestamp(
                        "hh:mm a",
                        System.currentTimeMillis()
                    )
                    remoteViews.setTextViewText(R.id.tv_notification_time, time)
                    smallRemoteView.setTextViewText(R.id.tv_notification_time, time)
                    // tv_notification_sub_title is set again here from routeData.quote, after the
                    // quoteText value above. On these versions, quote is what the header shows.
                    remoteViews.setTextViewText(
                        R.id.tv_notification_sub_title, routeData.quote
                    )
                    smallRemoteView.setTextViewText(
                        R.id.tv_notification_sub_title, routeData.quote
                    )
                }
                val title = routeData.title
                if (title != null) {
                    // Title and subtitle are read as HTML in compact mode, so tags such as <b> in
                    // the payload render as styling in both views.
                    val textTitle = Html.fromHtml(
                        title, Html.FROM_HTML_MODE_COMPACT
                    )
                    remoteViews.setTextViewText(R.id.tv_title, textTitle)
                    smallRemoteView.setTextViewText(R.id.tv_title, textTitle)
                }
                if (!TextUtils.isEmpty(routeData.subTitle)) {
                    val htmlMessage = Html.fromHtml(
                        routeData.subTitle, Html.FROM_HTML_MODE_COMPACT
                    )
                    remoteViews.setTextViewText(R.id.tv_description, htmlMessage)
                    smallRemoteView.setTextViewText(R.id.tv_description, htmlMessage)
                } else {
                    // An empty subtitle removes the description view from both layouts rather than
                    // leaving a blank line.
                    remoteViews.setViewVisibility(R.id.tv_description, View.GONE)
                    smallRemoteView.setViewVisibility(R.id.tv_description, View.GONE)
                }

                // Set small Remote View as custom content view
                builder.setCustomContentView(smallRemoteView)

                // Set background color
                val bgColor = routeData.bgColor
                if (!TextUtils.isEmpty(bgColor)) {
                    // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
                    // IllegalArgumentException otherwise. That ends this method, and
                    // processRemoteMessage logs it when the call came through there.
                    val color = Color.parseColor(bgColor)
                    remoteViews.setInt(R.id.rl_big_notification_container, "setBackgroundColor", color)
                    smallRemoteView.setInt(R.id.rl_small_notification_container, "setBackgroundColor", color)
                }

                // Set font color
                val fontColor = routeData.fontColor
                if (!TextUtils.isEmpty(fontColor)) {
                    // One font colour is applied to every text view id in both layouts, the header
                    // ids included.
                    val color = Color.parseColor(fontColor)
                    remoteViews.setTextColor(R.id.tv_title, color)
                    remoteViews.setTextColor(R.id.tv_description, color)
                    remoteViews.setTextColor(R.id.tv_notification_sub_title, color)
                    remoteViews.setTextColor(R.id.tv_notification_time, color)
                    remoteViews.setTextColor(R.id.tv_notification_title, color)
                    remoteViews.setTextColor(R.id.tv_header_bullet_1, color)
                    remoteViews.setTextColor(R.id.tv_header_bullet_2, color)
                    smallRemoteView.setTextColor(R.id.tv_title, color)
                    smallRemoteView.setTextColor(R.id.tv_description, color)
                    smallRemoteView.setTextColor(R.id.tv_notification_sub_title, color)
                    smallRemoteView.setTextColor(R.id.tv_notification_time, color)
                    smallRemoteView.setTextColor(R.id.tv_notification_title, color)
                    smallRemoteView.setTextColor(R.id.tv_header_bullet_1, color)
                    smallRemoteView.setTextColor(R.id.tv_header_bullet_2, color)
                }

                // Set remote views images
                val imageIds: ArrayList<Int> = arrayListOf(
                    R.id.img1,
                    R.id.img2, R.id.img3, R.id.img4
                )
                // urls runs parallel to images, so urls[i] and images[i] describe the same tile.
                val urls: MutableList<String?> = ArrayList()
                for (img in images) {
                    urls.add(img.imageUrl)
                }
                // messageId goes both to each image target and to the click extras, so both refer
                // to one notification id.
                val messageId = routeData.id.toInt()
                // Unused tiles are hidden by image count. 1 image hides img2 to img4; 2 hides img3
                // and img4, plus ll_bottom when gridType is "grid"; 3 hides img4; 4 or more hide
                // nothing. Only the big view is changed here.
                when (images.size) {
                    1 -> {
                        remoteViews.setViewVisibility(R.id.img3, View.GONE)
                        remoteViews.setViewVisibility(R.id.img2, View.GONE)
                        remoteViews.setViewVisibility(R.id.img4, View.GONE)
                    }

                    2 -> {
                        remoteViews.setViewVisibility(R.id.img4, View.GONE)
                        remoteViews.setViewVisibility(R.id.img3, View.GONE)
                        if ("grid" == getData.gridType) {
                            remoteViews.setViewVisibility(R.id.ll_bottom, View.GONE)
                        }
                    }

                    3 -> {
                        remoteViews.setViewVisibility(R.id.img4, View.GONE)
                    }

                    else -> {}
                }
                // For each image, Glide loads the URL asynchronously, rounds its corners and
                // delivers the bitmap to a NotificationImageTarget. That target holds the big
                // view, the id list, the index, the builder and the message id. This branch never
                // sets the big view on the builder and never posts the notification itself.
                for (i in images.indices) {
                    val imageUrl = urls[i]
                    val onClickPendingIntent: PendingIntent
                    val imageTarget = NotificationImageTarget(
                        remoteViews,
                        imageIds,
                        i,
                        builder,
                        context,
                        messageId
                    )
                    Glide.with(context).asBitmap().load(imageUrl)
                        .transform(
                            GranularRoundedCorners(
                                width.toFloat(),
                                height.toFloat(), dpTopx.toFloat(), dpTopx.toFloat()
                            )
                        )
                        .into(imageTarget)
                    // imageIds holds four ids, covering indices 0 to 3. A fifth image makes
                    // imageIds[4] throw IndexOutOfBoundsException, after its load was already
                    // queued.
                    val viewId = imageIds[i]
                    val image = images[i]
                    // Each tile opens its own deeplink with ACTION_VIEW, but only when some
                    // activity resolves it. Otherwise the tile gets no click handler.
                    val intentClosingNotification = Intent(Intent.ACTION_VIEW, Uri.parse(image.deeplink))
                    if (intentClosingNotification.resolveActivity(context.packageManager) != null) {
                        intentClosingNotification.putExtra(
                            "NotificationType",
                            "grid_template_notification"
                        )
                        intentClosingNotification.putExtra("wzrk_id", bundle.getString("wzrk_id"))
                        intentClosingNotification.putExtra("title", bundle.getString("title"))
                        intentClosingNotification.putExtra("nt", bundle.getString("nt"))
                        intentClosingNotification.putExtra("notificationId", messageId)
                        // Positions are 1-based: the tile at index 0 reports grid_position_clicked
                        // 1.
                        intentClosingNotification.putExtra(
                            "grid_position_clicked",
                            i + 1
                        )
                        // Tiles with different deeplinks differ in their Intent data URI. They
                        // keep separate PendingIntents even when created in the same millisecond
                        // with equal request codes.
                        onClickPendingIntent = PendingIntent.getActivity(
                            context, System.currentTimeMillis().toInt(), intentClosingNotification,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                        remoteViews.setOnClickPendingIntent(viewId, onClickPendingIntent)
                    }
                }
            } else if (!TextUtils.isEmpty(routeData.bigImageUrl)) {
                // A big-image notification is saved first. Both the custom path and the standard
                // path download the image synchronously. When no bitmap results, both fall back to
                // showRouteNotification without a picture.
                NotificationRepository(context).save(routeData)
                if (routeData.isCustomNotification) {
                    if (notificationHelper == null) notificationHelper =
                        NotificationHelper.getInstance(context)
                    val title = routeData.title
                    val subTitle = routeData.subTitle
                    val quoteText = routeData.quoteText
                    val smallImage = routeData.imageUrl
                    val bigImage = routeData.bigImageUrl
                    val intent = ScreenRouter.createNotificationNavigatorIntent(context, routeData, bundle)
                    val pendingIntent = PendingIntent.getActivity(
                        context, System.currentTimeMillis().toInt(), intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    var bitmap: Bitmap? = null
                    try {
                        val url = URL(bigImage)
                        val bm = FirebasePerfUrlConnection.openStream(url).use { BitmapFactory.decodeStream(it) }
                        bitmap = bm
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    val collapsed = RemoteViews(context.packageName, R.layout.layout_notif_collapsed)
                    val expanded = RemoteViews(context.packageName, R.layout.layout_notif_pic_expanded)
                    // The three payload colours are parsed together. If any parsing throws, all
                    // three fall back to the built-in defaults, so one bad colour replaces every
                    // colour.
                    val colors = try {
                        NotificationHelper.parseColors(
                            routeData.bgColor,
                            routeData.titleColor,
                            routeData.subTitleColor
                        )
                    } catch (e: Exception) {
                        NotificationHelper.parseColors(
                            "#FFE1F1",
                            "#EB001325",
                            "#EB001325"
                        )
                    }
                    // Both views get the same title, subtitle and colours.
                    NotificationHelper.bindTextAndColors(collapsed, colors, title, subTitle)
                    NotificationHelper.bindTextAndColors(expanded, colors, title, subTitle)
                    // The timer header is bound to the collapsed view only below Android 12 (API
                    // 31).
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        NotificationHelper.bindTimerHeader(collapsed, routeData)
                    }
                    // The expanded picture layout is used only when a bitmap exists. Without one,
                    // the two RemoteViews built above go unused and showRouteNotification shows a
                    // standard notification.
                    if (bitmap != null) {
                        expanded.setImageViewBitmap(R.id.n_big_image, bitmap)
                        NotificationHelper.showNotificationById(
                            context, NotificationCompat.Builder(
                                context,
                                "channel_id_fashion"
                            )
                                .setAutoCancel(true)
                                .setSmallIcon(R.drawable.ic_notification_logo)
                                .setSubText(quoteText)
                                .setPriority(routeData.notificationPriority)
                                .setCustomContentView(collapsed)
                                .setCustomBigContentView(expanded)
                                .setContentIntent(pendingIntent)
                                .build(), routeData.id
                        )
                    } else {
                        NotificationHelper.showRouteNotification(
                            routeData.notificationPriority,
                            context,
                            intent,
                            routeData,
                            title,
                            quoteText,
                            subTitle
                        )
                    }
                } else {
                    if (notificationHelper == null) notificationHelper =
                        NotificationHelper.getInstance(context)
                    val title = routeData.title
                    val subTitle = routeData.subTitle
                    val quoteText = routeData.quoteText
                    val smallImage = routeData.imageUrl
                    val bigImage = routeData.bigImageUrl
                    val intent = ScreenRouter.createNotificationNavigatorIntent(context, routeData, bundle)
                    val pendingIntent = PendingIntent.getActivity(
                        context, System.currentTimeMillis().toInt(), intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    var bitmap: Bitmap? = null
                    try {
                        val url = URL(bigImage)
                        val bm = FirebasePerfUrlConnection.openStream(url).use { BitmapFactory.decodeStream(it) }
                        bitmap = bm
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // The standard path uses BigPictureStyle with the default sound, and
                    // bigLargeIcon(null) hides the large icon when expanded.
                    if (bitmap != null) {
                        NotificationHelper.showNotificationById(
                            context, NotificationCompat.Builder(
                                context,
                                "channel_id_fashion"
                            )
                                .setAutoCancel(true)
                                .setSound(
                                    RingtoneManager.getDefaultUri(
                                        RingtoneManager.TYPE_NOTIFICATION
                                    )
                                )
                                .setSmallIcon(R.drawable.ic_notification_logo)
                                .setContentTitle(title)
                                .setSubText(quoteText).setContentText(
                                    subTitle
                                )
                                .setLargeIcon(bitmap)
                                .setPriority(
                                    routeData.notificationPriority
                                )
                                .setStyle(
                                    NotificationCompat.BigPictureStyle()
                                        .bigPicture(bitmap)
                                        .bigLargeIcon(null as Bitmap?)
                                )
                                .setContentIntent(pendingIntent)
                                .build(), routeData.id
                        )
                    } else {
                        NotificationHelper.showRouteNotification(
                            routeData.notificationPriority,
                            context,
                            intent,
                            routeData,
                            title,
                            quoteText,
                            subTitle
                        )
                    }
                }
                // This is reached after every path above, including the fallback without a
                // picture.
                postNotificationEvent(context)
            } else {
                // A payload without a big image ends up here. It is saved, then shown either as a
                // custom collapsed and expanded pair or through showRouteNotification.
                NotificationRepository(context).save(routeData)
                if (routeData.isCustomNotification) {
                    if (notificationHelper == null) notificationHelper =
                        NotificationHelper.getInstance(context)
                    val title = routeData.title
                    val quoteText = routeData.quoteText
                    val subTitle = routeData.subTitle
                    val intent = ScreenRouter.createNotificationNavigatorIntent(context, routeData, bundle)
                    val n = routeData.notificationPriority
                    val messageId = routeData.id
                    val pendingIntent = PendingIntent.getActivity(
                        context, System.currentTimeMillis().toInt(), intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    val collapsed = RemoteViews(context.packageName, R.layout.layout_notif_collapsed)
                    // This path has no image, so it uses layout_notif_expanded instead of the
                    // picture layout.
                    val expanded = RemoteViews(context.packageName, R.layout.layout_notif_expanded)
                    val colors = try {
                        NotificationHelper.parseColors(
                            routeData.bgColor,
                            routeData.titleColor,
                            routeData.subTitleColor
                        )
                    } catch (e: Exception) {
                        NotificationHelper.parseColors(
                            "#FFE1F1",
                            "#EB001325",
                            "#EB001325"
                        )
                    }
                    // Colours are parsed with the same all-or-nothing fallback as in the big-image
                    // path, then bound to both views.
                    NotificationHelper.bindTextAndColors(collapsed, colors, title, subTitle)
                    NotificationHelper.bindTextAndColors(expanded, colors, title, subTitle)
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        NotificationHelper.bindTimerHeader(collapsed, routeData)
                    }
                    val notification = NotificationCompat.Builder(
                        context,
                        "channel_id_fashion"
                    )
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notification_logo)
                        .setSubText(quoteText)
                        .setPriority(n)
                        .setCustomContentView(collapsed)
                        .setCustomBigContentView(expanded)
                        .setContentIntent(pendingIntent)
                        .build()
                    NotificationHelper.showNotificationById(context, notification, messageId)
                } else {
                    if (notificationHelper == null) notificationHelper =
                        NotificationHelper.getInstance(context)
                    val title = routeData.title
                    val quoteText = routeData.quoteText
                    val subTitle = routeData.subTitle
                    val intent = ScreenRouter.createNotificationNavigatorIntent(context, routeData, bundle)
                    NotificationHelper.showRouteNotification(
                        routeData.notificationPriority,
                        context,
                        intent,
                        routeData,
                        title,
                        quoteText,
                        subTitle
                    )
                }
                // Both plain paths set the indicator and notify observers after showing.
                postNotificationEvent(context)
            }
        }

        /**
         * Builds a simple notification from the JSON string under the "verloop" key. Nothing is
         * shown while LiveChatFragment reports being in the foreground, or when that string is
         * missing or empty.
         */
        @JvmStatic
        fun showVerloopNotification(context: Context, bundle: Bundle) {
            if (LiveChatFragment.isForeground) {
                return
            }
            val data = bundle.getString("verloop", "")
            if (TextUtils.isEmpty(data)) return
            try {
                // JSONObject parses the string first, so malformed JSON raises JSONException and
                // is caught below. Only that type is caught: a Gson error, or a null result
                // reaching the cast, propagates to the caller.
                val json = JSONObject(data)
                val routeData =
                    GsonHelper.getInstance()
                        .fromJson(
                            RouteData::class.java,
                            json.toString()
                        ) as RouteData
                // setId() runs before the navigator intent is built from routeData.
                routeData.setId()
                // type is forced to "verloop" after parsing, whatever the payload held, before the
                // navigator intent is built from it.
                routeData.type = "verloop"
                val helper = NotificationHelper.getInstance(context)
                val title = routeData.title
                // verloopText fills both the subtitle and the quote text.
                val subTitle = routeData.verloopText
                val quoteText = routeData.verloopText
                // Unlike the FCM path, no extras bundle is passed to the navigator intent here.
                val intent = ScreenRouter.createNotificationNavigatorIntent(context, routeData, null)
                val n = routeData.notificationPriority
                NotificationHelper
                    .showSimpleNotification(context, title, subTitle, quoteText, intent, n)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
