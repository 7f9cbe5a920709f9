/*
 * Builds and posts notifications: plain text ones, ones that open a routed screen, and custom
 * RemoteViews carousels whose items each get a picture, tap targets and a formatted price line.
 * All posting goes through showNotification, which uses the static notificationManager. Only
 * getInstance assigns that field, so getInstance must run before any notification is shown.
 * Carousel images load through Glide on S and later, with CarouselImageTarget reposting the
 * notification, and are downloaded in place on older versions. Every builder here uses the channel
 * id channel_id_fashion, which showNotification and createNotificationChannel register on O and
 * later.
 */
package com.fsn.nds.app.modules.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.objects.RouteData;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.infrastructure.api.GsonHelper;
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideUtils;
import com.fsn.nds.infrastructure.imageloader.provider.glide.ImageRequestBuilder;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;

import kotlin.Triple;

import org.json.JSONObject;

public final class NotificationHelper {

    public static NotificationHelper instance = null;
    /**
     * Shared by all the static methods; it stays null until the first getInstance call.
     */
    public static NotificationManager notificationManager;

    /**
     * Lazily creates the single instance and, on that first call only, caches the
     * NotificationManager taken from the application context, so no activity context is held.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper();
            notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return instance;
    }

    public static void showNotification(Context context, Notification notification, int id) {
        // Registering the channel before every notify keeps it present on O and later; re-creating
        // a channel with an existing id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("channel_id_fashion", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        notificationManager.notify(id, notification);
    }

    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("channel_id_fashion", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    /**
     * The colors triple is read in the order container background, title, subtitle, which is the
     * order parseColors returns.
     */
    public static void bindTextAndColors(RemoteViews smallView, Triple<Integer, Integer, Integer> colors, String title, String subTitle) {

        smallView.setTextViewText(R.id.n_title, title);
        smallView.setTextViewText(R.id.n_subTitle, subTitle);
        // RemoteViews cannot call setBackgroundColor directly, so the method is invoked by name
        // with the int color.
        smallView.setInt(R.id.container, "setBackgroundColor", (int) colors.getFirst());
        smallView.setTextColor(R.id.n_title, (int) colors.getSecond());
        smallView.setTextColor(R.id.n_subTitle, (int) colors.getThird());

    }

    public static void bindTimerHeader(RemoteViews smallView, RouteData routeData) {
        smallView.setImageViewResource(R.id.iv_small_logo, R.drawable.ic_timer_notification_logo);

        // An empty quote leaves whatever text the layout already has in the subtitle view.
        if (!TextUtils.isEmpty(routeData.getQuoteText()))
            smallView.setTextViewText(R.id.tv_notification_sub_title, routeData.getQuoteText());

        smallView.setTextViewText(R.id.tv_notification_time, AppUtils.formatTimestamp("hh:mm a", System.currentTimeMillis()));

        smallView.setViewVisibility(R.id.n_header, View.VISIBLE);
    }

    /**
     * Each argument goes through Color.parseColor, which throws IllegalArgumentException for text
     * it cannot parse; for example, "#FF0000" becomes 0xFFFF0000.
     */
    public static Triple<Integer, Integer, Integer> parseColors(String containerColorHex, String titleColorHex, String subTitleHex) {
        int containerColor = Color.parseColor(containerColorHex);
        int titleColor = Color.parseColor(titleColorHex);
        int subTitleColor = Color.parseColor(subTitleHex);
        return new Triple<>(containerColor, titleColor, subTitleColor);
    }

