/*
 * Extends FilterGuides.Adapter to draw gender guide chips, view type 1, with an optional emoji
 * before the title and selected or unselected styling. On a click with action type 1, it toggles
 * the chip's selection and tracks it in selectedItems. In single-select mode it first clears the
 * earlier choice. It then tells selectionListener and rebinds the rows that changed. Other view
 * types and action types go to the base adapter.
 */
package com.fsn.nds.app.modules.plp.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.filters.v2.widgets.FilterGuides;
import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget;
import com.fsn.nds.app.objects.Filter;
import com.fsn.nds.app.utils.TextSpanUtils;

import java.util.HashMap;
import java.util.Map;

public final class FilterGuidesAdapter extends FilterGuides.Adapter {

    /**
     * Keyed by FilterOption.hashCode(), so options with equal hashes share one slot. This map and
     * each item's selected flag are updated together and must stay in step.
     */
    public final HashMap<Integer, FilterWidget.FilterOption> selectedItems = new HashMap<>();

    /**
     * The four style resources are public so the owner can swap them before binding.
     */
    @DrawableRes
    public int selectedBackground = R.drawable.selector_rounded_border_pink;
    @ColorRes
    public int selectedTextColor = R.color.secondaryBrand;

    @DrawableRes
    public int unselectedBackground = R.drawable.selector_rounded_border_gray_pink;
    @ColorRes
    public int unselectedTextColor = R.color.carouselSubTitle;

    public FilterGuidesAdapter(int backgroundType) {
        super(backgroundType);
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FilterWidget.FilterOption item = items.get(position);

        switch (holder.getItemViewType()) {

            // gender item
            case 1:
                // With an empty title the text view is left as it was.
                if (!TextUtils.isEmpty(item.getTitle())) {
                    String emoji = "";
                    // The title is matched, ignoring case, against the localized girls and boys
                    // strings. A match for "Girls" shows the emoji, a space and "Girls", and
                    // highlightFirst draws the emoji in black.
                    if (item.getTitle().equalsIgnoreCase(holder.txtItem.getContext().getString(R.string.girls))) {
                        emoji = holder.txtItem.getContext().getString(R.string.girl_emoji);
                    } else if (item.getTitle().equalsIgnoreCase(holder.txtItem.getContext().getString(R.string.boys))) {
                        emoji = holder.txtItem.getContext().getString(R.string.boy_emoji);
                    }

                    if (!TextUtils.isEmpty(emoji)) {
                        TextSpanUtils.highlightFirst(holder.txtItem, String.format("%s %s", emoji, item.getTitle()), emoji, Color.BLACK);
                    } else {
                        holder.txtItem.setText(item.getTitle());
                    }
                }
                // Only a selected flag of 1 gets the selected style; any other value is drawn as
                // unselected.
                if (item.getSelected() == 1) {
                    holder.itemView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), selectedBackground));
                    holder.txtItem.setTextColor(ContextCompat.getColor(holder.txtItem.getContext(), selectedTextColor));
                } else {
                    holder.itemView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), unselectedBackground));
                    holder.txtItem.setTextColor(ContextCompat.getColor(holder.txtItem.getContext(), unselectedTextColor));
                }
                holder.bindColor(item);
                break;

            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    @Override
    public final void notifyItemClicked(int position) {
        FilterWidget.FilterOption selectedItem = items.get(position);
        // Action type 1 selects in place; other actions fall back to the base adapter's click
        // handling.
        switch (selectedItem.getActionType()) {
            case 1:
                Filter.FilterSelectionType selectionType = this.selectionType;
                // In single-select mode, clear the previous selection before selecting another item
                if (null != selectionType
                        && selectionType == Filter.FilterSelectionType.SINGLE_SELECT
                        && selectedItems.size() == 1
                        && !selectedItems.containsKey(selectedItem.hashCode())) {

                    // The branch runs only when exactly one item is held and it is not the clicked
                    // one, so clicking the current choice falls through and toggles it off.
                    Map.Entry<Integer, FilterWidget.FilterOption> selected = selectedItems.entrySet().iterator().next();
                    selectionListener.onItemDeselected(selected.getValue());
                    selectedItems.remove(selected.getValue().hashCode());
                    // Clears the first row whose flag is 1 and rebinds it; that row is taken to be
                    // the earlier selection.
                    for (int i = 0 ; i < items.size() ; i++) {
                        FilterWidget.FilterOption temp = items.get(i);
                        if (temp.getSelected() == 1) {
                            temp.setSelected(0);
                            notifyItemChanged(i);
                            break;
                        }
                    }
                }
                // This is a toggle. Deselecting reports only onItemDeselected. Selecting passes
                // the live map to onSelectionChanged first and then onItemSelected with the row
                // index.
                if (selectedItems.containsKey(selectedItem.hashCode())) {
                    selectedItem.setSelected(0);
                    selectedItems.remove(selectedItem.hashCode());
                    if (null != selectionListener) {
                        selectionListener.onItemDeselected(selectedItem);
                    }
                } else {
                    selectedItem.setSelected(1);
                    selectedItems.put(selectedItem.hashCode(), selectedItem);
                    if (null != selectionListener) {
                        selectionListener.onSelectionChanged(selectedItems);
                        selectionListener.onItemSelected(position, selectedItem);
                    }
                }
                // Rebinds the clicked row so its style follows the new flag.
                notifyItemChanged(position);
                break;

            default:
                super.notifyItemClicked(position);
        }
    }

    /**
     * Callbacks for selection changes; onItemSelected receives the clicked row's index in this
     * adapter.
     */
    public interface FilterSelectionListener {
        void onSelectionChanged(HashMap<Integer, FilterWidget.FilterOption> selectedItems);

        void onItemDeselected(FilterWidget.FilterOption selectedItem);

        void onItemSelected(int index, FilterWidget.FilterOption selectedItem);
    }
}
