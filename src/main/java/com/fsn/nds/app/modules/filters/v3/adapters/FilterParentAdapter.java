/*
 * Backs the list of filter categories. Each row shows a Filter's title, the count stored in
 * badgeCounts under that filter's key, and an active style when the row's position equals
 * selectedPosition. Callers push counts through updateCount and set selectedPosition or eddVisible
 * before asking for a redraw. Taps leave each row through a ViewClickListener with code 22.
 */
package com.fsn.nds.app.modules.filters.v3.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewClickListener;
import com.fsn.nds.app.objects.Filter;
import com.fsn.nds.app.utils.ItemEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import android.view.LayoutInflater;

public final class FilterParentAdapter extends RecyclerView.Adapter {

    public final ItemEventListener eventListener;

    public ArrayList<Filter> items = new ArrayList<>();
    /**
     * Counts keyed by Filter key. A key with no entry binds as 0, which hides the count view.
     */
    public Map<String, Integer> badgeCounts;
    /**
     * -1 matches no row, so no category is highlighted until a caller sets a position.
     */
    public int selectedPosition = -1;
    /**
     * Only the row whose key equals edd_filter, ignoring case, reads this flag to show or hide its
     * badge.
     */
    public boolean eddVisible;

    public FilterParentAdapter(ItemEventListener eventListener) {
        this.eventListener = eventListener;
        badgeCounts = new HashMap<>();
    }

    /**
     * A null identifier or a negative position is ignored. For example, updateCount(3, 2, "k")
     * stores 3 under "k" and rebinds only row 2.
     */
    public final void updateCount(final int count, int position, String identifier) {
        if (identifier == null || position <= -1) return;
        badgeCounts.remove(identifier);
        badgeCounts.put(identifier, count);
        notifyItemChanged(position);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ParentViewHolder viewHolder = (ParentViewHolder) holder;
        final Filter item = items.get(position);
        // A filter with a null key binds with count 0, because updateCount never stores anything
        // under null.
        Integer count = badgeCounts.get(item.getKey());

        // Only this branch can show the badge. Every other row forces it to GONE, so a recycled
        // holder never keeps a stale badge.
        if (item.getKey() != null && item.getKey().equalsIgnoreCase("edd_filter")) {
            String title = item.getTitle();
            viewHolder.bind(count == null ? 0 : count, title, selectedPosition == position);
            int badgeVisibility = eddVisible ? View.VISIBLE : View.GONE;
            viewHolder.badgeView.setVisibility(badgeVisibility);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.nameView.getLayoutParams();
            viewHolder.nameView.setLayoutParams(layoutParams);
        } else {
            String title = item.getTitle();
            viewHolder.bind(count == null ? 0 : count, title, selectedPosition == position);
            viewHolder.badgeView.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewHolder.nameView.getLayoutParams();
            viewHolder.nameView.setLayoutParams(layoutParams);
        }


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_filter_item_parent_v3, parent, false);
        return new ParentViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * This is an inner class so each holder can reach its adapter through parent. Every row uses
     * the same layout because the adapter returns a single view type.
     */
    public final class ParentViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE = 0;
        public final TextView countView;
        public final TextView nameView;

        public final TextView badgeView;
        public final FilterParentAdapter parent = FilterParentAdapter.this;

        public ParentViewHolder(final View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.txt_filter);
            this.countView = itemView.findViewById(R.id.txt_count);
            this.badgeView = itemView.findViewById(R.id.tv_new_badge);
            itemView.setOnClickListener(new ViewClickListener(this, 22));
        }

        /**
         * Selection drives both the text appearance and itemView's selected state. A count of 0 or
         * less still sets the text but hides the count view.
         */
        public final void bind(final int count, final String title, final boolean isSelected) {
            nameView.setText(title);
            TextViewCompat.setTextAppearance(nameView,
                    isSelected ? R.style.FiltersParentItemTextAppearanceActive : R.style.FiltersParentItemTextAppearanceInactive);
            itemView.setSelected(isSelected);
            countView.setText(String.valueOf(count));
            countView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
