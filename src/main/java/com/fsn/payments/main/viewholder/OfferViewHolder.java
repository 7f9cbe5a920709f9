/*
 * Builds the offers row: a horizontal list of offer banners backed by its own OfferBannerAdapter,
 * plus a fetching-offers layout. The caption text of that layout is set in code when the holder is
 * created.
 */
package com.fsn.payments.main.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.payments.AppResources;
import com.fsn.payments.PaymentLanguageHelper;
import com.fsn.payments.main.adapter.OfferBannerAdapter;

public final class OfferViewHolder extends RecyclerView.ViewHolder {
    public final static int viewType = 0;

    public final RecyclerView offersRecyclerView;
    public final OfferBannerAdapter offersAdapter;
    @SuppressWarnings("unused")
    public final RelativeLayout fetchingOfferLayout;

    public OfferViewHolder(@NonNull View itemView) {
        super(itemView);
        RelativeLayout relativeLayoutOfferContainer = itemView.findViewById(AppResources.IdRes.relativeLayoutOfferContainer);
        offersRecyclerView = itemView.findViewById(AppResources.IdRes.extra_offer_rv);

        TextView fetching_offer_tv = itemView.findViewById(AppResources.IdRes.fetching_offer_tv);
        // Public, so code outside the holder can reach the fetching layout; the holder itself
        // never changes it.
        fetchingOfferLayout = itemView.findViewById(AppResources.IdRes.relativeLayoutFetchingOffer);

        offersAdapter = new OfferBannerAdapter(itemView.getContext());
        // Horizontal and not reversed, so banners scroll sideways in adapter order.
        offersRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        offersRecyclerView.setAdapter(offersAdapter);

        // The caption comes from PaymentLanguageHelper rather than from the layout, so it follows
        // the language that helper resolves for this context.
        fetching_offer_tv.setText(PaymentLanguageHelper.getStringFromResourceId(itemView.getContext(), AppResources.StringRes2.payment_fetching_offers));
    }
}