    /**
     * Fills one side of a carousel notification from one item's JSON: title, subtitle, image, tap
     * targets and price. The prev/next buttons rebroadcast the extras with a new position, and a
     * tap on the container opens the screen that the item's route data describes.
     */
    public final void bindCarouselItem(Context context, int currentPosition, int itemsSize, RouteData routeData, RemoteViews remoteViews, JSONObject jsonObject,
                                  Bundle extras, CarouselSide carouselSide, Intent intent, NotificationCompat.Builder builder) {
        remoteViews.setTextViewText(carouselSide.textTitleId, jsonObject.optString("title"));
        remoteViews.setTextViewText(carouselSide.txtSubTitle, jsonObject.optString("sub_title"));
        String imageUrl = jsonObject.optString("image_url");

        float borderRadius = 12f; // border radius in DP

        // From S on, the image loads asynchronously and CarouselImageTarget reposts the
        // notification. Below S it is downloaded on the calling thread, so this must not run on
        // the main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // A multi-item carousel gets square corners, while a single item gets 12dp corners on
            // all four sides; itemsSize 1 gives radius 12 and itemsSize 2 gives 0.
            GranularRoundedCorners transformation = new GranularRoundedCorners(AppUtils.dpToPx((int) (itemsSize > 1 ? 0f : borderRadius)),
                    AppUtils.dpToPx((int) (itemsSize > 1 ? 0f : borderRadius)),
                    AppUtils.dpToPx((int) (itemsSize > 1 ? 0f : borderRadius)),
                    AppUtils.dpToPx((int) (itemsSize > 1 ? 0f : borderRadius)));
            ImageRequestBuilder<Bitmap> glide = GlideUtils.getGlide(context)
                    .asBitmap();
            // The target keeps remoteViews and builder and reposts the notification itself once
            // the bitmap arrives; the image is sized to 200 by 130 dp.
            glide.load(imageUrl)
                    .override(AppUtils.dpToPx(200), AppUtils.dpToPx(130))
                    .transform(transformation)
                    .into(new CarouselImageTarget(this, remoteViews, carouselSide, builder, context));
        } else {
            int imageViewResId = carouselSide.imageViewId;
            Bitmap myBitmap;
            // A malformed URL also raises an IOException subclass, so both a bad URL and a failed
            // download fall back to a blank 100 by 100 bitmap.
            try {
                URL url = new URL(imageUrl);
                try (InputStream input = FirebasePerfUrlConnection.openStream(url)) {
                    myBitmap = BitmapFactory.decodeStream(input);
                }
            } catch (IOException e) {
                e.printStackTrace();
                myBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            }
            remoteViews.setImageViewBitmap(imageViewResId, myBitmap);
        }
        // The item JSON is mapped onto RouteData, then given the parent notification's id so that
        // the item's route carries it.
        RouteData carouselItemRouteData = (RouteData) GsonHelper.getInstance().fromJson(RouteData.class, jsonObject.toString());
        carouselItemRouteData.setId(routeData.getId());

        // Navigation trace with itemsSize 5: at currentPosition 2 the left button sends position
        // "1" and the right button sends "3". At 0 the left side gets no button handler, and at 3
        // (itemsSize - 2) the right side gets none.
        if (carouselSide == CarouselSide.LEFT) {
            // At the first position there is nowhere to go back, so the item keeps the current
            // position and no previous-button intent is set.
            if (currentPosition == 0) {
                carouselItemRouteData.setSelectedCarouselPosition(currentPosition);
            } else {
                int val = currentPosition - 1;
                // extras is shared with the right side, but putExtras copies its entries into the
                // new Intent, so the value written here stays fixed in this PendingIntent.
                extras.putString("position", String.valueOf(val));
                carouselItemRouteData.setSelectedCarouselPosition(val);

                // Request code 1 here and 2 on the right keep the two broadcasts distinct. Their
                // intents differ only in extras, which PendingIntent matching ignores, so with a
                // single code FLAG_UPDATE_CURRENT would overwrite one with the other.
                PendingIntent nextPendingIntent = PendingIntent.getBroadcast(context,
                        1,
                        new Intent("com.google.android.c2dm.intent.RECEIVE")
                                .setPackage(context.getPackageName())
                                .putExtras(extras),
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(carouselSide.navigatorId, nextPendingIntent);
            }
            // Without a type, no tap action is attached to the container.
            if (!TextUtils.isEmpty(carouselItemRouteData.getType())) {
                Intent actionIntent = ScreenRouter.createNotificationNavigatorIntent(context, carouselItemRouteData, intent.getBundleExtra("BUNDLE_REMOTE_MSG"));
                // Request code 4 here and 5 on the right keep the two container actions from
                // replacing each other.
                PendingIntent actionPendingIntent = PendingIntent.getActivity(context, 4, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                remoteViews.setOnClickPendingIntent(CarouselSide.LEFT.containerId, actionPendingIntent);
            }
        } else {
            // itemsSize - 2 is treated as the last position for the right side, so there the item
            // keeps the current position and no next-button intent is set.
            if (currentPosition == itemsSize - 2) {
                carouselItemRouteData.setSelectedCarouselPosition(currentPosition);
            } else {
                int val = currentPosition + 1;
                extras.putString("position", String.valueOf(val));
                carouselItemRouteData.setSelectedCarouselPosition(val);

                PendingIntent nextPendingIntent = PendingIntent.getBroadcast(context,
                        2,
                        new Intent("com.google.android.c2dm.intent.RECEIVE")
                                .setPackage(context.getPackageName())
                                .putExtras(extras),
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(CarouselSide.RIGHT.navigatorId, nextPendingIntent);
            }

            if (!TextUtils.isEmpty(carouselItemRouteData.getType())) {
                Intent actionIntent = ScreenRouter.createNotificationNavigatorIntent(context, carouselItemRouteData, intent.getBundleExtra("BUNDLE_REMOTE_MSG"));
                PendingIntent actionPendingIntent = PendingIntent.getActivity(context, 5, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                remoteViews.setOnClickPendingIntent(CarouselSide.RIGHT.containerId, actionPendingIntent);
            }
        }

        // Missing price keys default to an empty string, which skips parsing and leaves that price
        // null.
        String mrp = jsonObject.optString("mrp", "");
        String sp = jsonObject.optString("sp", "");
        float rupeeWidth = AppUtils.density;
        // With no fraction digits this pattern rounds to whole numbers and groups by threes; for
        // example, 1999.5 becomes "2,000" and 12345 becomes "12,345".
        DecimalFormat formatter = new DecimalFormat("#,##,###,###");

        Float mrpValue = null;
        String mrpText = null;
        // Text that is not a number makes parseFloat throw; the exception is swallowed and that
        // price is treated as absent.
        try {
            if (mrp != null && mrp.length() > 0) {
                mrpValue = Float.parseFloat(mrp);
                mrpText = formatter.format(mrpValue);
            }
        } catch (Exception ignored) {
        }

        Float spValue = null;
        String spText = null;
        String percentOff = null;
        try {
            if (sp != null && sp.length() > 0) {
                spValue = Float.parseFloat(sp);
                spText = formatter.format(spValue);
                if (mrpValue != null) {
                    // Equal prices mean there is no discount, so the MRP is dropped and only the
                    // selling price remains.
                    if (spValue.floatValue() == mrpValue.floatValue()) {
                        mrpText = null;
                    }
                    // Example: mrp 1999 and sp 1499 give (500 / 1999) * 100 = 25.01, formatted as
                    // "25". Equal prices give 0, which leaves percentOff null.
                    double off = (mrpValue - spValue) / mrpValue * 100.0;
                    percentOff = (off != 0 ? formatter.format(off) : null);
                }
            }
        } catch (Exception ignored) {
        }


        SpannableStringBuilder priceBuilder = new SpannableStringBuilder();

        // with a selling price, it is shown bold and the MRP is struck through
        String strikedText = null;
        // After this swap, mrpText holds the bold headline price and strikedText the crossed-out
        // one; mrp 1999 and sp 1499 give "₹1,499 ₹1,999 25% Off".
        if (spText != null) {
            strikedText = mrpText;
            mrpText = spText;
        }

        if (mrpText != null) {
            String rupeeString = "₹" + mrpText;
            SpannableString mrpSpannableString = new SpannableString(rupeeString);
            mrpSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, rupeeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceBuilder.append(mrpSpannableString);
        }

        // strikedText is null when only one price is present or both are equal, so nothing is
        // struck through in those cases.
        if (strikedText != null && strikedText.length() > 0) {
            String rupeeString = "₹" + strikedText;
            SpannableString strikedSpannableString = new SpannableString(rupeeString);
            strikedSpannableString.setSpan(new StrikethroughSpan(), 0, rupeeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            strikedSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.carouselSubTitle)), 0, rupeeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceBuilder.append(" ");
            priceBuilder.append(strikedSpannableString);
        }

        if (percentOff != null) {
            String off = percentOff + "% Off";
            SpannableString offSpannableString = new SpannableString(off);
            offSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.kelly_green)), 0, off.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            offSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, off.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceBuilder.append(" ");
            priceBuilder.append(offSpannableString);
        }


        // When neither price parsed, the builder is empty and the price view is hidden rather than
        // left blank.
        if (priceBuilder.length() > 0) {
            remoteViews.setViewVisibility(carouselSide.txtPriceId, View.VISIBLE);
            remoteViews.setTextViewText(carouselSide.txtPriceId, priceBuilder);
        } else
            remoteViews.setViewVisibility(carouselSide.txtPriceId, View.GONE);
    }

