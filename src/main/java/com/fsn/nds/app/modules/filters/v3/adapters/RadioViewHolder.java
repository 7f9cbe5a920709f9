/*
 * Holds the radio button, colour image and image wrapper of one single-choice FilterValueAdapter
 * row.
 */
package com.fsn.nds.app.modules.filters.v3.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class RadioViewHolder extends RecyclerView.ViewHolder {

    public final ImageView colorView;
    public final RadioButton radioButton;
    public final View wrapperView;
    public final FilterValueAdapter adapter;

    public RadioViewHolder(final FilterValueAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
        radioButton = itemView.findViewById(R.id.rb_filter);
        colorView = itemView.findViewById(R.id.img_color);
        wrapperView = itemView.findViewById(R.id.layout_image_wrapper);
        // A row tap uses code 0, which performs a click on the radio button. Row taps and button
        // taps therefore both end in the code 1 handler, which holds all the selection logic.
        itemView.setOnClickListener(new FilterClickListener(this, 0));

        radioButton.setOnClickListener(new FilterClickListener(this, 1));
    }
}
