/*
 * Logs product, wishlist and purchase events to Firebase Analytics and sets user properties on it.
 * All sending goes through logEvent and setUserProperty, which do nothing while the static
 * analytics field is null and act only when the India check passes. logItemEvent and logPurchase
 * each start a Bundle with addUserParams, add FirebaseMarker keys, and pass it to logEvent under
 * an event name taken from the caller or from FirebaseEvent.
 */
package com.fsn.nds.app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.fsn.nds.app.UserMetaDataStore;
import com.fsn.nds.app.objects.Order;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public final class FirebaseEvents {

    /**
     * Nothing in this class assigns this field, so callers must set it before any event or
     * property is recorded.
     */
    public static FirebaseAnalytics analytics;

    public static void logEvent(Bundle itemsBundle, String type) {
        if (analytics != null) {
            if (UserMetaDataStore.Companion.isIndia()) {
                analytics.logEvent(type, itemsBundle);
            }
        }
    }

    /**
     * The property value is the string "true" or "false". A remote config update is emitted when
     * the user is flagged or fetchConfig is set, and is skipped only when both are false.
     */
    public static void setNykaaUser(boolean isNykaaUser, boolean fetchConfig) {
        setUserProperty("is_nykaa_user", String.valueOf(isNykaaUser));
        if (isNykaaUser || fetchConfig) {
            RemoteConfigManager.emitUpdate(0L);
        }
    }

    public static void setUserProperty(String key, String value) {
        if (analytics != null) {
            if (UserMetaDataStore.Companion.isIndia()) {
                analytics.setUserProperty(key, value);
            }
        }
    }

    /**
     * Quantity is always 1 and currency INR; with a null product, only those and the user fields
     * are sent.
     */
    public static void logItemEvent(int size, Context context, Product info, String eventName) {
        Bundle itemsBundle = new Bundle();
        addUserParams(context, itemsBundle);
        itemsBundle.putInt(FirebaseMarker.QUANTITY, 1);
        itemsBundle.putString(FirebaseMarker.CURRENCY, FirebaseMarker.INR);
        if (info != null) {
            itemsBundle.putString(FirebaseMarker.ITEM_ID, info.getId());
            itemsBundle.putString(FirebaseMarker.ITEM_NAME, info.getSubTitle());
            itemsBundle.putString(FirebaseMarker.ITEM_BRAND, info.getTitle());
            itemsBundle.putDouble(FirebaseMarker.VALUE, info.getValueToSum());
            itemsBundle.putString(FirebaseMarker.L1_CATEGORY, info.getL1Category());
            itemsBundle.putString(FirebaseMarker.L2_CATEGORY, info.getL2Category());
            itemsBundle.putString(FirebaseMarker.L3_CATEGORY, info.getL3Category());
            itemsBundle.putString(FirebaseMarker.L4_CATEGORY, info.getL4Category());
            itemsBundle.putString(FirebaseMarker.DISCOUNT_PERCENTAGE, info.getDiscount());
            itemsBundle.putString(FirebaseMarker.TAGS, info.getTagsAsText(","));
            itemsBundle.putDouble(FirebaseMarker.PRICE, info.getValueToSum());
        }
        if (!TextUtils.isEmpty(eventName)) {
            // The wishlist count is added only for add_to_wishlist, matched case-insensitively,
            // with a non-null product and a non-negative size; for example, size 0 is sent and -1
            // is not.
            if (eventName.equalsIgnoreCase("add_to_wishlist") && info != null && size >= 0) {
                itemsBundle.putInt(FirebaseMarker.NO_OF_WISHLIST_ITEMS, size);
            }
        }
        FirebaseEvents.logEvent(itemsBundle, eventName);
    }

    public static void logPurchase(Context context, Order order, boolean firstPurchase) {
        Bundle itemsBundle = new Bundle();
        addUserParams(context, itemsBundle);
        itemsBundle.putString(FirebaseMarker.CURRENCY, FirebaseMarker.INR);
        // The shipping field holds the shipment count as a double; for example, 3 shipments gives
        // 3.0.
        itemsBundle.putDouble(FirebaseMarker.SHIPPING, order.getShipmentCount());
        ArrayList<Bundle> itemList = new ArrayList<Bundle>();
        Bundle items;
        // Builds one item Bundle per shipment, in shipment order, from that shipment's product.
        for (int i = 0; i <= order.getShipments().size() - 1; i++) {
            items = new Bundle();
            itemsBundle.putString(FirebaseMarker.CURRENCY, FirebaseMarker.INR);
            items.putString(FirebaseMarker.ITEM_NAME, order.getShipments().get(i).getProduct().getTitle());
            // Several brand names are joined with semicolons, so ["A", "B"] becomes "A;B"; a null
            // list stores a null brand.
            if (order.getShipments().get(i).getProduct().getBrandNames() != null) {
                items.putString(FirebaseMarker.ITEM_BRAND, TextUtils.join(";", order.getShipments().get(i).getProduct().getBrandNames()));
            } else {
                items.putString(FirebaseMarker.ITEM_BRAND, null);
            }
            items.putString(FirebaseMarker.ITEM_NAME, order.getShipments().get(i).getProduct().getTitle());
            items.putString(FirebaseMarker.ITEM_CATEGORY, order.getShipments().get(i).getProduct().getId());
            items.putString(FirebaseMarker.ITEM_ID, order.getShipments().get(i).getProduct().getSku());
            items.putLong(FirebaseMarker.QUANTITY, order.getShipments().get(i).getProduct().getQuantity());
            items.putString(FirebaseMarker.L1_CATEGORY, order.getShipments().get(i).getProduct().getL1Category());
            items.putString(FirebaseMarker.L2_CATEGORY, order.getShipments().get(i).getProduct().getL2Category());
            items.putString(FirebaseMarker.L3_CATEGORY, order.getShipments().get(i).getProduct().getL3Category());
            items.putString(FirebaseMarker.L4_CATEGORY, order.getShipments().get(i).getProduct().getL4Category());
            items.putString(FirebaseMarker.DISCOUNT_PERCENTAGE, order.getShipments().get(i).getProduct().getDiscount());
            items.putString(FirebaseMarker.TAGS, order.getShipments().get(i).getProduct().getTagsAsText(","));
            // A price that does not parse as a double is logged and left out of that item's
            // bundle, but the item itself is still added.
            try {
                double price = Double.parseDouble(order.getShipments().get(i).getProduct().getPrice());
                items.putDouble(FirebaseMarker.PRICE, price);
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemList.add(items);
        }
        itemsBundle.putParcelableArrayList("items", itemList);
        itemsBundle.putString(FirebaseMarker.TRANSACTION_ID, order.getOrderId());
        try {
            // An order total that does not parse is handled the same way: the value key is left
            // out, but the event is still sent.
            itemsBundle.putDouble(FirebaseMarker.VALUE, Double.parseDouble(order.getDisplaySummary().getValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A first purchase sends first_purchase and then one extra event, with the same bundle,
        // for each L1 category among women, men, kids and home. Other categories add nothing, and
        // a category listed twice is sent twice. A repeat purchase sends only purchase.
        if (firstPurchase) {
            FirebaseEvents.logEvent(itemsBundle, FirebaseEvent.FIRST_PURCHASE);
            for (String cat : order.getL1Categories()) {
                switch (cat) {
                    case "women":
                        FirebaseEvents.logEvent(itemsBundle, FirebaseEvent.FIRST_PURCHASE_WOMEN);
                        break;
                    case "men":
                        FirebaseEvents.logEvent(itemsBundle, FirebaseEvent.FIRST_PURCHASE_MEN);
                        break;
                    case "kids":
                        FirebaseEvents.logEvent(itemsBundle, FirebaseEvent.FIRST_PURCHASE_KIDS);
                        break;
                    case "home":
                        FirebaseEvents.logEvent(itemsBundle, FirebaseEvent.FIRST_PURCHASE_HOME);
                }
            }
        } else {
            FirebaseEvents.logEvent(itemsBundle, FirebaseEvent.PURCHASE);
        }
    }

    /**
     * customer_id here is the app's user id, whereas AppsFlyerTracker uses the Mixpanel distinct
     * id.
     */
    public static void addUserParams(Context context, Bundle itemsBundle) {
        User user = User.getInstance(context);
        itemsBundle.putString(FirebaseMarker.CUSTOMER_ID, user.getUserId());
        itemsBundle.putString("email", user.getEncryptedEmail());
    }

    public interface FirebaseMarker {
        String CUSTOMER_ID = "customer_id";
        String CURRENCY = "currency";
        String VALUE = "value";
        String SHIPPING = "shipping";
        String ITEM_ID = "item_id";
        String QUANTITY = "quantity";
        String PRICE = "price";
        String TRANSACTION_ID = "transaction_id";
        String ITEM_NAME = "item_name";
        String ITEM_BRAND = "item_brand";
        String ITEM_CATEGORY = "item_category";
        String L1_CATEGORY = "l1_category";
        String L2_CATEGORY = "l2_category";
        String L3_CATEGORY = "l3_category";
        String L4_CATEGORY = "l4_category";
        String DISCOUNT_PERCENTAGE = "discount_percentage";
        String TAGS = "tags";
        String NO_OF_WISHLIST_ITEMS = "no_of_wishlist_items";
        String INR = "INR";
    }

    /**
     * The category events add a suffix to first_purchase; for example, FIRST_PURCHASE_MEN is
     * "first_purchase_men".
     */
    public interface FirebaseEvent {
        String FIRST_PURCHASE = "first_purchase";
        String FIRST_PURCHASE_MEN = FIRST_PURCHASE + "_men";
        String FIRST_PURCHASE_WOMEN = FIRST_PURCHASE + "_women";
        String FIRST_PURCHASE_KIDS = FIRST_PURCHASE + "_kids";
        String FIRST_PURCHASE_HOME = FIRST_PURCHASE + "_home";
        String PURCHASE = "purchase";
    }
}
