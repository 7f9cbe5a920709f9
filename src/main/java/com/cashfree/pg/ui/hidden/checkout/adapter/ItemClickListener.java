/*
 * Shared click handler that dispatches on kind. Each kind acts on a target cast to the type it
 * expects, using a position fixed when the listener was built. The kinds cover EMI plan selection,
 * EMI tenure selection, a notification carousel, an order confirmation screen, search suggestions,
 * widget add-to-bag tracking and two tag pickers. Where a kind casts its target, a target of
 * another type throws ClassCastException on click, so callers must pair target and kind exactly.
 */
package com.cashfree.pg.ui.hidden.checkout.adapter;

import android.content.Intent;
import android.view.View;

import com.fsn.nds.app.modules.notifications.adapter.NotificationAdapter;
import com.fsn.nds.app.modules.orders.fragments.OrderConfirmationFragment;
import com.fsn.nds.app.modules.search.view.adapters.SearchSuggestionAdapter;
import com.fsn.nds.app.objects.RouteData;
import com.fsn.nds.app.objects.SearchSuggestion;
import com.fsn.nds.app.routes.ScreenRouter;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.utility.WidgetItem;
import com.evleno.ndn_sdk.view.adapter.HorizontalListWidgetAdapter;
import com.evleno.ndn_sdk.view.adapter.PlaceholderWidgetV2Adapter;
import com.evleno.ndn_sdk.view.adapter.SimpleTagAdapter;
import com.evleno.ndn_sdk.view.adapter.TagAdapter;

public final class ItemClickListener implements View.OnClickListener {

    public final Object target;

    public final int position;

    public final int kind;

    @Override
    public final void onClick(View v) {
        int pos = position;
        switch (kind) {
            case 0:
                EmiAdapter a = (EmiAdapter) target;
                // The previous index is kept so both the old and the new plan rows are redrawn,
                // unchecking one radio and checking the other.
                int prev = a.selectedPosition;
                a.selectedPosition = pos;
                a.selectionListener.onEmiPlanSelected(a.emiOption, pos);
                a.notifyItemChanged(prev);
                a.notifyItemChanged(a.selectedPosition);
                break;
            case 1:
                ((EmiBankAdapter) target).selectionListener.onTenureSelected(pos);
                break;
            case 2:
                NotificationAdapter.CarouselAdapter ca = (NotificationAdapter.CarouselAdapter) target;
                RouteData original = ca.route;
                // Builds a new RouteData from the carousel's route fields with its type set to
                // "carousel", so this code does not alter the stored route.
                RouteData routeData = new RouteData();
                routeData.setProductid(original.getProductId());
                routeData.setValue(original.getValue());
                routeData.setCategoryId(original.getCategoryId());
                routeData.setFilterData(original.getFilterData());
                routeData.setAuthRequired(original.isAuthRequired());
                routeData.setPwId(original.getPwId());
                routeData.setPwImageUrl(original.getPwImageUrl());
                routeData.setPwTitle(original.getPwTitle());
                routeData.setPwType(original.getPwType());
                routeData.setDestinationType(original.getProductDestinationType());
                routeData.setType("carousel");
                ca.clickListener.onEvent(pos, routeData);
                break;
            case 3:
                OrderConfirmationFragment ocf = (OrderConfirmationFragment) target;
                // Launches only when the fragment is attached to an activity; otherwise the click
                // is ignored. The position is passed into the verification intent.
                if (ocf.getActivity() != null) {
                    Intent verificationIntent = ScreenRouter.createVerificationIntent(ocf.getActivity(), pos, "my orders");
                    ocf.startActivityForResult(verificationIntent, 101);
                    break;
                }
                break;
            case 4:
                SearchSuggestionAdapter ssa = (SearchSuggestionAdapter) target;
                // The position counts header rows. For example, with one header, position 3 maps
                // to suggestion 2 and position 0 gives -1, which is skipped. A missing listener
                // also ignores the click.
                int index = pos - ssa.getHeaderCount();
                if (index != -1) {
                    SearchSuggestionAdapter.SuggestionClickListener listener = ssa.listener;
                    if (listener != null) {
                        listener.onSuggestionSelected(index, (SearchSuggestion) ssa.suggestions.get(index), true);
                    }
                }
                break;
            case 5:
                // kind 5: copy of dotsindicator internals (DotsIndicator dot click -> pager.setCurrentItem), run inside the library; no caller builds it (ExploreDotsIndicator exists nowhere)
                break;
            case 6:
                HorizontalListWidgetAdapter hlwa = (HorizontalListWidgetAdapter) target;
                // Reports an add-to-bag click for this position on the adapter's widget.
                hlwa.trackClick(hlwa.widget, pos, false, WidgetItem.ActionType.AddToBagButton);
                break;
            case 7:
                TagAdapter ta = (TagAdapter) target;
                // Stores the tapped tag as selected, passes its label to the callback, then
                // redraws all rows.
                ta.selectedIndex = pos;
                ProductTile item = ta.items.get(pos);
                String label = item.getParameters().getLabel();
                ta.callback.onResult(pos, label);
                ta.notifyDataSetChanged();
                break;
            case 8:
                SimpleTagAdapter sta = (SimpleTagAdapter) target;
                // Same as kind 7, for the simple tag adapter.
                sta.selectedIndex = pos;
                ProductTile pt = sta.items.get(pos);
                String lbl = pt.getParameters().getLabel();
                sta.callback.onResult(pos, lbl);
                sta.notifyDataSetChanged();
                break;
            default:
                ((PlaceholderWidgetV2Adapter) target).getClass();
                break;
        }
    }

    public ItemClickListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
}
