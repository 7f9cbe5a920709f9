/*
 * Supplies the rate-and-review module with the objects it needs from the app: the owning review
 * bridge, a placeholder rating fragment, the legacy API URL, the application, a request-header
 * interceptor and a preferences store. Everything except the owner and the gateway URL is read
 * from the activity given to the constructor. Each getter reads its value when it is called.
 */
package com.fsn.nds.app.modules.pdp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.app.modules.rateAndReview.ReviewPlaceholderFragment;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.api.HeaderInterceptor;
import com.fsn.rateandreview.bridge.RateAndReviewBridge;

public final class ProductRateAndReviewBridge implements RateAndReviewBridge.AppDependencies {

    public final PdpReviewBridge owner;
    public final Activity activity;

    public ProductRateAndReviewBridge(PdpReviewBridge owner, FragmentActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public ReviewPlaceholderFragment getRatingProvider() {
        // A new fragment is built on every call, so callers never share one instance.
        return new ReviewPlaceholderFragment();
    }

    @Override
    public PdpReviewBridge getPdpProvider() {
        return owner;
    }

    @Override
    public String getApiGatewayUrl() {
        return ApiConfig.getLegacyApiUrl();
    }

    @Override
    public Application getApplication() {
        return activity.getApplication();
    }

    @Override
    public HeaderInterceptor getApiProvider() {
        // Built on the application context rather than the activity, and a new interceptor is
        // returned on each call.
        return new HeaderInterceptor(activity.getApplicationContext());
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        // Private mode keeps this preferences file readable only by this app.
        return activity.getSharedPreferences("COM.FSN.NDSUSER", Context.MODE_PRIVATE);
    }

}
