/*
 * Stand-in for CleverTap Push Templates (com.clevertap.android:push-templates), which no registry
 * here serves. It has no template renderers, so each CleverTap push is shown as CleverTap's core
 * SDK renders a plain notification; a push from any other sender is not handled.
 */
package com.clevertap.android.pushtemplates;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.interfaces.NotificationHandler;

public class PushTemplateNotificationHandler implements NotificationHandler {

    @Override
    public boolean onMessageReceived(Context context, Bundle message, String pushType) {
        if (!CleverTapAPI.getNotificationInfo(message).fromCleverTap) {
            return false;
        }
        CleverTapAPI.createNotification(context, message);
        return true;
    }

    @Override
    public boolean onNewToken(Context context, String token, String pushType) {
        return true;
    }
}
