/*
 * Answers the SDK's resource lookup: the title and description return the current API
 * environment's host and scheme rather than display text, and the color comes from the body-small
 * text swatch style.
 */
package com.fsn.nds.app.modules.pdp;

import android.content.Context;

import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.swatch.SwatchStyle;
import com.fsn.nds.infrastructure.swatch.provider.TextStyleProvider;
import com.fsn.rateandreview.RateAndReviewSdk;

public final class ProductRateAndReviewConfig implements RateAndReviewSdk.ResourceLookup {
    @Override
    public String getTitle() {
        return ApiConfig.environment.getHost();
    }

    @Override
    public String getDescription() {
        return ApiConfig.environment.getScheme();
    }

    @Override
    public int getColor(final Context context) {
        return TextStyleProvider.getColor(context, SwatchStyle.TextStyle2.BodySmall);
    }
}