    public static void showNotificationById(Context context, Notification notification, Long id) {
        // A null id falls back to the current time in milliseconds. Either way the long is cut to
        // its low 32 bits; for example, 4294967297 becomes 1.
        int notificationId = id == null ? (int) System.currentTimeMillis() : id.intValue();
        showNotification(context, notification, notificationId);
    }

    public static void showRouteNotification(int priority, Context context, Intent intent, RouteData data,
                                      String title, String subText, String text) {
        // Using the current time as the request code gives each call its own PendingIntent instead
        // of updating an earlier one with an equal intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, "channel_id_fashion")
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification_logo)
                .setContentTitle(title)
                .setContentText(text)
                .setSubText(subText)
                .setPriority(priority)
                .setStyle(new NotificationCompat.BigTextStyle())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_full_screen_logo))
                .setContentIntent(pendingIntent)
                .build();
        // The notification id comes from the route data, so a later post with the same id replaces
        // the earlier notification.
        NotificationHelper.showNotificationById(context, notification, data.getId());
    }

    public static void showSimpleNotification(Context context, String title, String message, String bigMessage, Intent intent, int priority) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // Request code 0 with FLAG_UPDATE_CURRENT means calls with equal intents share one
        // PendingIntent, whose extras are updated to those of the latest call.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);
        Notification notification = new NotificationCompat.Builder(context, "channel_id_fashion")
                .setSmallIcon(R.drawable.ic_notification_logo)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(priority)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(bigMessage))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        // The fixed id 2235 makes each simple notification replace the previous one.
        showNotification(context, notification, 2235);
    }
}
