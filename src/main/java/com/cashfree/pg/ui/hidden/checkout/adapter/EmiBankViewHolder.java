/*
 * Holds the views of one EMI bank row: a header with logo, name and arrow, and a collapsible
 * detail area that contains a nested RecyclerView. Each holder loads the divider drawable once and
 * builds its own vertical DividerItemDecoration, which EmiBankAdapter reattaches on every expanded
 * bind. setExpanded switches the row's activated state, the detail area's visibility and the
 * arrow's rotation together.
 */
package com.cashfree.pg.ui.hidden.checkout.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.view.CFNetworkImageView;
import com.fsn.nds.R;

public final class EmiBankViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerView emiDetailRecycler;
    public final RelativeLayout bankInfoLayout;
    public final LinearLayoutCompat emiDetailLayout;
    public final CFTheme theme;
    public final AppCompatImageView arrowImage;
    public final CFNetworkImageView bankImage;
    public final TextView bankNameText;
    /**
     * This may be null. The adapter only applies it to the decoration when it is non-null.
     */
    public final Drawable dividerDrawable;
    public final DividerItemDecoration dividerDecoration;

    public EmiBankViewHolder(View itemView, CFTheme theme) {
        super(itemView);
        this.theme = theme;
        bankInfoLayout = itemView.findViewById(R.id.rl_emi_bank_info);
        emiDetailLayout = itemView.findViewById(R.id.ll_emi_detail);
        bankImage = itemView.findViewById(R.id.emi_bank_img);
        bankNameText = itemView.findViewById(R.id.tv_emi_bank_name);
        arrowImage = itemView.findViewById(R.id.iv_emi_detail_arrow);
        emiDetailRecycler = itemView.findViewById(R.id.emi_detail_rv);

        Resources resources = itemView.getContext().getResources();

        dividerDrawable = ResourcesCompat.getDrawable(
                resources, R.drawable.cf_emi_item_divider, itemView.getContext().getTheme()
        );

        // Until a drawable is set, DividerItemDecoration draws the theme's list divider.
        dividerDecoration = new DividerItemDecoration(
                itemView.getContext(),
                DividerItemDecoration.VERTICAL
        );
    }

    /**
     * When expanded, the detail area is VISIBLE and the arrow animates to 180 degrees over 200 ms.
     * When collapsed, the area is GONE, so the row shrinks, and the arrow goes back to 0. Rotation
     * targets are absolute, so calling this again with the same value leaves the arrow where it
     * is.
     */
    public final void setExpanded(boolean isExpanded) {
        itemView.setActivated(isExpanded);
        int visibility = isExpanded ? View.VISIBLE : View.GONE;
        emiDetailLayout.setVisibility(visibility);
        if (isExpanded) {
            arrowImage.animate().setDuration(200).rotation(180);
        } else {
            arrowImage.animate().setDuration(200).rotation(0);
        }
    }
}
