/*
 * Holds the selected and unselected indicator images of a row and offers a static helper that
 * builds a filled circle drawable of a given color and pixel size.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;

public final class IndicatorViewHolder extends RecyclerView.ViewHolder {
    public final ImageView selectedIndicator;
    public final ImageView unselectedIndicator;

    public IndicatorViewHolder(View itemView) {
        super(itemView);
        itemView.getContext();
        this.selectedIndicator = itemView.findViewById(NdnResources.ViewIds.selected_indicator);
        this.unselectedIndicator = itemView.findViewById(NdnResources.ViewIds.unselected_indicator);
    }

    /**
     * The size is used for both width and height, so size 12 gives a 12 by 12 oval; the stroke has
     * width 0 in the same color, so no border shows.
     */
    public static GradientDrawable createOvalDrawable(int color, int size) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setSize(size, size);
        shape.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        shape.setColor(color);
        shape.setStroke(0, color);
        return shape;
    }
}
