/*
 * Lays attributes out in a two-span grid: attributes with two columns become compact half-width
 * cells (view type 1, span 1), and all others become full-width title/subtitle rows (view type 2,
 * span 2). getItemViewType and getSpanForPosition apply the same rule, so the spans that
 * AttributeSpanSizeLookup reports match the view types. Compact cells set their divider visibility
 * from position parity and from whether the next one or two items are full width. The
 * ViewStateListener queries get fixed answers.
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
import com.fsn.nds.app.utils.ViewStateListener;
import com.fsn.nds.databinding.DividerPairBinding;
import com.fsn.nds.databinding.TwoTextBinding;

import java.util.List;

public final class AttributeGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ViewStateListener {
    public LayoutInflater inflater;
    /**
     * Raw list of Attribute; null reads as zero items, but the type, span and bind lookups cast
     * each element.
     */
    public List items;

    @Override
    public final boolean canSwipe(int from, int to) {
        // True only when the target is 2, whatever the source is.
        return to == 2;
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Two columns map to type 1 and any other count, such as 1 or 0, maps to type 2;
        // onCreateViewHolder relies on this pairing.
        return ((Attribute)this.items.get(position)).getNumOfColumns() == 2 ? 1 : 2;
    }

    /**
     * Span within a two-span grid: 1 for two-column attributes, so two of them share a row, and 2
     * otherwise, so the item fills its row.
     */
    public final int getSpanForPosition(int position) {
        return ((Attribute)this.items.get(position)).getNumOfColumns() == 2 ? 1 : 2;
    }

    @Override
    public final boolean isAtBottom() {
        // Constant answers here, in isAtTop and in isEmpty; none of them looks at the items or at
        // scroll state.
        return true;
    }

    @Override
    public final boolean isAtTop() {
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1 -> {
                CompactAttributeViewHolder compactHolder = (CompactAttributeViewHolder) holder;
                Attribute item = (Attribute) this.items.get(position);
                DividerPairBinding binding = compactHolder.binding;
                binding.keyText.setText(item.getLabel());
                binding.valueText.setText(Html.fromHtml(item.getValue()));
                // Odd positions count as the right cell of a pair, and only those show the bottom
                // divider; e.g. a pair at 2 and 3 gives GONE and then VISIBLE.
                boolean isRightCell = position % 2 != 0;
                binding.bottomDivider.setVisibility(isRightCell ? View.VISIBLE : View.GONE);
                // Reset to VISIBLE first because holders are reused and an earlier bind may have
                // hidden it.
                binding.topDivider.setVisibility(View.VISIBLE);
                // Hides the top divider when the next item is full width; e.g. with 4 items and
                // item 3 single-column, binding position 2 hides it. A position past the end
                // counts as not full width.
                boolean nextIsFullWidth = position + 1 < this.getItemCount() ? this.getSpanForPosition(position + 1) == 2 : false;
                if (nextIsFullWidth) {
                    binding.topDivider.setVisibility(View.GONE);
                }

                // Also hides it when the item two ahead is full width, which covers the left cell
                // of a pair whose row is followed by a full-width item; e.g. position 1 with item
                // 3 full width.
                nextIsFullWidth = position + 2 < this.getItemCount() ? this.getSpanForPosition(position + 2) == 2 : false;
                if (nextIsFullWidth) {
                    binding.topDivider.setVisibility(View.GONE);
                }
            }
            case 2 -> {
                SingleColumnAttributeViewHolder singleHolder = (SingleColumnAttributeViewHolder) holder;
                Attribute item = (Attribute) this.items.get(position);
                TwoTextBinding binding = singleHolder.binding;
                binding.titleText.setText(item.getLabel());
                binding.subtitleText.setText(Html.fromHtml(item.getValue()));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(inflater == null) inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 1 -> {
                DividerPairBinding binding = DataBindingUtil.inflate(inflater,
                        R.layout.pdp_section_child_compact_attribute_item, parent, false,
                        DataBindingUtil.getDefaultComponent());
                return new CompactAttributeViewHolder(binding);
            }
            // Every type other than 1 gets the single-column layout, matching the fallback to 2 in
            // getItemViewType.
            default -> {
                TwoTextBinding binding = DataBindingUtil.inflate(inflater,
                        R.layout.pdp_section_child_single_col_attribute_item, parent, false,
                        DataBindingUtil.getDefaultComponent());
                return new SingleColumnAttributeViewHolder(binding);
            }
        }
    }
}
