/*
 * RecyclerView adapter for offer cards, each showing a title and a description that can be cut
 * short. The caller sets offers, clickListener and optionally inflater through public fields, and
 * a null list shows no items. A tap on a truncated description reports that card's offer to
 * clickListener.
 */
package com.fsn.nds.app.modules.plp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.objects.Offer;
import com.fsn.nds.app.widgets.CustomEllipsisTextView;

import java.util.List;

public final class OffersAdapter extends RecyclerView.Adapter {

    /**
     * The list is untyped; each element is cast to Offer on bind and on click, so any other
     * element throws ClassCastException.
     */
    public List offers;
    public LayoutInflater inflater;
    public OnOfferClickListener clickListener;

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        Offer offer = (Offer) offers.get(position);

        viewHolder.txtTitle.setText(offer.getTitle());
        viewHolder.txtDescription.setText(offer.getDescription());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder
            (@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the first parent's context and is reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new ViewHolder(inflater.inflate(R.layout.list_item_plp_offers, parent, false));
    }

    @Override
    public final int getItemCount() {
        return offers == null ? 0 : offers.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtOfferTitle)
        TextView txtTitle;
        @BindView(R.id.txtOfferDescription)
        CustomEllipsisTextView txtDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Each card is 80% of the screen width; for example, 1080 px gives 864. This relies on
            // inflate having already set layout params from the parent.
            itemView.getLayoutParams().width = (int) (AppUtils.screenWidth * 0.8);
            txtDescription.ellipsisSequence = " read more";
            // Prepending the ellipsis character makes the final suffix "… read more".
            txtDescription.ellipsisSequence = "\u2026" + txtDescription.ellipsisSequence;
            txtDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only react when the description is actually truncated
                    if (txtDescription.ellipsized) {
                        // The position check drops clicks from rows that are being removed or
                        // rebound, where the position is -1 or past the end.
                        int position = getAdapterPosition();
                        if (position > -1
                                && position < getItemCount()
                                && null != clickListener) {
                            clickListener.onOfferClick((Offer) offers.get(position));
                        }
                    }
                }
            });
        }
    }

    /**
     * Receives the offer whose truncated description was tapped.
     */
    public interface OnOfferClickListener {
        void onOfferClick(Offer offer);
    }

}
