/*
 * Gson type token that captures the generic List<NotificationData> type.
 */
package com.fsn.nds.app.utils;

import com.fsn.nds.app.objects.NotificationData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NotificationDataListToken extends TypeToken<List<NotificationData>> {}
