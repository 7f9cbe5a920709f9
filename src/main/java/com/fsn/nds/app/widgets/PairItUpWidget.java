/*
 * Titled product strip: the constructor inflates a title and a RecyclerView, creates a
 * PairItUpProductAdapter and defaults to the vertical type. setType keeps the adapter's layout
 * type and the RecyclerView's layout manager in step, choosing a horizontal LinearLayoutManager or
 * a centered FlexboxLayoutManager; setProductListener hands the click listener to the adapter.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.utils.ProductActionListener;
import com.google.android.flexbox.FlexboxLayoutManager;

public class PairItUpWidget extends LinearLayout {

    public RecyclerView itemsView;
    public TextView titleView;
    public PairItUpProductAdapter itemAdapter;

    public PairItUpWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PairItUpWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Order matters: the adapter must exist before setType, which writes into it.
     */
    public final void initViews() {
        View rootView = View.inflate(getContext(), R.layout.layout_widget_pair_it_up, this);
        titleView = rootView.findViewById(R.id.txt_title);
        itemsView = rootView.findViewById(R.id.r_items);

        itemAdapter = new PairItUpProductAdapter(getContext(), ProductListAdapter.LayoutType.HORIZONTAL);
        // The spacing is the RecyclerView's horizontal padding plus a fixed 40, read at inflate
        // time, so padding changed later is not reflected.
        itemAdapter.spacing =
                itemsView.getPaddingLeft() +
                        itemsView.getPaddingRight()
                        + 40;

        setType(Orientation.Vertical);
        itemsView.setAdapter(itemAdapter);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * itemAdapter is set in every constructor, so the null check only matters if a caller clears
     * the field.
     */
    public void setProductListener(ProductActionListener productActionListener) {
        if (itemAdapter != null)
            itemAdapter.tagFormatter = productActionListener;
    }

    /**
     * Each call builds a new layout manager, so switching types discards the previous scroll
     * state.
     */
    public void setType(@NonNull Orientation itemType) {
        // Written before the layout manager changes so the adapter's type matches the new
        // arrangement.
        itemAdapter.layoutType2 = itemType;
        switch (itemType) {
            case Horizontal:
                itemsView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                break;
            case Vertical:
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(itemsView.getContext(), 1);
                // setJustifyContent relayouts only when the value actually changes (5 = SPACE_EVENLY,
                // 2 = AlignItems.CENTER)
                flexboxLayoutManager.setJustifyContent(5);
                flexboxLayoutManager.setAlignItems(2);

                itemsView.setLayoutManager(flexboxLayoutManager);
                break;
        }
    }

    public enum Orientation {
        Vertical,
        Horizontal
    }
}
