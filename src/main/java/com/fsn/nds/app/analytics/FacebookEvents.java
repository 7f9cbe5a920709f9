/*
 * Adds product fields to a Bundle and logs it through Facebook's AppEventsLogger, but only while
 * analytics is enabled and the India check passes.
 */
package com.fsn.nds.app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.fsn.nds.app.UserMetaDataStore;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.infrastructure.api.ApiConfig;

public final class FacebookEvents {
    /**
     * A null product leaves the bundle unchanged; otherwise content type and currency are fixed
     * values and the description is the product subtitle.
     */
    public static void addProductParams(Bundle params, Product product) {
        if (product != null) {
            params.putString(FacebookMarker.CONTENT_TYPE, FacebookMarker.PRODUCT);
            params.putString(FacebookMarker.CONTENT_ID, product.getSku());
            params.putString(FacebookMarker.PRODUCT_ID, product.getId());
            params.putString(FacebookMarker.CURRENCY, FacebookMarker.INR);
            params.putString(FacebookMarker.DESCRIPTION, product.getSubTitle());
        }
    }

    /**
     * @noinspection deprecation
     */
    public static void logEvent(Context context, String event, Double value, Bundle params) {
        // params must be non-null whenever both gates pass, because an app version entry is
        // written into the caller's own bundle before logging.
        if (ApiConfig.isAnalyticsEnabled()) {
            if (UserMetaDataStore.Companion.isIndia()) {
                params.putString("_appVersion", "2.8.9");
                AppEventsLogger logger = AppEventsLogger.newLogger(context);
                // A null value logs the event without a value to sum; otherwise the value is
                // unboxed and sent with the event.
                if (value != null) {
                    double valueToSum = value;
                    logger.logEvent(event, valueToSum, params);
                } else {
                    logger.logEvent(event, params);
                }
                // flush the queued events right away
                logger.flush();
            }
        }
    }

    public interface FacebookMarker {
        String CONTENT_TYPE = "fb_content_type";
        String CONTENT_ID = "fb_content_id";
        String PRODUCT_ID = "fb_product_id";
        String DESCRIPTION = "fb_description";
        String CURRENCY = "fb_currency";

        String PRODUCT = "product";
        String INR = "INR";

    }
}
