/*
 * Receives a bitmap that Glide loaded for one side of the carousel and writes it into the shared
 * RemoteViews. It then sets those views as the expanded layout and reposts the notification. Every
 * completed load posts under the fixed id 2234, so each load replaces the same notification
 * instead of adding a new one.
 */
package com.fsn.nds.app.modules.notifications;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public final class CarouselImageTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final NotificationHelper helper;
    public final RemoteViews views;
    public final CarouselSide position;
    public final NotificationCompat.Builder builder;
    public final Context context;

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        views.setImageViewBitmap(position.imageViewId, null);
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        views.setImageViewBitmap(position.imageViewId, bitmap);
        builder.setCustomBigContentView(views);
        Notification notification = builder.build();
        NotificationHelper.showNotification(context, notification, 2234);
    }

    public CarouselImageTarget(NotificationHelper helper, RemoteViews views, CarouselSide position, NotificationCompat.Builder builder, Context context) {
        this.helper = helper;
        this.views = views;
        this.position = position;
        this.builder = builder;
        this.context = context;
    }
}
