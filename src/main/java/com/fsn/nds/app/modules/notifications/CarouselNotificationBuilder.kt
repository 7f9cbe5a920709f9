/*
 * Turns a delimited carousel string from a push payload into product entries, saves the
 * notification the first time it is shown, and renders a custom big-content notification with the
 * product at the stored position and the next one. Scrolling works by rebuilding with a position
 * extra in intentExtras: the first call (no position) saves routeData and records its id, and
 * later calls restore that id and read the position. Item binding is delegated to
 * NotificationHelper.bindCarouselItem, and the result is posted under one fixed id.
 */
package com.fsn.nds.app.modules.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.fsn.nds.R
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.objects.local.room.notifications.NotificationRepository
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.infrastructure.api.GsonHelper
import org.json.JSONArray
import org.json.JSONException

object CarouselNotificationBuilder {

    /**
     * Build carousel push notifications.
     *
     * @param context context used to build and show the notification.
     * @param intentExtras intent extras, holding the carousel position.
     * @param routeData the [RouteData] of the notification.
     * @param dataIntent intent belonging to this notification.
     */
    fun buildCarouselNotification(context: Context,
                                  intentExtras: Bundle,
                                  routeData: RouteData,
                                  dataIntent: Intent) {
        val routeCarouselData = routeData.carouselData
        // Nothing is shown for a null or blank carousel string.
        if (routeCarouselData.isNullOrBlank()) return

        // Products are separated by ;&!; and each product's fields by ;#$;, in the order sku,
        // title, image URL, then optional MRP, selling price and type.
        val tempCarousel = routeData.carouselData.split(";&!;")
        val newCarouselData: MutableList<RouteData> = ArrayList()
        for (tempProduct in tempCarousel) {
            val temp1 = tempProduct.split(";#$;")
            // Entries with fewer than three fields lack an image URL and are skipped; for example,
            // a product with only sku and title is dropped.
            if (temp1.size < 3) {
                continue
            }

            val product = RouteData()
            product.productSku = temp1[0]
            product.title = temp1[1]
            product.imageUrl = temp1[2]
            if (temp1.size >= 4) {
                product.mrp = temp1[3]
            }
            if (temp1.size >= 5) {
                product.sp = temp1[4]
            }
            // The notification-level destination type wins; the per-product sixth field is used
            // only when that is empty, and otherwise the type is empty.
            product.type = if (!TextUtils.isEmpty(routeData.productDestinationType)) {
                routeData.productDestinationType
            } else if (temp1.size >= 6) {
                temp1[5]
            } else {
                ""
            }
            product.productDestinationType = routeData.productDestinationType
            product.pwId = routeData.pwId
            product.pwTitle = routeData.pwTitle
            product.pwType = routeData.pwType
            product.pwImageUrl = routeData.pwImageUrl
            newCarouselData.add(product)
        }

        // If every entry was malformed, no notification is built.
        if (newCarouselData.isEmpty()) return

        // The delimited string is overwritten with the parsed products as JSON; both the saved
        // record and the array read below use this JSON.
        routeData.carouselData = GsonHelper.getInstance().toJson(newCarouselData)

        // No position extra means first display: the record is saved and its id is stored in the
        // extras so later rebuilds can restore it.
        if (!intentExtras.containsKey("position")) {
            val notificationRepository: NotificationRepository = NotificationRepository(context)
            notificationRepository.save(routeData)
            intentExtras.putString("carousel_notification_id", routeData.id.toString())
        } else if (intentExtras.containsKey("carousel_notification_id")) {
            routeData.id = intentExtras.getString("carousel_notification_id")?.toLong()
        }

        val instance: NotificationHelper = NotificationHelper.getInstance(context)
        val carouselPriority: Int = routeData.getNotificationPriority()
        val carouselData = routeData.carouselData
        try {
            val productsArray = JSONArray(carouselData)
            if (productsArray.length() > 0) {
                val carouselSize = productsArray.length()

                var displayedItem = 0
                if (intentExtras.containsKey("position")) {
                    val positionString = intentExtras.getString("position", "0")
                    // The position must be a decimal integer below carouselSize, since it is used
                    // directly as an array index below.
                    displayedItem = positionString.toInt()
                } else {
                    // Recorded in the extras handed to bindCarouselItem, so the first display
                    // counts as position 0.
                    intentExtras.putString("position", displayedItem.toString())
                }

                val left = displayedItem
                // The right slot shows the following product and wraps around: with 3 products and
                // position 2, left is 2 and center is (2+1)%3 = 0.
                val center = (left + 1) % carouselSize

                val notificationTitle = routeData.title
                val notificationSubTitle = routeData.subTitle
                val quoteText = routeData.quoteText

                val contentView: RemoteViews
                // From Android 12 the layout depends on the count: a two-slot carousel for several
                // products and a single view for one. Older versions use one big-content layout
                // for all counts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    contentView = if (carouselSize > 1) {
                        RemoteViews(context.packageName,
                                R.layout.layout_notification_big_carousel)
                    } else {
                        RemoteViews(context.packageName,
                                R.layout.layout_notification_carousel_single_view)
                    }
                } else {
                    contentView = RemoteViews(context.packageName,
                            R.layout.layout_notification_big_content_view)
                }

                // Recent Android requires a mutability flag on PendingIntents. FLAG_UPDATE_CURRENT
                // refreshes the extras of an existing one with request code 0.
                val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                val pending = PendingIntent.getActivity(context,
                        0, ScreenRouter.createNotificationNavigatorIntent(context, routeData,
                        dataIntent.getBundleExtra("BUNDLE_REMOTE_MSG")), flags)

                // push notification
                val builder = NotificationCompat.Builder(context, "channel_id_fashion")
                        .setContentTitle(notificationTitle)
                        .setContentText(notificationSubTitle)
                        .setPriority(carouselPriority)
                        .setSmallIcon(R.drawable.ic_notification_logo)
                        .setSubText(quoteText)
                        .setContentIntent(pending)
                        .setAutoCancel(false)
                        .setCustomBigContentView(contentView)
                        .setOnlyAlertOnce(true)
                contentView.setTextViewText(R.id.txt_title, notificationTitle)
                contentView.setTextViewText(R.id.txt_sub_title, notificationSubTitle)
                // The right arrow hides when the right slot holds the last product: with 4
                // products, position 2 shows items 2 and 3, and 2 == 4 - 2 hides it.
                contentView.setViewVisibility(CarouselSide.RIGHT.navigatorId, if (displayedItem == carouselSize - 2) View.GONE else View.VISIBLE)
                // The left arrow hides at the first position.
                contentView.setViewVisibility(CarouselSide.LEFT.navigatorId, if (displayedItem == 0) View.GONE else View.VISIBLE)

                // a link to view all products.
                val destinationActionText = routeData.destinationActionText
                if (!TextUtils.isEmpty(destinationActionText)) {
                    contentView.setTextViewText(R.id.txt_view_all, destinationActionText)
                    contentView.setViewVisibility(R.id.txt_view_all, View.VISIBLE)
                } else {
                    contentView.setViewVisibility(R.id.txt_view_all, View.GONE)
                }
                // bind the current item, and the next one when there is more than one.
                instance.bindCarouselItem(context, displayedItem, carouselSize, routeData, contentView, productsArray.getJSONObject(left), intentExtras, CarouselSide.LEFT, dataIntent, builder)
                // With a single product, the right container and its arrow are hidden.
                if (carouselSize > 1) {
                    contentView.setViewVisibility(R.id.container_right, View.VISIBLE)
                    instance.bindCarouselItem(context, displayedItem, carouselSize, routeData, contentView, productsArray.getJSONObject(center), intentExtras, CarouselSide.RIGHT, dataIntent, builder)
                } else {
                    contentView.setViewVisibility(R.id.container_right, View.GONE)
                    contentView.setViewVisibility(R.id.btn_right, View.GONE)
                }
                val notification = builder.build()
                // The fixed id 2234 makes each rebuild replace the previous carousel instead of
                // stacking a new one.
                NotificationHelper.showNotification(context, notification, 2234)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
