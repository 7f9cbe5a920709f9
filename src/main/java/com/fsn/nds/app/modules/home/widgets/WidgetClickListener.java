/*
 * Single click handler shared by several home views, where the type chosen at construction decides
 * how the target is cast and what the click does. Type 0 forwards a widget click and 1 closes the
 * category selector with analytics. Type 2 opens the store dropdown, 3 follows an empty-state
 * deeplink, and any other value opens the search section. The target must match its type, or the
 * first click throws ClassCastException.
 */
package com.fsn.nds.app.modules.home.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents;
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents;
import com.fsn.nds.app.modules.home.HomeActivity;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.utils.AppPreferences;

import org.json.JSONObject;

public final class WidgetClickListener implements View.OnClickListener {
    /**
     * ButtonItemViewHolder passes 3 and SearchCardViewHolder passes 4.
     */
    public final int type;
    public final Object target;

    public WidgetClickListener(Object clickTarget, int clickType) {
        this.type = clickType;
        this.target = clickTarget;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                WidgetSubAdapter.ComponentViewHolder componentViewHolder = (WidgetSubAdapter.ComponentViewHolder) this.target;
                // The click is dropped when no componentListener is set; otherwise the component
                // stored under the holder's inventoryId goes out with the holder's position.
                if (componentViewHolder.owner.componentListener != null) {
                    componentViewHolder.owner.componentListener.onWidgetClick((HomeComponent) componentViewHolder.owner.componentMap.get(componentViewHolder.inventoryId), componentViewHolder.position);
                    return;
                }
                return;
            case 1:
                CategorySelectorFragment categorySelectorFragment = (CategorySelectorFragment) this.target;
                categorySelectorFragment.getClass();
                MixpanelEvents.INSTANCE.getClass();
                JSONObject closeProperties = new JSONObject();
                MixpanelEvents.addCommonProperties(closeProperties);
                // Sends the close analytics event first, with the common properties added to a
                // fresh JSONObject.
                MixpanelEvents.sendEvent("store_dropdown_close", closeProperties);
                // Home-screen tracking needs a context, so it is skipped while the fragment is
                // detached.
                if (categorySelectorFragment.getContext() != null) {
                    Context context = categorySelectorFragment.getContext();
                    categorySelectorFragment.getPreviousPage();
                    AppPreferences.getCategoryPageTitle(categorySelectorFragment.getContext());
                    CleverTapEvents.trackHomeScreen(context);
                }
                // Only a HomeActivity host can hide the selector; in any other host the click only
                // logs.
                if (categorySelectorFragment.getActivity() instanceof HomeActivity) {
                    ((HomeActivity) categorySelectorFragment.getActivity()).hideCategorySelector();
                    return;
                }
                return;
            case 2:
                HomeFragment homeFragment = (HomeFragment) this.target;
                homeFragment.getClass();
                MixpanelEvents.INSTANCE.getClass();
                JSONObject clickProperties = new JSONObject();
                MixpanelEvents.addCommonProperties(clickProperties);
                // Logs the dropdown click before asking the fragment to show the store dropdown.
                MixpanelEvents.sendEvent("store_dropdown_click", clickProperties);
                homeFragment.showStoreDropdown(true);
                return;
            case 3:
                ButtonItemViewHolder buttonItemViewHolder = (ButtonItemViewHolder) this.target;
                // exploreConfig and emptyState can each be null, and an empty deeplink is not
                // followed, so all three checks guard the call.
                if (buttonItemViewHolder.adapter.exploreConfig != null && buttonItemViewHolder.adapter.emptyState != null && !TextUtils.isEmpty(buttonItemViewHolder.adapter.emptyState.getDeeplink())) {
                    buttonItemViewHolder.adapter.exploreConfig.onLinkClick(buttonItemViewHolder.adapter.emptyState.getDeeplink());
                    return;
                }
                return;
            default:
                // Reports the adapter's searchModel as a section click, then hides the search
                // card, so the card disappears after each primary-action tap.
                SearchCardViewHolder searchCardViewHolder = (SearchCardViewHolder) this.target;
                WidgetSubAdapter widgetSubAdapter = searchCardViewHolder.adapter;
                searchCardViewHolder.getAbsoluteAdapterPosition();
                widgetSubAdapter.clickListener.onSectionClick(widgetSubAdapter.searchModel);
                searchCardViewHolder.searchCard.setVisibility(false);
                return;
        }
    }
}
