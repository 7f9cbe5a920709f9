/*
 * Lists attributes as label/value rows of one view type, renders each value as HTML and hides the
 * divider under the final row. The inflater is created from the first parent and reused.
 */
package com.fsn.nds.app.modules.pdp.view.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.pdp.model.Attribute;
import com.fsn.nds.databinding.BaseLabelBinding;

import java.util.List;

public final class AttributeAdapter extends RecyclerView.Adapter  {
    public LayoutInflater inflater;
    /**
     * Raw list expected to hold Attribute objects, because binding casts each element.
     */
    public List items;

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before items are assigned.
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AttributeViewHolder viewHolder = (AttributeViewHolder)holder;
        Attribute item = (Attribute)items.get(position);
        BaseLabelBinding binding = viewHolder.binding;
        binding.labelText.setText(item.getLabel());
        binding.valueText.setText(Html.fromHtml(item.getValue()));
        // Only the last row drops its divider; e.g. with 3 items, position 2 is GONE while 0 and 1
        // are VISIBLE.
        viewHolder.binding.dividerView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if(inflater == null) inflater = LayoutInflater.from(parent.getContext());

        BaseLabelBinding binding = DataBindingUtil.inflate(inflater, R.layout.pdp_section_child_attribute_item,
                parent, false, DataBindingUtil.getDefaultComponent());

        return new AttributeViewHolder(binding);
    }
}
