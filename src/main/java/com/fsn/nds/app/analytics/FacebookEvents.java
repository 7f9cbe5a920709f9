package com.fsn.nds.app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.fsn.nds.app.UserMetaDataStore;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.infrastructure.api.ApiConfig;

public final class FacebookEvents {
    /**
     * Does nothing for a null product. Currency is always INR.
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
        if (ApiConfig.isAnalyticsEnabled()) {
            if (UserMetaDataStore.Companion.isIndia()) {
                // The caller's Bundle is changed in place and keeps _appVersion after the call.
                params.putString("_appVersion", "2.8.9");
                com.facebook.appevents.r logger = new com.facebook.appevents.p(context).a;
                // value is unboxed only when it is non-null. A null value takes the other branch
                // rather than failing on unboxing.
                if (value != null) {
                    double valueToSum = value;
                    if (!com.facebook.internal.instrument.crashshield.b.b(logger)) {
                        try {
                            logger.e(event, valueToSum, params, false, com.facebook.appevents.internal.d.a());
                        } catch (Throwable throwable) {
                            com.facebook.internal.instrument.crashshield.b.a(logger, throwable);
                        }
                    }
                } else {
                    logger.c(params, event);
                }
                // flush the queued events right away
                if (!com.facebook.internal.instrument.crashshield.b.b(logger)) {
                    try {
                        com.facebook.appevents.x flushReason = com.facebook.appevents.x.EXPLICIT;
                        if (!com.facebook.internal.instrument.crashshield.b.b(com.facebook.appevents.l.class)) {
                            try {
                                com.facebook.appevents.l.b_4.execute(new android.support.v4.media.i(flushReason, 6));
                            } catch (Throwable throwable) {
                                com.facebook.internal.instrument.crashshield.b.a(com.facebook.appevents.l.class, throwable);
                            }
                        }
                    } catch (Throwable throwable) {
                        com.facebook.internal.instrument.crashshield.b.a(logger, throwable);
                    }
                }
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
