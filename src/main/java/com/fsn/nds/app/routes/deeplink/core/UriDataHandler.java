/*
 * Shared base for routers whose route comes from a URI; it marks them non-direct and supplies
 * static parsing. buildRouteData picks a type with getDeeplinkType, fills the common fields, lets
 * applyTypeParams add type-specific query values, then adds the product list fields. An empty type
 * leaves an empty RouteData, and a carousel type yields null. An UnsupportedOperationException,
 * thrown for a non-hierarchical URI, is logged, and whatever was built so far is returned.
 */
package com.fsn.nds.app.routes.deeplink.core;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.RouteData;
import com.fsn.nds.infrastructure.CrashlyticsLog;

/**
 * Provides functions to create RouteData from a Uri instance.
 *
 * syntax of deeplink url :
 * PROTOCOL://DOMAIN/PATH?PARMS
 */

public abstract class UriDataHandler extends AbstractDeeplinkRouter {

    public UriDataHandler(AppCompatActivity activity, Intent context, EventTracker.PageType currentPage){
        super(activity, context, currentPage);
    }

    @Override
    public boolean isDirect() {
        return false;
    }

    public static String getDeeplinkType(Uri data) {
        String type = "";
        if (data.getQueryParameterNames().size() > 0) {
            if(!TextUtils.isEmpty(data.getQueryParameter("dl_type")))
                type = data.getQueryParameter("dl_type");
            else if (!TextUtils.isEmpty(data.getQueryParameter("type")))
                type = data.getQueryParameter("type");
            else if ((!TextUtils.isEmpty(data.getHost()) && data.getHost().contentEquals("explore"))
                    ||(!TextUtils.isEmpty(data.getLastPathSegment()) && data.getLastPathSegment().contentEquals("explore"))) { // to handle scheme://host/path?queryParam0=Val0
                type = "explore";
            }
        }
        return type;
    }

    public static RouteData applyTypeParams(Uri data, RouteData routeData) {
        // Precondition: the type must be non-null, because switching on a null String throws;
        // buildRouteData sets a non-empty type before calling this. Types not listed keep only the
        // common fields.
        switch (routeData.getType()) {
            case "carousel":
                // carousel links produce no route data
                routeData = null;
                break;

            case "category":
                routeData.setCategoryId(data.getQueryParameter("category_id"));
                routeData.setSort(data.getQueryParameter("sort"));
                routeData.setFilterData(data.getQueryParameter("filter_data"));
                break;
            case "nfweb":
                String url = data.getQueryParameter("value");
                // An absent or empty value falls back to the whole URI string; community below
                // uses the same fallback.
                routeData.setValue(TextUtils.isEmpty(url) ? data.toString() : url);
                break;


            case "community":
                String communityValue = data.getQueryParameter("value");
                routeData.setValue(TextUtils.isEmpty(communityValue) ? data.toString() : communityValue);
                break;


            case "homepage":
                String deepLinkValue = data.getQueryParameter("value");
                // An absent value becomes an empty string rather than null; search does the same.
                routeData.setValue(!TextUtils.isEmpty(deepLinkValue) ? deepLinkValue : "");
                break;


            case "product":
                routeData.setProductSku(data.getQueryParameter("product_sku"));
                routeData.setProductid(data.getQueryParameter("product_id"));
                break;


            case "offer":
                routeData.setDynamicUrl(data.getQueryParameter("dynamic_url"));
                routeData.setOfferUrl(data.getQueryParameter("offer_url"));
                routeData.setOfferId(data.getQueryParameter("offer_id"));
                break;


            case "search":
                String queryString = data.getQueryParameter("value");
                routeData.setValue(!TextUtils.isEmpty(queryString) ? queryString : "");
                break;


            case "cg_campaigns":
            case "external_link":
            case "supercategory":
                routeData.setValue(data.getQueryParameter("value"));
                break;


            case "ad_platform":
                routeData.setValue(data.getQueryParameter("value"));
                // refreshHp defaults to true when missing; Uri.getBooleanQueryParameter reads
                // false or 0, in any case, as false.
                routeData.setRefreshHome(data.getBooleanQueryParameter("refreshHp", true));
                break;


            case "explore":
                if (data.getHost() != null && data.getHost().contentEquals("explore")) { // explore type is the last path segment
                    routeData.setExploreType(data.getLastPathSegment());
                    routeData.setIntCmp(!TextUtils.isEmpty(data.getQueryParameter("intcmp")) ? data.getQueryParameter("intcmp") : "Deeplink");
                    routeData.setValue(data.getQueryParameter("object_id"));
                } else { // explore type is passed as a query parameter
                    routeData.setExploreType(data.getQueryParameter("explore_type"));
                    routeData.setIntCmp(!TextUtils.isEmpty(data.getQueryParameter("intcmp")) ? data.getQueryParameter("intcmp") : "Deeplink");
                    routeData.setValue(!TextUtils.isEmpty(data.getQueryParameter("object_id")) ? data.getQueryParameter("object_id") : data.getQueryParameter("value"));
                }
                break;

            case "profile":
                routeData.setValue(data.getQueryParameter("focused"));
                break;

            case "order":
                // The full URI is stored only when orderId is present or use_deeplink_url is true;
                // otherwise value stays unset.
                if(!TextUtils.isEmpty(data.getQueryParameter("orderId")) || data.getBooleanQueryParameter("use_deeplink_url", false)){
                    routeData.setValue(data.toString());
                }
                break;

            case "openstore":
                routeData.setStoreLink(data.getQueryParameter("storelink"));
                break;
            case "notificationPreference":
                String urlNP = data.getQueryParameter("value");
                // Only an all-digit value is kept; for example, value=3 keeps 3, while abc or a
                // missing value becomes 0.
                routeData.setValue(TextUtils.isEmpty(urlNP) || !TextUtils.isDigitsOnly(urlNP) ? "0" : urlNP);
                break;

        }
        return routeData;
    }

    /**
     * This method parses the deeplink uri and generates RouteData.
     */
    public static RouteData buildRouteData(Uri data) {
        RouteData routeData = new RouteData();

        try {
            String type = getDeeplinkType(data);
            if (!TextUtils.isEmpty(type)) {
                routeData.setType(type);
                routeData.setName(data.getQueryParameter("name"));
                // Only a case-insensitive true sets authRequired, so a missing auth parameter
                // means false.
                routeData.setAuthRequired("true".equalsIgnoreCase(data.getQueryParameter("auth")));
                routeData.setDeeplinkUrl(data.toString());
                routeData = applyTypeParams(data, routeData);

                // Skipped when applyTypeParams returned null for a carousel link, and that null is
                // what gets returned.
                if (routeData != null) {
                    routeData.setProductIds(data.getQueryParameter("product_ids"));
                    routeData.setProductSkus(data.getQueryParameter("product_skus"));
                    routeData.setCustomProductListTitle(data.getQueryParameter("custom_title"));
                }
            }

        } catch (UnsupportedOperationException ex) {
            // Any fields set before the exception stay in the returned RouteData.
            CrashlyticsLog.recordThrowable("Unsupported Uri", ex, data.toString(), true);
        }
        return routeData;
    }
}
