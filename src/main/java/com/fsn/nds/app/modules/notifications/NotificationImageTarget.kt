/*
 * Glide target that places a loaded bitmap into one image view of a notification's RemoteViews. It
 * then reposts the notification under the same id so the image appears once downloaded.
 */
package com.fsn.nds.app.modules.notifications

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fsn.nds.R

class NotificationImageTarget(private val views: RemoteViews,
                              private val viewIds: ArrayList<Int>,
                              private val index: Int,
                              private val builder: NotificationCompat.Builder,
                              private val context: Context,
                              private val notificationId: Int) : CustomTarget<Bitmap>() {

    /**
     * When Glide clears the load, the slot falls back to the placeholder drawable.
     */
    override fun onLoadCleared(drawable: Drawable?) {
        views.setImageViewBitmap(viewIds[index], null)
        views.setImageViewResource(viewIds[index], R.drawable.placeholder)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        views.setImageViewBitmap(viewIds[index], resource)
        // The views are set again as big content and the whole notification is rebuilt, since
        // RemoteViews changes reach the shade only when the notification is posted again.
        builder.setCustomBigContentView(views)

        NotificationHelper.getInstance(context)
        NotificationHelper.showNotification(context, builder.build(), notificationId)
    }
}
