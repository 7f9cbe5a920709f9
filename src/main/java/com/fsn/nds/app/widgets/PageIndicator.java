/*
 * Horizontal row of page dots backed by a RecyclerView: the constructor inflates the layout and
 * attaches a horizontal layout manager, a spacing decoration and a PageIndicatorAdapter.
 * setPageCount fills the adapter with one entry per page, and setSelectedPosition tells it which
 * entry is current; both redraw the whole list.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.utils.PageIndicatorDrawables;
import com.fsn.nds.app.utils.PageIndicatorAdapter;
import com.fsn.nds.app.utils.HorizontalSpacingItemDecoration;

import java.util.ArrayList;

public class PageIndicator extends LinearLayout {

    /**
     * Public so other viewers can fill its items list directly, as PDPMediaViewer does.
     */
    public PageIndicatorAdapter adapter;

    public PageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.layout_page_indicator, this);
        RecyclerView recyclerView = findViewById(R.id.r_page_indicator);

        adapter = new PageIndicatorAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(getDecoration());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Called from the constructor, so an override runs before any subclass field initializers.
     */
    public RecyclerView.ItemDecoration getDecoration() {
        return new HorizontalSpacingItemDecoration(getContext(), 5);
    }

    /**
     * Every entry is the same PageIndicatorDrawables instance; a count of 0 gives an empty row,
     * and a negative count makes the ArrayList constructor throw.
     */
    public final void setPageCount(int pageCount) {
        PageIndicatorDrawables item = new PageIndicatorDrawables();
        adapter.items = new ArrayList<>(pageCount);
        for (int i = 0; i < pageCount; i++) {
            adapter.items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The index is not range-checked here; the whole list is rebound so the old and new selections
     * both redraw.
     */
    public void setSelectedPosition(int selectedIndex) {
        adapter.selectedIndex = selectedIndex;
        adapter.notifyDataSetChanged();
    }
}
