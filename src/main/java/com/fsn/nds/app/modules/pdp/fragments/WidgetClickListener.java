/*
 * Opens a custom product listing for a widget category tapped on the product page. Before that, it
 * marks the current page metadata as widget navigation and reports the navigation through
 * MixpanelEvents.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents;
import com.fsn.nds.app.analytics.pages.PageTrackingData;
import com.fsn.nds.app.objects.WidgetCategory;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.utils.EventCallback;

public final class WidgetClickListener implements EventCallback {
    public final ProductDescriptionFragment fragment;

    @Override
    public final void onEvent(Object data, String widgetTitle, String widgetType) {
        WidgetCategory widgetCategory = (WidgetCategory) data;
        boolean bool = ProductDescriptionFragment.isSimilarWidgetEnabled;
        ProductDescriptionFragment productDescriptionFragment = this.fragment;
        PageTrackingData.PageState currentPageMeta = productDescriptionFragment.getCurrentPageMeta();
        // The object from getCurrentPageMeta is edited in place, then handed to both the
        // navigation event and the listing intent.
        currentPageMeta.getMeta().put("meta-site-navigation", "App:Widget");
        // For example, a widgetTitle of "Trending" gives "App:Widget:PDP:Trending".
        currentPageMeta.setMetaSiteSubNavigation("App:Widget:PDP:" + widgetTitle);
        currentPageMeta.setAlias(productDescriptionFragment.getAnalyticsPage());
        // The label joins type and title. For example, "carousel" and "Trending" give
        // "carousel:Trending".
        MixpanelEvents.INSTANCE.setWidgetNavigation(productDescriptionFragment.getAnalyticsPage(), currentPageMeta, widgetType + ":" + widgetTitle);
        // The listing id is the category id as text, and the title gets a "cav-" prefix, so
        // "Lipsticks" becomes "cav-Lipsticks". The source passed is "Widget".
        productDescriptionFragment.startActivity(ScreenRouter.createCustomProductListingIntent(productDescriptionFragment.getActivity(), "" + widgetCategory.getId(), "cav-" + widgetCategory.getTitle(), widgetCategory.getCustomParams(), widgetCategory.getFilterData(), "Widget", currentPageMeta));
    }

    public WidgetClickListener(ProductDescriptionFragment productDescriptionFragment) {
        this.fragment = productDescriptionFragment;
    }
}
