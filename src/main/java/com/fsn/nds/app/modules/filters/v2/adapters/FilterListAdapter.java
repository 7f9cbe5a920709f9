/*
 * An expandable list adapter for filters. Each group is a FilterValueWrapper, and the children of
 * a LIST group are its FilterValue entries. Each row picks its layout by filter type: RANGE rows
 * get a price range widget, other non-LIST groups get a message with an action button, and LIST
 * values become radio buttons when isSingleSelect or isSingleChoiceForced is set, and check boxes
 * otherwise. Selection state lives in selectedValues, keyed by each item's hashCode. setSelected
 * updates it and notifies selectionListener, and every bind reads it to restore checked states and
 * range thumbs on recycled rows.
 */
package com.fsn.nds.app.modules.filters.v2.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cashfree.pg.ui.hidden.checkout.subview.payment.ClickListener;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.ActionClickListener;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.filters.v1.adapters.FilterClickListener;
import com.fsn.nds.app.modules.filters.v1.adapters.FilterItemClickListener;
import com.fsn.nds.app.modules.filters.v2.widgets.PriceRangeView;
import com.fsn.nds.app.objects.Filter;
import com.fsn.nds.app.objects.FilterValue;
import com.fsn.nds.app.objects.FilterValueWrapper;
import com.fsn.nds.app.objects.PriceRange;
import com.fsn.nds.app.utils.ItemEventListener;
import com.fsn.nds.app.utils.TextSpanUtils;
import com.fsn.nds.infrastructure.imageloader.ImageLoader;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class FilterListAdapter extends BaseExpandableListAdapter {
    /**
     * Serves as a plain zero for counts and as the base of the code passed to
     * FilterItemClickListener.
     */
    public static final int INITIAL_TYPE = 0;
    public ClearListener clearListener;
    public List<FilterValueWrapper> filters;
    public ItemEventListener helper;
    public final LayoutInflater inflater;
    public boolean isSingleChoiceForced;
    public boolean isSingleSelect;
    public FilterValueWrapper lastSelected;
    public long selectedId;
    /**
     * Holds the selected items in selection order, keyed by hashCode; two items with equal hashes
     * share one entry.
     */
    public final LinkedHashMap<Integer, FilterValueWrapper> selectedValues;
    public SelectionListener selectionListener;
    /**
     * Maps selectedId to the item of the radio row most recently bound in the checked state.
     */
    public final HashMap<Long, FilterValueWrapper> singleSelections;

    public interface ClearListener {
        void onClear();
    }

    public interface SelectionListener {

        enum SelectionAction {
            SELECT,
            DESELECT;

            /**
             * Flips SELECT to DESELECT and DESELECT to SELECT.
             */
            public SelectionAction invert() {
                return this == SELECT ? DESELECT : SELECT;
            }
        }

        /**
         * The map passed is the adapter's own selectedValues, not a copy, so any change the
         * listener makes alters the adapter's state.
         */
        void onSelectionChanged(SelectionAction action, FilterValueWrapper item, LinkedHashMap<Integer, FilterValueWrapper> linkedHashMap);
    }

    public FilterListAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
        this.selectedValues = new LinkedHashMap<>();
        this.singleSelections = new HashMap<>();
    }

    /**
     * Reuses convertView only if it holds a cb_filter check box and otherwise inflates the child
     * layout, so a recycled row of another layout is never rebound as a check box.
     */
    public View createCheckBoxView(View view, ViewGroup viewGroup, FilterValueWrapper item) {
        CheckBox cbView = null;
        if (view != null) {
            cbView = (CheckBox) view.findViewById(R.id.cb_filter);
        }
        if (cbView == null) {
            view = this.inflater.inflate(R.layout.layout_filter_item_child, viewGroup, false);
            cbView = (CheckBox) view.findViewById(R.id.cb_filter);
        }
        FilterValue filterValue = (FilterValue) item;
        CheckBox checkBox = cbView;
        // A new listener is built on every bind, so a recycled box never keeps the click target of
        // the item it showed before.
        FilterItemClickListener listener = new FilterItemClickListener(INITIAL_TYPE + 1, this, item);
        checkBox.setText(filterValue.getName());
        checkBox.setTypeface(TextSpanUtils.getFont(checkBox.getContext(), "TEXT_REGULAR"));
        checkBox.setOnClickListener(listener);
        checkBox.setChecked(this.selectedValues.containsKey(Integer.valueOf(item.hashCode())));
        bindMetaInfo(view, checkBox, item);
        return view;
    }


    /**
     * Shared by check box and radio rows; the row's click listener is built with the given
     * compound button.
     */
    public static void bindMetaInfo(View view, CompoundButton checkBox, FilterValueWrapper item) {
        ImageLoader imageLoader;
        View metaView = view.findViewById(R.id.layout_meta);
        TextView txtCount = (TextView) view.findViewById(R.id.txt_count);
        ImageView imgColor = (ImageView) view.findViewById(R.id.img_color);
        View imgColorWrapper = view.findViewById(R.id.layout_image_wrapper);

        view.setOnClickListener(new com.fsn.nds.app.modules.filters.v2.adapters.ActionClickListener(INITIAL_TYPE, checkBox));
        // The meta area starts hidden and is shown only for LIST values that have
        // a count or a color.
        metaView.setVisibility(View.GONE);


        if (item.getFilterType() != Filter.FilterType.LIST) {
            return;
        }
        FilterValue filterValue = (FilterValue) item;

        // Product count

        if (txtCount != null) {
            // Runs only when the layout has txt_count; without it the count is skipped, but a
            // color can still show.
            txtCount.setText("" + filterValue.getProductCount());
            metaView.setVisibility(View.VISIBLE);
        }

        // Color

        if (imgColor == null) {

            return;
        }
        // Clears the color, image and wrapper first so a recycled row never keeps the swatch of
        // its previous item.
        imgColor.setBackgroundColor(0);
        imgColor.setImageResource(0);
        imgColorWrapper.setVisibility(View.GONE);
        int color = filterValue.getColor();

        // A non-zero color takes precedence; the image is used only when the color is 0, and with
        // neither the swatch stays hidden.
        if (color != 0) {
            imgColor.setBackgroundColor(color);
            metaView.setVisibility(View.VISIBLE);
            imgColorWrapper.setVisibility(View.VISIBLE);

        } else if (!TextUtils.isEmpty(filterValue.getColorImage())) {

            imageLoader = ImageLoaderHolder.getImageLoader();
            String colorImage = filterValue.getColorImage();
            // ImageLoaderHolder must hold a GlideImageLoader for this cast to succeed.
            GlideImageLoader glideImageLoader = (GlideImageLoader) imageLoader;
            imgColor.getContext();
            glideImageLoader.loadImage(imgColor, colorImage);


            metaView.setVisibility(View.VISIBLE);

            imgColorWrapper.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Uses the same reuse check as createCheckBoxView, but keyed on rb_filter and the
     * single-choice layout.
     */
    public View createRadioView(long selectedId, View view, ViewGroup viewGroup, FilterValueWrapper item) {
        RadioButton rbView = null;
        if (view != null) {
            rbView = (RadioButton) view.findViewById(R.id.rb_filter);
        }
        if (rbView == null) {
            view = this.inflater.inflate(R.layout.layout_filter_item_child_single, viewGroup, false);
            rbView = (RadioButton) view.findViewById(R.id.rb_filter);
        }
        RadioButton rbFilter = rbView;
        FilterValue filterValue = (FilterValue) item;
        FilterClickListener listener = new FilterClickListener(this, selectedId, item, 2);
        boolean isSelected = false;
        rbFilter.setText(filterValue.getName());
        rbFilter.setTypeface(TextSpanUtils.getFont(rbFilter.getContext(), "TEXT_REGULAR"));
        rbFilter.setOnClickListener(listener);
        // While isSingleChoiceForced is set, every bound radio is checked, whatever selectedValues
        // holds.
        if (this.isSingleChoiceForced || this.selectedValues.containsKey(Integer.valueOf(item.hashCode()))) {
            isSelected = true;
        }
        rbFilter.setChecked(isSelected);
        // Each checked bind overwrites the entry for selectedId, so the entry ends up holding the
        // most recently bound checked item.
        if (rbFilter.isChecked()) {
            this.singleSelections.put(Long.valueOf(selectedId), item);
        }
        bindMetaInfo(view, rbFilter, item);
        return view;
    }


    public void setSelected(boolean isSelected, FilterValueWrapper item) {
        SelectionListener.SelectionAction action;
        // The hash is the map key, so a deselect removes whichever entry shares this hash.
        int itemHash = item.hashCode();
        if (isSelected) {
            this.selectedValues.put(Integer.valueOf(itemHash), item);
        } else {
            this.selectedValues.remove(Integer.valueOf(itemHash));
        }
        // Updated on deselect too, so it tracks the last item touched, not the last one selected.
        this.lastSelected = item;
        if (isSelected) {
            action = SelectionListener.SelectionAction.SELECT;
        } else {
            action = SelectionListener.SelectionAction.DESELECT;
        }
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(action, item, this.selectedValues);
        }
    }

    @Override // android.widget.ExpandableListAdapter
    public int getGroupCount() {
        return this.filters == null ? INITIAL_TYPE : this.filters.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public FilterValueWrapper getChild(int groupPosition, int childPosition) {
        // An out-of-range position, a missing filter value or a non-LIST group yields null instead
        // of an exception.
        if (this.filters != null && groupPosition >= 0 && groupPosition < this.filters.size()) {
            FilterValueWrapper filterValue = (FilterValueWrapper) this.filters.get(groupPosition).getFilterValue();
            if (filterValue != null && filterValue.getFilterType() == Filter.FilterType.LIST) {
                FilterValue value = (FilterValue) filterValue;
                if (value.getFilterValues() != null && childPosition > -1 && childPosition < value.getFilterValues().size()) {
                    return value.getFilterValues().get(childPosition);
                }
            }
        }
        return null;

    }

    @Override // android.widget.ExpandableListAdapter
    public long getChildId(int groupPosition, int childPosition) {
        FilterValueWrapper item = getChild(groupPosition, childPosition);
        if (item != null) {
            return (long) item.hashCode();
        }
        return 0;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FilterValueWrapper item = getChild(groupPosition, childPosition);
        // Returns convertView unchanged, which may be null, when getChild finds nothing.
        if (item == null) {
            return convertView;
        }
        // A RANGE item gets the range widget even in single-select mode, because this check comes
        // first.
        if (item.getFilterType() == Filter.FilterType.RANGE) {
            return createRangeView(convertView, parent, item);
        }
        if (this.isSingleSelect || this.isSingleChoiceForced) {
            return createRadioView(this.selectedId, convertView, parent, item);
        }
        return createCheckBoxView(convertView, parent, item);
    }

    @Override // android.widget.ExpandableListAdapter
    public boolean hasStableIds() {
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Unlike getChild, there is no bounds or null check here, so filters must cover
        // groupPosition.
        FilterValueWrapper item = this.filters.get(groupPosition);
        if (item == null) {
            return convertView;
        }
        if (item.getFilterType() == Filter.FilterType.RANGE) {
            return createRangeView(convertView, parent, item);
        }
        Filter.FilterType parentFilterType = item.getFilterType();
        Filter.FilterType filterType = Filter.FilterType.LIST;
        // Groups that are neither RANGE nor LIST show the filter's message and action title.
        if (parentFilterType != filterType) {
            TextView txtMessage = null;
            TextView btnAction = null;
            Filter filter = (Filter) item;
            if (convertView != null) {
                txtMessage = (TextView) convertView.findViewById(R.id.txt_message);
                btnAction = (TextView) convertView.findViewById(R.id.btn_action);
            }
            // A missing txt_message means convertView came from another layout, so a fresh one is
            // inflated.
            if (txtMessage == null) {
                convertView = this.inflater.inflate(R.layout.layout_filter_more_options, parent, false);
                txtMessage = (TextView) convertView.findViewById(R.id.txt_message);
                btnAction = (TextView) convertView.findViewById(R.id.btn_action);
            }
            txtMessage.setText(filter.getMessage());
            btnAction.setText(filter.getActionTitle());
            btnAction.setOnClickListener(new ActionClickListener(15, this, filter));
            return convertView;
        }
        FilterValue parentValue = (FilterValue) item.getFilterValue();
        // A LIST group with no children is drawn as a selectable leaf, the same way a child row
        // is.
        if (parentValue.getFilterValues() == null || parentValue.getFilterValues().isEmpty()) {
            if (this.isSingleSelect || this.isSingleChoiceForced) {
                return createRadioView(this.selectedId, convertView, parent, item);
            }
            return createCheckBoxView(convertView, parent, item);
        }
        TextView txtView = null;
        if (convertView != null) {
            txtView = (TextView) convertView.findViewById(R.id.txt_filter);
        }
        if (txtView == null) {
            convertView = this.inflater.inflate(R.layout.layout_filter_item_parent, parent, false);
            txtView = (TextView) convertView.findViewById(R.id.txt_filter);
        }
        txtView.setText(parentValue.getName());
        ImageView imgView = (ImageView) convertView.findViewById(R.id.img_indicator);
        // Both branches set the arrow's rotation and the font, so a recycled header never keeps
        // the state of its last use.
        if (isExpanded) {
            imgView.setImageResource(R.drawable.ic_down_arrow);
            imgView.setRotation(180.0f);
            txtView.setTypeface(TextSpanUtils.getFont(txtView.getContext(), "TEXT_MEDIUM"));
        } else {
            imgView.setImageResource(R.drawable.ic_down_arrow);
            imgView.setRotation(0);
            txtView.setTypeface(TextSpanUtils.getFont(txtView.getContext(), "TEXT_REGULAR"));
        }
        return convertView;


    }

    @Override // android.widget.ExpandableListAdapter
    public Object getGroup(int groupPosition) {
        return this.filters.get(groupPosition);
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public View createRangeView(View view, ViewGroup viewGroup, FilterValueWrapper item) {

        PriceRangeView rangeView = null;
        final PriceRange priceRange = (PriceRange) item;
        if (view != null) {
            rangeView = (PriceRangeView) view.findViewById(R.id.layout_price_range);
        }
        if (rangeView == null) {
            view = this.inflater.inflate(R.layout.list_item_filter_price_v2, viewGroup, false);
            rangeView = (PriceRangeView) view.findViewById(R.id.layout_price_range);
        }
        // Bounds are set before the thumbs, and the thumbs first span the whole range; a stored
        // selection with the same hash then moves them. For example, bounds of 0 to 5000 with a
        // stored selection of 500 to 2000 leave the thumbs at 500 and 2000.
        rangeView.setMinValue(priceRange.getMin());
        rangeView.setMaxValue(priceRange.getMax());
        rangeView.setSelectedMinValue(priceRange.getMin());
        rangeView.setSelectedMaxValue(priceRange.getMax());
        // The stored entry is cast to PriceRange, so only a PriceRange may be saved under a price
        // range's hash.
        if (this.selectedValues.containsKey(Integer.valueOf(priceRange.hashCode()))) {
            PriceRange selected = (PriceRange) this.selectedValues.get(Integer.valueOf(priceRange.hashCode()));
            rangeView.setSelectedMinValue(selected.getMin());
            rangeView.setSelectedMaxValue(selected.getMax());
        }
        // The apply listener is rebuilt on every bind with this row's widget and item.
        rangeView.setApplyClickListener(new ClickListener(this, rangeView, item, priceRange, 2));

        return view;

    }

    public int getChildrenCount(int groupPosition) {
        FilterValueWrapper item = this.filters.get(groupPosition);
        // Only LIST groups have children; all other groups report zero, which matches getChild
        // returning null for them.
        if (item == null || item.getFilterType() != Filter.FilterType.LIST) {
            return INITIAL_TYPE;
        }
        FilterValue parent = (FilterValue) item;
        if (parent.getFilterValues() != null) {
            return parent.getFilterValues().size();
        }
        return INITIAL_TYPE;
    }

    public long getGroupId(int groupPosition) {
        return (long) this.filters.get(groupPosition).hashCode();
    }
}
