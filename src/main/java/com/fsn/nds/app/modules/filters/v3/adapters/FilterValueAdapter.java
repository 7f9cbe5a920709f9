/*
 * Feeds a RecyclerView with a filter panel: optional header rows come first, then the rows of
 * items, and each row is drawn by one of ten view types chosen from its filter type and flags.
 * Header rows are either a single select-all row or one row per expanded parent in expandedParents
 * plus an optional select-all row, and getItemAt shifts every position by getHeaderCount to reach
 * items. Selection lives in selectedValues, keyed by each value's hashCode. setSelected,
 * selectAll, deselectAll and handleRangeClick edit that map, and binding reads it to check boxes,
 * count selected leaves and list chosen options. expandNested rebuilds the drill-down path in
 * pathStack, expandedIds and expandedParents, and getRatio hands out a span scale that depends on
 * calls arriving in position order.
 */
package com.fsn.nds.app.modules.filters.v3.adapters;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.AppUtils;
import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget;
import com.fsn.nds.app.objects.ChildTextFilterValue;
import com.fsn.nds.app.objects.Filter;
import com.fsn.nds.app.objects.FilterValue;
import com.fsn.nds.app.objects.FilterValueWrapper;
import com.fsn.nds.app.objects.PriceRange;
import com.fsn.nds.app.utils.ItemEventListener;
import com.fsn.nds.app.utils.SizeProvider;
import com.fsn.nds.app.utils.TextSpanUtils;
import com.fsn.nds.app.widgets.PriceRangeFilterView;
import com.fsn.nds.infrastructure.imageloader.ImageLoader;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader;
import com.fsn.nds.infrastructure.swatch.SwatchStyle;
import com.fsn.nds.infrastructure.swatch.provider.TextStyleProvider;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class FilterValueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SizeProvider {
    /**
     * Equal to the view type used for parent rows with children; getRatio compares against it.
     */
    private static final int ITEM_VIEW_TYPE_COUNT = 2;
    /**
     * Type values 8 and 9 continue the literal codes 0 to 7 used in getItemViewType and in both
     * switch statements, so all three must stay in step.
     */
    private static final int ITEM_VIEW_TYPE_FILTERS_LIST = 8;
    private static final int ITEM_VIEW_TYPE_HEADER = 9;
    /**
     * Running scale shared between successive getRatio calls; it goes back to 1.0 whenever
     * position 0 is asked about, except for an expanded parent row there.
     */
    public float spanScale = 1.0f;

    /**
     * Receives selection changes; onSelectionChanged gets the action, the value that changed and
     * the adapter's own selectedValues map rather than a copy.
     */
    public interface HeaderClickListener {
        void onFilterReset();

        void onSelectionChanged(HeaderClickListener.SelectionAction action, FilterValueWrapper item, LinkedHashMap<Integer, FilterValueWrapper> updated);

        public static enum SelectionAction {
            SELECT,
            DESELECT;

            /**
             * Maps SELECT to DESELECT and DESELECT to SELECT.
             */
            public HeaderClickListener.SelectionAction invert() {
                return this == SELECT ? DESELECT : SELECT;
            }
        }
    }

    /**
     * Raw list of the rows after the header rows; each element is read as a FilterValueWrapper,
     * and a null list counts as empty in getItemCount.
     */
    public List items;
    /**
     * Current selection keyed by hashCode, so values with equal hash codes share one slot;
     * insertion order is kept and becomes the order of the options shown by view type 8.
     */
    public final LinkedHashMap<Integer, FilterValueWrapper> selectedValues = new LinkedHashMap<>();
    /**
     * Checked radio rows, keyed by cachedPosition rather than by the position being bound.
     */
    public final HashMap<Integer, FilterValueWrapper> boundValues = new HashMap<>();
    /**
     * Expanded parents keyed by hashCode; binding and getRatio check membership here to draw a row
     * as open.
     */
    public final HashMap<Integer, FilterValue> expandedValues = new HashMap<>();
    /**
     * Drill-down path with the newest parent at the front, each paired with the sibling list it
     * was opened from.
     */
    public final ArrayDeque<Pair<FilterValue, List<FilterValue>>> pathStack = new ArrayDeque<>();
    /**
     * Ids and parents added by expandNested in the order they were opened, outermost first;
     * expandedParents also sets the header count and fills the first header rows.
     */
    public final ArrayList<Integer> expandedIds = new ArrayList<>();
    public final ArrayList<FilterValue> expandedParents = new ArrayList<>();
    /**
     * Ids whose radio rows are drawn disabled, matched against the value id parsed with
     * AppUtils.parseIntSafe.
     */
    public final ArrayList<Integer> disabledIds = new ArrayList<>();

    public LayoutInflater inflater;
    public FilterValueAdapter.ItemChangeListener itemChangeListener;
    public FilterValueAdapter.HeaderClickListener selectionListener;
    public ItemEventListener filterCallback;
    public ItemEventListener rangeCallback;
    /**
     * The value most recently changed by setSelected or handleRangeClick; note rows and the
     * selected-option list read it.
     */
    public FilterValueWrapper selectedValue;
    public int cachedPosition;
    /**
     * When either flag is set, plain leaf rows use radio type 0, otherwise checkbox type 1;
     * multiSelect also makes every radio row show as checked.
     */
    public boolean singleSelect;
    public boolean multiSelect;
    public boolean showHeader;

    /**
     * Positions below getHeaderCount belong to header rows, so only item positions may be passed;
     * with 2 header rows, position 2 maps to items index 0.
     */
    public final FilterValueWrapper getItemAt(int position) {
        return (FilterValueWrapper) this.items.get(position - this.getHeaderCount());
    }

    @Override
    public final int getItemCount() {
        // Header rows are counted even when items is null, so an adapter with showHeader set and
        // no items still reports one row.
        int n = this.items == null ? 0 : this.items.size();
        return n + this.getHeaderCount();
    }

    /**
     * Counts selected leaves below the given values: a value with children is recursed into and
     * not counted itself, and a leaf counts when its hashCode is a key in the map. A parent with
     * two leaf children, one of them selected, gives 1.
     */
    public final int countSelected(LinkedHashMap<Integer, FilterValueWrapper> map, ArrayList<FilterValue> items) {
        int count = 0;

        for (FilterValue obj : items) {
            if (obj.getFilterValues() != null && !obj.getFilterValues().isEmpty()) {
                count += countSelected(map, obj.getFilterValues());
                continue;
            }

            if (map.containsKey(obj.hashCode())) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Returns true only when every LIST leaf reachable from items is selected; non-LIST entries
     * are skipped and an empty list gives true. An unselected leaf at this level returns false at
     * once, while results from nested levels are folded into selected.
     */
    public final boolean allSelected(List<FilterValueWrapper> items) {
        boolean selected = true;

        for (FilterValueWrapper item : items) {
            if (item.getFilterType() != Filter.FilterType.LIST) {
                continue;
            }

            FilterValue filterValue = (FilterValue) item;
            if (filterValue.getFilterValues() != null && !filterValue.getFilterValues().isEmpty()) {
                selected = selected && this.allSelected(new ArrayList<>(filterValue.getFilterValues()));
                continue;
            }

            if (!this.selectedValues.containsKey(filterValue.hashCode())) {
                return false;
            }
        }

        return selected;
    }

    /**
     * Removes every LIST leaf under items from selectedValues, recursing into children, since
     * parents are never keys there; no listener is told.
     */
    public final void deselectAll(List<FilterValueWrapper> items) {
        for (FilterValueWrapper o : items) {
            if (o.getFilterType() == Filter.FilterType.LIST) {
                FilterValue filterValue = (FilterValue) o;
                if (filterValue.getFilterValues() != null && !filterValue.getFilterValues().isEmpty()) {
                    this.deselectAll(new ArrayList<>(filterValue.getFilterValues()));
                    continue;
                }

                this.selectedValues.remove(filterValue.hashCode());
            }
        }
    }

    /**
     * With nothing expanded there is one header row (select all) when showHeader is set, else
     * none. Otherwise there is one row per expanded parent, plus a select-all row when the
     * innermost parent asks for it: two expanded parents with the last showing select all gives 3.
     */
    public final int getHeaderCount() {
        return this.expandedParents.isEmpty() ?
                (this.showHeader ? 1 : 0) :
                (!this.expandedParents.get(this.expandedParents.size() - 1).shouldShowSelectAll() ?
                        this.expandedParents.size() :
                        this.expandedParents.size() + 1);
    }

    /**
     * Codes: 0 radio, 1 checkbox, 2 parent with children, 3 price range, 4 message, 5 select all,
     * 6 EDD row, 7 note, 8 selected-option list, 9 text header; onCreateViewHolder and
     * onBindViewHolder switch on the same numbers.
     */
    @Override
    public final int getItemViewType(int position) {
        // Header positions are resolved first: expanded parents take type 2, and the row right
        // after them takes type 5 when the innermost parent shows select all; every other position
        // falls through to the item types.
        if (!this.expandedParents.isEmpty()) {
            if (position < this.expandedParents.size()) {
                return 2;
            }

            if (position == this.expandedParents.size() && this.expandedParents.get(this.expandedParents.size() - 1).shouldShowSelectAll()) {
                return 5;
            }
        } else if (position == 0 && this.showHeader) {
            return 5;
        }

        // With one expanded parent and select all shown, position 2 is the first item, which is
        // items index 0.
        FilterValueWrapper info = this.getItemAt(position);
        if (info.getFilterType() == Filter.FilterType.RANGE) {
            return 3;
        } else if (info.getFilterType() == Filter.FilterType.LIST) {
            FilterValue filterValue = (FilterValue) info.getFilterValue();
            // A LIST value with children is drawn like an expanded parent row, as type 2.
            if (filterValue.getFilterValues() != null && !filterValue.getFilterValues().isEmpty()) {
                return 2;
            } else if (filterValue.getEddFilterType() != null && filterValue.getEddFilterType() != FilterValue.EDD_FILTER_TYPE.EDD_FILTER_VALUE) {
                return filterValue.getEddFilterType() == FilterValue.EDD_FILTER_TYPE.NOTE ?
                        7 :
                        (filterValue.getEddFilterType() == FilterValue.EDD_FILTER_TYPE.FILTER_SET ?
                                ITEM_VIEW_TYPE_FILTERS_LIST :
                                6);
            } else {
                return !this.singleSelect && !this.multiSelect ? 1 : 0;
            }
        } else if (info.getFilterType() == Filter.FilterType.TEXT) {
            return ITEM_VIEW_TYPE_HEADER;
        } else {
            return 4;
        }
    }

    // Expanded parent rows get a growing span scale; everything else reuses the current one.
    @Override
    public final float getRatio(int position, int itemType) {
        // Only rows of type 2 can grow the scale; every other type returns the current scale,
        // after resetting it to 1.0 at position 0.
        if (itemType == ITEM_VIEW_TYPE_COUNT) {
            // Header positions read the parent from expandedParents; later positions read the
            // item.
            FilterValueWrapper wrapper = !this.expandedParents.isEmpty() && position < this.expandedParents.size() ?
                    this.expandedParents.get(position) :
                    this.getItemAt(position);

            // An expanded row returns the scale as it was before growing, which grows by 0.5 while
            // under 2.0 and by 0.25 after that. Expanded rows at positions 0, 1, 2 and 3 return
            // 1.0, 1.5, 2.0 and 2.25, leaving 2.5 for the next call.
            if (this.expandedValues.containsKey(wrapper.hashCode())) {
                if (position == 0) {
                    this.spanScale = 1.5f;
                    return 1.0f;
                } else {
                    float tempScale = this.spanScale;
                    this.spanScale = this.spanScale + (this.spanScale >= 2.0f ? 0.25f : 0.5f);
                    return tempScale;
                }
            } else {
                // A collapsed parent at position 0 starts the sequence again at 1.0.
                if (position == 0) {
                    this.spanScale = 1.0f;
                }

                return this.spanScale;
            }
        } else {
            if (position == 0) {
                this.spanScale = 1.0f;
            }

            return this.spanScale;
        }
    }

    // Re-opens the first child that is marked expanded but not yet on the path, descending recursively.
    public final List<FilterValue> expandNested(ArrayList<FilterValue> items) {
        // references stays null unless a candidate is found, so the loop stops at the first match,
        // and the method returns the list it was given when nothing qualifies.
        ArrayList<FilterValue> references = null;
        Iterator<FilterValue> iterator = items.iterator();

        while (iterator.hasNext()) {
            FilterValueWrapper wrapper = iterator.next();
            int id = wrapper.hashCode();
            // A candidate is marked in expandedValues but is not yet in expandedIds; adding it to
            // expandedIds here keeps it from matching again on a later call.
            if (!this.expandedIds.contains(id) && this.expandedValues.containsKey(id)) {
                FilterValue filter = (FilterValue) wrapper;
                id = filter.hashCode();
                references = new ArrayList<FilterValue>();
                // The sibling list is pushed together with the parent so the previous level can be
                // restored from pathStack; appending to expandedParents adds one header row.
                this.pathStack.addFirst(Pair.create(filter, items));
                this.expandedValues.put(id, filter);
                this.expandedIds.add(id);
                this.expandedParents.add(filter);
                references.addAll(filter.getFilterValues());
                break;
            }
        }

        // Descends into the opened parent's children and returns the deepest level reached, or
        // items when nothing opened or the child list is empty. If A is expanded and its child B
        // is too, the call returns B's children and adds A, then B, to expandedParents.
        return references != null && !references.isEmpty() ? expandNested(references) : items;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case casts the holder to the class created for the same code in onCreateViewHolder,
        // so the two switches must agree.
        switch (holder.getItemViewType()) {
            case 0:
                FilterValueWrapper info = this.getItemAt(position);
                RadioViewHolder holder6 = (RadioViewHolder) holder;
                int pos3 = this.cachedPosition;
                FilterValue value = (FilterValue) info;
                FilterValueAdapter event = holder6.adapter;
                RadioButton radio2 = holder6.radioButton;
                // The value id is parsed to an int before it is matched against disabledIds;
                // disabled rows also get a separate text colour.
                if (event.disabledIds.contains(AppUtils.parseIntSafe(value.getId()))) {
                    radio2.setEnabled(false);
                    radio2.setTextColor(ContextCompat.getColor(radio2.getContext(), R.color.dark_navy_blue_36));
                } else {
                    radio2.setEnabled(true);
                    radio2.setTextColor(ContextCompat.getColor(radio2.getContext(), R.color.dark_navy_blue_92));
                }

                // A radio row shows as checked when multiSelect is set or its hashCode is in
                // selectedValues. Checked rows are stored in boundValues under cachedPosition, so
                // each later checked row replaces the earlier one there.
                radio2.setChecked(event.multiSelect || event.selectedValues.containsKey(info.hashCode()));
                if (radio2.isChecked()) {
                    event.boundValues.put(pos3, info);
                }

                holder6.itemView.setSelected(radio2.isChecked());
                // A positive product count is appended after two spaces, and the count string is
                // passed to TextSpanUtils.highlightLast to colour it; a count of zero shows the
                // name alone.
                if (value.getProductCount() > 0) {
                    radio2.setText(value.getName() + "  " + value.getProductCount());
                    TextSpanUtils.highlightLast(radio2, radio2.getText().toString(), "" + value.getProductCount(), ContextCompat.getColor(radio2.getContext(), R.color.dark_navy_36));
                } else {
                    radio2.setText(value.getName());
                }

                // The swatch is cleared first because holders are recycled. A solid colour wins
                // over a colour image, and the wrapper stays hidden when neither is present.
                ImageView iv7 = holder6.colorView;
                iv7.setBackground(null);
                iv7.setImageDrawable(null);
                View vw4 = holder6.wrapperView;
                vw4.setVisibility(View.GONE);
                if (!value.isEmptyColor()) {
                    iv7.setBackgroundColor(value.getColor());
                    vw4.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(value.getColorImage())) {
                    ImageLoader imageLoader = ImageLoaderHolder.getImageLoader();
                    String colorImage = value.getColorImage();
                    // The shared loader is cast to GlideImageLoader, so it must be that type here.
                    GlideImageLoader glideLoader = (GlideImageLoader) imageLoader;
                    iv7.getContext();
                    glideLoader.loadImage(iv7, colorImage);
                    vw4.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                FilterValueWrapper wrapper = this.getItemAt(position);
                CheckBoxViewHolder holder5 = (CheckBoxViewHolder) holder;
                value = (FilterValue) wrapper;
                // Checkbox rows take their checked state only from selectedValues; multiSelect
                // plays no part here, unlike in the radio case.
                holder5.checkBox.setChecked(holder5.adapter.selectedValues.containsKey(value.hashCode()));
                holder5.itemView.setSelected(holder5.checkBox.isChecked());
                if (value.getProductCount() > 0) {
                    holder5.checkBox.setText(value.getName() + "  " + value.getProductCount());
                    TextSpanUtils.highlightLast(holder5.checkBox, holder5.checkBox.getText().toString(), "" + value.getProductCount(), ContextCompat.getColor(holder5.checkBox.getContext(), R.color.dark_navy_36));
                } else {
                    holder5.checkBox.setText(value.getName());
                }

                // Same swatch rules as the radio row: the view is reset, then a solid colour or an
                // image is shown.
                ImageView iv8 = holder5.colorView;
                iv8.setBackground(null);
                iv8.setImageDrawable(null);
                View vw5 = holder5.wrapperView;
                vw5.setVisibility(View.GONE);
                if (!value.isEmptyColor()) {
                    iv8.setBackgroundColor(value.getColor());
                    vw5.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(value.getColorImage())) {
                    vw5.setVisibility(View.VISIBLE);
                    ImageLoader imageLoader = ImageLoaderHolder.getImageLoader();
                    String colorImage = value.getColorImage();
                    GlideImageLoader glideLoader = (GlideImageLoader) imageLoader;
                    iv8.getContext();
                    glideLoader.loadImage(iv8, colorImage);
                }
                break;
            case 2:
                // Header positions take the parent from expandedParents; at item positions this is
                // a LIST value that has children.
                FilterValue obj = !this.expandedParents.isEmpty() && position < this.expandedParents.size() ?
                        this.expandedParents.get(position) :
                        (FilterValue) this.getItemAt(position);
                int pos2 = 0;

                CountViewHolder holder4 = (CountViewHolder) holder;
                FilterValue item3 = obj;
                holder4.nameView.setText(item3.getName());
                // An expanded parent is styled as open and hides its count; a collapsed one shows
                // how many leaves beneath it are selected, and the count is hidden at zero.
                if (holder4.adapter.expandedValues.containsKey(item3.hashCode())) {
                    TextViewCompat.setTextAppearance(holder4.nameView, TextStyleProvider.resourceFor(holder4.itemView.getContext(), SwatchStyle.TextStyle2.SubtitleMedium));
                    holder4.indicatorView.setBackgroundResource(R.drawable.ic_close_filters);
                    holder4.itemView.setBackgroundResource(R.drawable.underlined_view_background);
                    holder4.countView.setVisibility(View.GONE);
                } else {
                    TextViewCompat.setTextAppearance(holder4.nameView, TextStyleProvider.resourceFor(holder4.itemView.getContext(), SwatchStyle.TextStyle2.BodyMedium));
                    holder4.indicatorView.setBackgroundResource(R.drawable.ic_down_small_filters);
                    holder4.itemView.setBackgroundColor(Color.WHITE);
                    // pos2 stays 0 when the value has no child list.
                    if (item3.getFilterValues() != null) {
                        pos2 = holder4.adapter.countSelected(holder4.adapter.selectedValues, item3.getFilterValues());
                    }

                    holder4.countView.setText("" + pos2);
                    holder4.countView.setVisibility(pos2 > 0 ? View.VISIBLE : View.GONE);
                }
                break;
            case 3:
                FilterValueWrapper rangeItem = this.getItemAt(position);
                PriceRangeViewHolder rangeHolder = (PriceRangeViewHolder) holder;
                PriceRange range = (PriceRange) rangeItem;
                int min = range.getMin();
                int max = range.getMax();
                int totalMax = range.getPriceRangeMaxValue();
                PriceRangeFilterView rangeView = rangeHolder.priceRangeView;
                // The view's upper bound starts at the range's absolute maximum. When the range
                // max is larger, the label gets a plus, so totalMax 5000 with max 8000 shows
                // 5000+; when max is smaller, the bound drops to max.
                rangeView.absoluteMax = totalMax;
                rangeView.minTextView.setText(String.valueOf(min));
                if (totalMax < max) {
                    rangeView.maxTextView.setText(totalMax + "+");
                } else if (totalMax == max) {
                    rangeView.maxTextView.setText(String.valueOf(totalMax));
                } else {
                    rangeView.absoluteMax = max;
                    rangeView.maxTextView.setText(String.valueOf(max));
                }

                rangeView.setMinValue(range.getMin());
                rangeView.setMaxValue(range.getMax());
                rangeView.setSelectedMinValue(range.getMin());
                rangeView.setSelectedMaxValue(range.getMax());
                // A stored selection replaces the default thumbs; handleRangeClick keeps it as a
                // new PriceRange under the original range's hashCode.
                FilterValueAdapter rangeAdapter = rangeHolder.adapter;
                if (rangeAdapter.selectedValues.containsKey(range.hashCode())) {
                    PriceRange selectedRange = (PriceRange) rangeAdapter.selectedValues.get(range.hashCode());
                    rangeView.setSelectedMinValue(selectedRange.getMin());
                    rangeView.setSelectedMaxValue(selectedRange.getMax());
                }
                break;
            case 4:
                FilterValueWrapper info2 = this.getItemAt(position);
                MessageViewHolder holder3 = (MessageViewHolder) holder;
                Filter filter = (Filter) info2;
                // The message is parsed as HTML, and the message and action title are only set
                // when a message is present.
                if (!TextUtils.isEmpty(filter.getMessage())) {
                    Spanned text1 = Html.fromHtml(filter.getMessage());
                    holder3.messageView.setText(text1);
                    holder3.actionView.setText(filter.getActionTitle());
                }
                break;
            case 5:
                CheckBoxViewHolder holder2 = (CheckBoxViewHolder) holder;
                holder2.checkBox.setText("Select all");
                // Select all shows as checked when every LIST leaf in items is selected; a null
                // list leaves it unchecked.
                holder2.checkBox.setChecked(holder2.adapter.items != null && holder2.adapter.allSelected(holder2.adapter.items));
                holder2.itemView.setSelected(holder2.checkBox.isChecked());
                break;
            case 6:
                FilterValueWrapper info1 = this.getItemAt(position);
                EddViewHolder holder1 = (EddViewHolder) holder;
                value = (FilterValue) info1;
                holder1.eddHeader.setText(value.getName());
                // The top margin is reset to 0 first because holders are recycled. EMPTY_PINCODE
                // stacks vertically with a 20 dp margin, PINCODE lies horizontally, and other
                // types keep 0.
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder1.emptyPincodeLayout.getLayoutParams();
                layoutParams.topMargin = AppUtils.dpToPx(0);
                if (value.getEddFilterType() == FilterValue.EDD_FILTER_TYPE.EMPTY_PINCODE) {
                    holder1.eddHeader.setTextAppearance(holder1.eddHeader.getContext(), R.style.App_bodySmall);
                    holder1.updateButton.setText(holder1.updateButton.getContext().getString(R.string.update));
                    holder1.emptyPincodeLayout.setOrientation(LinearLayout.VERTICAL);
                    layoutParams.topMargin = AppUtils.dpToPx(20);
                } else if (value.getEddFilterType() == FilterValue.EDD_FILTER_TYPE.PINCODE) {
                    holder1.updateButton.setText(holder1.updateButton.getContext().getString(R.string.change));
                    holder1.eddHeader.setTextAppearance(holder1.eddHeader.getContext(), R.style.App_labelMedium);
                    holder1.eddHeader.setTextColor(holder1.eddHeader.getContext().getResources().getColor(R.color.dark_navy_blue));
                    holder1.emptyPincodeLayout.setOrientation(LinearLayout.HORIZONTAL);
                    layoutParams.topMargin = AppUtils.dpToPx(0);
                }

                holder1.emptyPincodeLayout.setLayoutParams(layoutParams);
                break;
            case 7:
                FilterValueWrapper info3 = this.getItemAt(position);
                NoteViewHolder holder7 = (NoteViewHolder) holder;
                FilterValueWrapper item4 = this.selectedValue;
                value = (FilterValue) info3;
                // For the NOT_AVAILABLE id, the value's name is a format string that receives the
                // name of selectedValue when that is a FilterValue; otherwise the name is shown as
                // it is.
                if (value.getId().equalsIgnoreCase("NOT_AVAILABLE")) {
                    if (item4 instanceof FilterValue) {
                        holder7.noteView.setText(String.format(value.getName(), ((FilterValue) item4).getName()));
                    } else {
                        holder7.noteView.setText(value.getName());
                    }

                    holder7.noteView.setTextColor(ContextCompat.getColor(holder7.noteView.getContext(), R.color.dark_navy_blue_92));
                } else {
                    holder7.noteView.setText(value.getName());
                    holder7.noteView.setTextColor(ContextCompat.getColor(holder7.noteView.getContext(), R.color.black_100_64));
                }
                break;
            case 8:
                EddGuidesViewHolder holder8 = (EddGuidesViewHolder) holder;
                // Options follow selectedValues insertion order and skip the entry whose hashCode
                // matches selectedValue, the value changed last; each stored value must be a
                // FilterWidget.FilterOption.
                LinkedHashMap<Integer, FilterValueWrapper> selected = holder8.adapter.selectedValues;
                FilterValueWrapper toRemove = holder8.adapter.selectedValue;
                ArrayList<FilterWidget.FilterOption> options = new ArrayList<>();
                for (Integer key : selected.keySet()) {
                    FilterValueWrapper cast = selected.get(key);
                    if (toRemove != null && cast != null && toRemove.hashCode() == cast.hashCode()) {
                        continue;
                    }

                    options.add((FilterWidget.FilterOption) selected.get(key));
                }

                holder8.guidesView.setItems(-1, options);
                break;
            case ITEM_VIEW_TYPE_HEADER:
                FilterHeaderViewHolder holder9 = (FilterHeaderViewHolder) holder;
                ChildTextFilterValue childFilter = (ChildTextFilterValue) this.getItemAt(position);
                holder9.title.setText(childFilter.getName());
                // The divider shows only for the header whose id equals 2.
                holder9.divider.setVisibility("2".equalsIgnoreCase(childFilter.getId()) ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * The inflater is created once from the first parent's context and then reused. Codes 1 and 5
     * share a checkbox layout and are told apart by the holder's boolean flag, which is true for
     * select all; unknown codes fall back to a plain checkbox.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        RecyclerView.ViewHolder holder;
        View v;
        switch (viewType) {
            case 0:
                v = this.inflater.inflate(R.layout.layout_filter_item_child_single_v3, parent, false);
                holder = new RadioViewHolder(this, v);
                break;
            case 1:
                v = this.inflater.inflate(R.layout.layout_filter_item_child_v3, parent, false);
                holder = new CheckBoxViewHolder(this, v, false);
                break;
            case 2:
                v = this.inflater.inflate(R.layout.layout_filter_child_item_main, parent, false);
                holder = new CountViewHolder(this, v);
                break;
            case 3:
                v = this.inflater.inflate(R.layout.list_item_filter_price_v3, parent, false);
                holder = new PriceRangeViewHolder(this, v);
                break;
            case 4:
                v = this.inflater.inflate(R.layout.layout_filter_more_options_v3, parent, false);
                holder = new MessageViewHolder(this, v);
                break;
            case 5:
                v = this.inflater.inflate(R.layout.layout_filter_item_child_v3, parent, false);
                holder = new CheckBoxViewHolder(this, v, true);
                break;
            case 6:
                v = this.inflater.inflate(R.layout.layout_edd_filter_item_child_v3, parent, false);
                holder = new EddViewHolder(this, v);
                break;
            case 7:
                v = this.inflater.inflate(R.layout.layout_text_label, parent, false);
                holder = new NoteViewHolder(v);
                break;
            case ITEM_VIEW_TYPE_FILTERS_LIST:
                v = this.inflater.inflate(R.layout.layout_plp_filter_selected_items, parent, false);
                holder = new EddGuidesViewHolder(this, v);
                break;
            case ITEM_VIEW_TYPE_HEADER:
                v = this.inflater.inflate(R.layout.list_item_child_filter_header, parent, false);
                holder = new FilterHeaderViewHolder(v);
                return holder;
            default:
                v = this.inflater.inflate(R.layout.layout_filter_item_child_v3, parent, false);
                holder = new CheckBoxViewHolder(this, v, false);
        }

        return holder;
    }

    /**
     * Adds or removes one value by hashCode, records it as selectedValue and passes the live map
     * to selectionListener; no rows are refreshed here.
     */
    public final void setSelected(boolean isSelected, FilterValueWrapper value) {
        if (isSelected) {
            this.selectedValues.put(value.hashCode(), value);
        } else {
            this.selectedValues.remove(value.hashCode());
        }

        this.selectedValue = value;
        HeaderClickListener.SelectionAction action = isSelected ? HeaderClickListener.SelectionAction.SELECT : HeaderClickListener.SelectionAction.DESELECT;
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(action, value, this.selectedValues);
        }

    }

    /**
     * Puts every LIST leaf under items into selectedValues, recursing into children; unlike
     * setSelected, it leaves selectedValue alone and sends no callback.
     */
    public final void selectAll(List<FilterValueWrapper> items) {
        for (FilterValueWrapper o : items) {
            if (o.getFilterType() == Filter.FilterType.LIST) {
                FilterValue filterValue = (FilterValue) o;
                if (filterValue.getFilterValues() != null && !filterValue.getFilterValues().isEmpty()) {
                    this.selectAll(new ArrayList<>(filterValue.getFilterValues()));
                    continue;
                }

                this.selectedValues.put(filterValue.hashCode(), filterValue);
            }
        }
    }

    @Override
    public final void onLayoutComplete() {
    }

    /**
     * Any earlier selection for the range is removed first and reported as DESELECT. If the new
     * bounds differ from the old ones, a new PriceRange is stored under the original range's
     * hashCode and the action becomes SELECT. For example, old 0 to 5000 and new 500 to 5000
     * stores 500 to 5000 with SELECT, while unchanged bounds with no earlier selection send a null
     * action.
     */
    public static void handleRangeClick(FilterValueAdapter adapter, int oldMin, int oldMax, int minValue, int maxValue, int position) {
        // Positions outside 0 to getItemCount minus 1 are ignored entirely, including the onClear
        // call.
        if (position > -1) {
            if (position < adapter.getItemCount()) {
                PriceRange item = (PriceRange) adapter.getItemAt(position);
                if (item.getFilterType() == Filter.FilterType.RANGE) {
                    HeaderClickListener.SelectionAction action = null;
                    LinkedHashMap<Integer, FilterValueWrapper> map = adapter.selectedValues;
                    if (map.containsKey(item.hashCode())) {
                        map.remove(item.hashCode());
                        action = HeaderClickListener.SelectionAction.DESELECT;
                    }

                    PriceRange newRange = new PriceRange(minValue, maxValue);
                    if (minValue != oldMin || maxValue != oldMax) {
                        map.put(item.hashCode(), newRange);
                        action = HeaderClickListener.SelectionAction.SELECT;
                    }

                    adapter.selectedValue = item;
                    if (adapter.selectionListener != null) {
                        adapter.selectionListener.onSelectionChanged(action, item, map);
                    }
                }

                // onClear runs for any in-range position, whether or not the item was a range.
                if (adapter.itemChangeListener != null) {
                    adapter.itemChangeListener.onClear();
                }
            }
        }

    }

    /**
     * Notified through onClear after each in-range call to handleRangeClick.
     */
    public interface ItemChangeListener {
        void onClear();
    }
}
