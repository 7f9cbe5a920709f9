package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.pellalor.dynamicwidgets.listener.WidgetActionListener;

/**
 * <p>{@link ComponentRecyclerViewAdapter} with fixed-width layout items
 * within an horizontal {@link RecyclerView}.</p>
 *
 */
public final class FixedWidthComponentAdapter extends ComponentRecyclerViewAdapter {
    // span width
    public final int fixedWidth;

    //region Constructor

    /**
     * Initialize a {@code FixedWidthComponentAdapter} with the specified span
     * width.
     *
     */
    public FixedWidthComponentAdapter(Activity c, WidgetActionListener s, int v, int m) {
        super(c, s, v);

        // m is stored unchecked; zero or a negative value makes items fill the parent width.
        this.fixedWidth = m;
    }

    //endregion

    //region ComponentRecyclerViewAdapter

    /**
     * Called when {@link RecyclerView} needs a new
     * {@link ComponentRecyclerViewAdapter.ComponentViewHolder} of the given type to represent
     * an option layout item. The holder's view gets the fixed width, or the
     * parent's width if no positive width was given.
     *
     * @param parent   The ViewGroup into which the new View will be added after it
     *                 is bound to an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @Override
    public final ComponentRecyclerViewAdapter.ComponentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ComponentRecyclerViewAdapter.ComponentViewHolder vh = super.onCreateViewHolder(parent, viewType);

        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so only a positive fixedWidth gives a fixed
        // width.
        final RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                fixedWidth > 0 ? fixedWidth : -1, -2);

        vh.view.setLayoutParams(lp);

        return vh;
    }

    //endregion
}
