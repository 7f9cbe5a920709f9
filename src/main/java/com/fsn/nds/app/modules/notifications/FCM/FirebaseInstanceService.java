/*
 * Receives Firebase Cloud Messaging data messages and registration tokens for the app. An incoming
 * message is dropped if it is an AppsFlyer uninstall-tracking ping or repeats a wzrk_id already
 * seen by this process. Otherwise its data payload is copied into a Bundle and routed: payloads
 * whose "_by" is "verloop" go to FcmMessageHandler.showVerloopNotification, and everything else
 * goes to FcmMessageHandler.processRemoteMessage. A new token is pushed to CleverTap and
 * AppsFlyer, and the device subscribes to the PUSH_RC topic.
 */
package com.fsn.nds.app.modules.notifications.FCM;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.appsflyer.AppsFlyerLib;
import com.clevertap.android.sdk.CleverTapAPI;
import com.fsn.nds.infrastructure.CrashlyticsLog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Map;

/**
 * Service that receives Firebase Cloud Messaging messages and new tokens.
 */
public class FirebaseInstanceService extends FirebaseMessagingService {
    /**
     * Static, so it is shared by every service instance in the process. It grows by one entry per
     * new wzrk_id and is never cleared here, and contains() scans it linearly.
     */
    public static final ArrayList<String> receivedMessageIds = new ArrayList<>();

    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {

        //skip for uninstall tracking of AppsFlyer
        if(remoteMessage.getData().containsKey("af-uinstall-tracking")){
            return;
        }

        // Notifications whose wzrk_id was already received are treated as duplicates
        boolean isDuplicate = false;
        try {
            Map<String, String> data = remoteMessage.getData();
            String wzrkId = data.get("wzrk_id");
            // Null ids, the "0_0" id and carousel notifications skip the duplicate check entirely.
            // For example, two messages with wzrk_id "abc" mean the second is marked duplicate and
            // not shown.
            if (wzrkId != null && !"0_0".equalsIgnoreCase(wzrkId) && !data.containsKey("carousel_notification_id")) {
                if (receivedMessageIds.contains(wzrkId)) {
                    isDuplicate = true;
                    // The Crashlytics keys and log line only describe the duplicate for reporting;
                    // they do not affect whether the message is shown.
                    CrashlyticsLog.setBooleanKey("Duplicate", true);
                    CrashlyticsLog.setCustomKey("wzrk_id", TextUtils.isEmpty(wzrkId) ? "null data" : wzrkId);
                    long currentTimeMillis = System.currentTimeMillis();
                    FirebaseCrashlytics crashlytics = CrashlyticsLog.getCrashlytics();
                    if (crashlytics != null) {
                        crashlytics.setCustomKey("time", Long.toString(currentTimeMillis));
                    }
                    FirebaseCrashlytics crashlyticsForLog = CrashlyticsLog.getCrashlytics();
                    if (crashlyticsForLog != null) {
                        crashlyticsForLog.log("DuplicateNotifications");
                    }
                } else {
                    receivedMessageIds.add(wzrkId);
                }
            }
        } catch (Exception e) {
            // A failure during the duplicate check is reported and the message is still treated as
            // new, so it gets processed.
            CrashlyticsLog.recordException(e);
            isDuplicate = false;
        }

        if (!isDuplicate) {
            Context context = getApplicationContext();
            MutableLiveData notificationReceiver = FcmMessageHandler.notificationEvents;

            try {
                // A message with an empty data map shows nothing here.
                if (remoteMessage.getData().size() > 0) {
                    Bundle bundle = new Bundle();
                    for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                        bundle.putString(entry.getKey(), entry.getValue());
                    }
                    // The "" default keeps equalsIgnoreCase from running on a null value when
                    // "_by" maps to null.
                    if (bundle.containsKey("_by") && bundle.getString("_by", "").equalsIgnoreCase("verloop")) {
                        FcmMessageHandler.showVerloopNotification(context, bundle);
                    } else {
                        FcmMessageHandler.processRemoteMessage(context, remoteMessage, this, remoteMessage.getPriority());
                    }
                }
            } catch (Throwable t) {
                // Throwable, not just Exception, is caught so that a failure while building or
                // showing the notification is only reported and does not escape the service
                // callback.
                CrashlyticsLog.recordException(t);
            }
        }
    }

    @Override
    public final void onNewToken(final String token) {
        try{
            // getDefaultInstance can return null, so the token is sent to CleverTap only when that
            // instance exists and the token is non-empty.
            final CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext(), null);

            if (!TextUtils.isEmpty(token) && cleverTapAPI != null){
                cleverTapAPI.pushFcmRegistrationId(token, true);
            }
            // AppsFlyer receives the token even when it is empty, because this call is outside the
            // check above.
            AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
            FirebaseMessaging.getInstance().subscribeToTopic("PUSH_RC");
        } catch(Exception e){}

    }
}
