/*
 * Persists small pieces of app state in private SharedPreferences files, each read or written by a
 * static method that opens a named file and touches one or a few keys. Several methods share a
 * file: the user file holds the JSON user, the recent-item hit time and a temporary email, and the
 * default-store file holds both the selected store and the show-on-home flag. Object values pass
 * through GsonHelper as JSON strings. Every writer uses apply(), which updates the in-memory
 * values at once and writes them to disk in the background.
 */
package com.fsn.nds.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.nds.app.objects.NotificationData;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.infrastructure.api.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public final class AppPreferences {
    /**
     * Serializes the whole list as one JSON string under a single key, replacing any earlier list;
     * getNotificationMetaData reads it back.
     */
    public static void setNotificationMetaData(Context context, List<NotificationData> list) {
        SharedPreferences.Editor SharedPreferencesUtility = context.getSharedPreferences("COM.FSN.NDSNOTIFICATION_META_DATA", Context.MODE_PRIVATE).edit();
        SharedPreferencesUtility.putString("COM.FSN.NDSKEY_NOTIFICATION_META_DATA", GsonHelper.getInstance().toJson(list));
        SharedPreferencesUtility.apply();

    }

    public static List<NotificationData> getNotificationMetaData(Context context) {
        String json;
        SharedPreferences SharedPreferencesUtility =
                context.getSharedPreferences("COM.FSN.NDSNOTIFICATION_META_DATA", Context.MODE_PRIVATE);
        json = SharedPreferencesUtility.getString("COM.FSN.NDSKEY_NOTIFICATION_META_DATA", "");
        // A missing or empty entry yields null rather than an empty list, so callers must handle
        // null.
        if (TextUtils.isEmpty(json))
            return null;
        // The TypeToken keeps the generic element type, so Gson builds NotificationData elements
        // rather than plain maps.
        Type setType = new TypeToken<List<NotificationData>>() {
        }.getType();
        return GsonHelper.getInstance().gson.fromJson(json, setType);

    }

    public static void setNotificationIndicator(Context context, boolean hasNewPushNotification) {
        SharedPreferences.Editor SharedPreferencesUtility = context.getSharedPreferences("COM.FSN.NDSNOTIFICATION_INDICATOR", Context.MODE_PRIVATE).edit();
        SharedPreferencesUtility.putBoolean("COM.FSN.NDSKEY_NOTIFICATION_INDICATOR", hasNewPushNotification);
        SharedPreferencesUtility.apply();
    }

    public static int getLoginNudgeFrequency(Context context) {
        SharedPreferences SharedPreferences = context.getSharedPreferences("COM.FSN.NDSLOGIN_NUDGE", Context.MODE_PRIVATE);
        // Defaults to 0 when no frequency has been stored.
        int nudgeFrequency = SharedPreferences.getInt("COM.FSN.NDSLOGIN_NUDGE_FREQUENCY", 0);
        return nudgeFrequency;
    }

    /**
     * Like the other string getters here, returns an empty string rather than null when the key
     * was never written.
     */
    public static String getCategoryPageTypeIndian(Context context) {
        SharedPreferences SharedPreferencesUtility =
                context.getSharedPreferences("COM.FSN.NDSCATEGORY_SELECTION", Context.MODE_PRIVATE);
        String categoryPageType = SharedPreferencesUtility.getString("COM.FSN.NDSKEY_CATEGORY_PAGE_TYPE_INDIAN", "");
        return categoryPageType;


    }

    public static String getCategoryPageTitle(Context context) {
        SharedPreferences SharedPreferencesUtility =
                context.getSharedPreferences("COM.FSN.NDSCATEGORY_SELECTION", Context.MODE_PRIVATE);
        String categoryTitle = SharedPreferencesUtility.getString("COM.FSN.NDSKEY_CATEGORY_PAGE_TITLE", "");
        return categoryTitle;
    }

    public static String getDefaultStore(Context context) {
        SharedPreferences SharedPreferencesUtility =
                context.getSharedPreferences("COM.FSN.NDSDEFAULT_STORE", Context.MODE_PRIVATE);
        String defaultStore = SharedPreferencesUtility.getString("COM.FSN.NDSSELECTED_DEFAULT_STORE", "");
        return defaultStore;
    }

    public static User getUser(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("COM.FSN.NDSUSER", Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("COM.FSN.NDSUSER_KEY", "");
        // With no stored JSON an empty User is returned instead of null, so this path always hands
        // back an object.
        if (TextUtils.isEmpty(json))
            return new User();
        return (User) GsonHelper.getInstance().fromJson(User.class, json);
    }

    /**
     * Counts consecutive calls made with the same productReviewCount value, keeping that value and
     * the count in the product-review file. Once the count reaches productId, the collect-review
     * flag is written as false; this method never sets it back to true.
     */
    public static void setProductReviewState(Context context, int productId, String productReviewCount){
        SharedPreferences prefer = context.getSharedPreferences("COM.FSN.NDSPRODUCT_REVIEW", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefer.edit();
        String id = prefer.getString("COM.FSN.NDSREVIEW_PRODUCT_IDD", "");
        int NumOfCancel = prefer.getInt("COM.FSN.NDSREVIEW_CANCEL_COUNT", 0);
        // A case-insensitive match keeps the stored spelling and adds one, while any other value
        // restarts the count at 1. Example: with productId 3, passing "A", "a", "A" gives counts
        // 1, 2 and 3, and the third call writes the flag false; passing "B" next resets the count
        // to 1.
        if(!TextUtils.isEmpty(id) && id.equalsIgnoreCase(productReviewCount)){
            productReviewCount = id;
            NumOfCancel += 1;
        }else{
            NumOfCancel = 0;
            NumOfCancel += 1;
        }
        // Because the test is >=, every later matching call writes false again, and a productId of
        // 1 or less writes false on the first call.
        if(NumOfCancel >= productId) {
            editor.putBoolean("COM.FSN.NDSCOLLECT_REVIEW", false);
        }
        editor.putString("COM.FSN.NDSREVIEW_PRODUCT_IDD", productReviewCount);
        editor.putInt("COM.FSN.NDSREVIEW_CANCEL_COUNT", NumOfCancel);
        editor.apply();
    }


    public static void setSearchStoreIdentifier(Context context, String identifier) {
        SharedPreferences preferences = context.getSharedPreferences("COM.FSN.NDSSEARCH_STORE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("COM.FSN.NDSSEARCH_STORE_IDENTIFIER", identifier);
        editor.apply();
    }

    public static String getSearchStoreIdentifier(Context context) {
        return context.getSharedPreferences("COM.FSN.NDSSEARCH_STORE", Context.MODE_PRIVATE)
                .getString("COM.FSN.NDSSEARCH_STORE_IDENTIFIER", "");
    }

    /**
     * Method To Store Recent Item APi hit Time Stamp
     */
    public static void setRecentItemHitTime(Context context, long timeStamp) {
        // Shares the user file with getUser and setTempEmail, under its own key.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("COM.FSN.NDSUSER", Context.MODE_PRIVATE);
        if (sharedPreferences != null)
            sharedPreferences.edit().putLong("COM.FSN.NDSSP_KEY_HIT_TIME_RECENT_ITEM_API", timeStamp).apply();
    }

    public static void setDefaultStore(Context context, String data) {
        SharedPreferences.Editor SharedPreferencesUtility = context.getSharedPreferences("COM.FSN.NDSDEFAULT_STORE", Context.MODE_PRIVATE).edit();
        SharedPreferencesUtility.putString("COM.FSN.NDSSELECTED_DEFAULT_STORE", data);
        SharedPreferencesUtility.apply();
    }

    public static void setCategoryPageTypeIndian(Context context, String data) {
        SharedPreferences.Editor SharedPreferencesUtility = context.getSharedPreferences("COM.FSN.NDSCATEGORY_SELECTION", Context.MODE_PRIVATE).edit();
        SharedPreferencesUtility.putString("COM.FSN.NDSKEY_CATEGORY_PAGE_TYPE_INDIAN", data);
        SharedPreferencesUtility.apply();
    }

    public static void setShowDefaultStoreOnHome(Context context, boolean br) {
        SharedPreferences.Editor SharedPreferencesUtility = context.getSharedPreferences("COM.FSN.NDSDEFAULT_STORE", Context.MODE_PRIVATE).edit();
        // Stored in the same file as the selected default store.
        SharedPreferencesUtility.putBoolean("COM.FSN.NDSSHOW_DEFAULT_STORE_ON_HOME", br).apply();
        SharedPreferencesUtility.apply();
    }


    public static void setTempEmail(Context context, String tempEmail) {
        SharedPreferences prefer = context.getSharedPreferences("COM.FSN.NDSUSER", Context.MODE_PRIVATE);
        String email = prefer.getString("COM.FSN.NDSUSER_TEMP_EMAIL", "");
        // Skips the write when the value is unchanged. A null tempEmail never equals the stored
        // string, so it is written, and SharedPreferences treats a null string as removing the
        // key.
        if(email.equals(tempEmail)){
            return;
        }
        prefer.edit().putString("COM.FSN.NDSUSER_TEMP_EMAIL", tempEmail).apply();
    }

    /**
     * Returns the preferences file itself rather than a value. The identifier is appended to the
     * base file name, so each identifier gets a separate file, and null maps to the base name
     * alone.
     */
    public static SharedPreferences getFollowEntityPreferences(@NonNull Context context, @Nullable String identifier) {
        return context.getSharedPreferences("COM.FSN.NDSFOLLOW_ENTITY" + (identifier == null ? "" : identifier), Context.MODE_PRIVATE);
    }
}
