/*
 * Builds AppsFlyer event payloads from user, cart and shipment data and sends them through
 * AppsFlyerLib. Callers fill a HashMap with addUserParams and addProductParams using the
 * AppsFlyerPayload keys, or turn item lists into JSON arrays with toItemArray and toShipmentArray.
 * logEvent2 is the only method here that sends anything, and it sends only when analytics is
 * enabled and the India check passes.
 */
package com.fsn.nds.app.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.fsn.nds.app.UserMetaDataStore;
import com.fsn.nds.app.analytics.mixpanel.MixpanelTracker;
import com.fsn.nds.app.modules.cart.v3.model.CartProduct;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.Shipment;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.infrastructure.api.ApiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppsFlyerTracker {
    /**
     * The customer id is Mixpanel's distinct id, or an empty string while MixpanelTracker has no
     * instance; the email comes from getEncryptedEmail.
     */
    public static void addUserParams(Context context, HashMap<String, Object> params) {
        User user = User.getInstance(context);
        com.mixpanel.android.mpmetrics.MixpanelAPI mixpanel = MixpanelTracker.getMixpanel();
        String mixpanelUserId;
        if (mixpanel != null) {
            mixpanelUserId = mixpanel.getDistinctId();
        } else {
            mixpanelUserId = null;
        }
        params.put("af_customer_user_id", mixpanelUserId == null ? "" : mixpanelUserId);
        params.put("email", user.getEncryptedEmail());

    }

    /**
     * @noinspection ALL
     */
    public static JSONArray toItemArray(List<? extends CartProduct> items) {
        // A null list throws inside this try and yields an empty array, while a failure on one
        // item skips only that item, so the result can be shorter than the input.
        try {
            JSONArray itemsArray = new JSONArray();

            for (CartProduct prod : items) {
                try {
                    JSONObject item = new JSONObject();
                    item.put("af_content_id", prod.getSku());
                    item.put("af_price", prod.getCategoryPath());
                    item.put("af_quantity", prod.getQuantity());
                    item.put("rtb_item_group_id", prod.getParentId());
                    item.put("af_brand", prod.getBrand());
                    itemsArray.put(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return itemsArray;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }

    /**
     * @noinspection ALL
     */
    public static JSONArray toShipmentArray(List<Shipment> shipments) {
        // This gathering loop sits outside the try, so a null shipments list propagates to the
        // caller instead of giving an empty array; only the array building below is guarded.
        ArrayList<Product> items = new ArrayList<>();
        for (Shipment shipment : shipments) {
            items.add(shipment.getProduct());
        }

        try {
            JSONArray itemsArray = new JSONArray();

            for (Product prod : items) {
                try {
                    JSONObject item = new JSONObject();
                    item.put("af_content_id", prod.getSku());
                    item.put("af_price", prod.getValueToSum());
                    item.put("af_quantity", prod.getQuantity());
                    item.put("af_tags", prod.getTagsAsText(","));
                    item.put("af_discount_percentage", prod.getDiscount());
                    item.put("rtb_item_group_id", prod.getParentId());
                    // The brand key is left out entirely, not sent empty, when the title is null
                    // or empty.
                    if (!TextUtils.isEmpty(prod.getTitle())) {
                        item.put("af_brand_name", prod.getTitle());
                    }
                    item.put("af_l1_category", prod.getL1Category());
                    item.put("af_l2_category", prod.getL2Category());
                    item.put("af_l3_category", prod.getL3Category());
                    item.put("af_l4_category", prod.getL4Category());
                    itemsArray.put(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return itemsArray;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }

    /**
     * Fills params in place, and a null product adds nothing. Quantity is fixed at 1, currency at
     * INR and price at getValueToSum, so the map describes one unit of one product.
     */
    public static void addProductParams(Product product, HashMap<String, Object> params) {
        if (product != null) {
            params.put(AppsFlyerPayload.L1_CATEGORY, product.getL1Category());
            params.put(AppsFlyerPayload.L2_CATEGORY, product.getL2Category());
            params.put(AppsFlyerPayload.L3_CATEGORY, product.getL3Category());
            params.put(AppsFlyerPayload.L4_CATEGORY, product.getL4Category());
            if (!TextUtils.isEmpty(product.getTitle())) {
                params.put(AppsFlyerPayload.BRAND_NAME, product.getTitle());
            }
            params.put(AppsFlyerPayload.CONTENT_TYPE, AppsFlyerMarker.PRODUCT);
            params.put(AppsFlyerPayload.CONTENT_ID, product.getSku());
            params.put(AppsFlyerPayload.ITEM_GROUP_ID, product.getParentId());
            params.put(AppsFlyerPayload.PRODUCT_ID, product.getId());
            params.put(AppsFlyerPayload.CURRENCY, AppsFlyerMarker.INR);
            params.put(AppsFlyerPayload.PRICE, product.getValueToSum());
            params.put(AppsFlyerPayload.QUANTITY, 1);
            params.put(AppsFlyerPayload.DISCOUNT_PERCENTAGE, product.getDiscount());
            params.put(AppsFlyerPayload.TAGS, product.getTagsAsText(","));
        }
    }

    /**
     * @noinspection ALL
     */
    public static void logEvent2(Context context, String event, HashMap<String, Object> params) {
        // Both gates are checked on every call, and an event logged while either is false is
        // simply not sent.
        if (ApiConfig.isAnalyticsEnabled()) {
            if (UserMetaDataStore.Companion.isIndia()) {
                AppsFlyerLib.getInstance()
                        .logEvent(context, event, params);
            }
        }
    }

    /**
     * These key names are used by addProductParams; toItemArray and toShipmentArray spell the same
     * strings inline, so renaming a key means changing both places.
     */
    public interface AppsFlyerPayload {
        String L1_CATEGORY = "af_l1_category";
        String L2_CATEGORY = "af_l2_category";
        String L3_CATEGORY = "af_l3_category";
        String L4_CATEGORY = "af_l4_category";
        String BRAND_NAME = "af_brand_name";
        String CONTENT_TYPE = "af_content_type";
        String CONTENT_ID = "af_content_id";
        String ITEM_GROUP_ID = "rtb_item_group_id";
        String PRODUCT_ID = "af_product_id";
        String CURRENCY = "af_currency";
        String PRICE = "af_price";
        String QUANTITY = "af_quantity";
        String DISCOUNT_PERCENTAGE = "af_discount_percentage";
        String TAGS = "af_tags";
    }

    public interface AppsFlyerKeys {
    }

    /**
     * Fixed values for the content type and currency fields.
     */
    public interface AppsFlyerMarker {
        String PRODUCT = "product";
        String INR = "INR";
    }
}
