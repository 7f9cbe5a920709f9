/*
 * Kids-style variant of the filter guides widget: it supplies the kids container layout and a
 * FilterGuidesAdapter built with the kids guide item layout. Its two setters write the click
 * listener and the selection type straight onto the inherited adapter field, so they only take
 * effect once that adapter exists.
 */
package com.fsn.nds.app.modules.filters.v2.widgets.kids;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.filters.v2.widgets.FilterGuides;
import com.fsn.nds.app.modules.plp.adapter.FilterGuidesAdapter;
import com.fsn.nds.app.objects.Filter;

import org.jetbrains.annotations.NotNull;

public class MultiLevelFilterGuides extends FilterGuides {

    public MultiLevelFilterGuides(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLevelFilterGuides(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        return R.layout.layout_widget_kids_filter;
    }

    /**
     * Declared final so subclasses cannot swap out the kids item layout used for each guide.
     */
    @Override
    public final Adapter createAdapter() {
        return new FilterGuidesAdapter(R.layout.layout_kids_filter_guide_item);
    }

    public void setMultiLevelFilterClickListener(@NotNull FilterGuidesAdapter.FilterSelectionListener kidsFilterClickListener) {
        adapter.selectionListener = kidsFilterClickListener;
    }

    public void setSelectionFilterType(@NotNull Filter.FilterSelectionType selectionFilterType) {
        adapter.selectionType = selectionFilterType;
    }

}
