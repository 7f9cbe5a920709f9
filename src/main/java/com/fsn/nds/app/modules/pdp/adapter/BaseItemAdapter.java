/*
 * Base RecyclerView adapter for single-selection lists: it holds the items, the selected index and
 * the previously selected index, and reports each selection to a listener. A selection comes
 * either from code through setSelectedPosition or from a row click in BaseViewHolder, and neither
 * changes anything while the listener is null. Subclasses give the starting index through
 * getDefaultPosition, which the constructor calls before the subclass's own fields are
 * initialized, so it must not read them.
 */
package com.fsn.nds.app.modules.pdp.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<T, VH extends BaseItemAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public final Context context;
    public SelectionListener listener;
    public List<T> items;
    public int position;
    public int previousPosition = -1;

    public abstract int getDefaultPosition();

    public BaseItemAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
        this.position = getDefaultPosition();
        this.previousPosition = getDefaultPosition();
    }

    /**
     * The index must be inside the list, or items.get throws before anything is redrawn; every row
     * is then rebound.
     */
    public final void setSelectedPosition(int selectedPosition) {
        if (this.listener != null) {
            this.previousPosition = this.position;
            this.position = selectedPosition;
            this.listener.onItemSelected(selectedPosition, this.items.get(selectedPosition));
            notifyDataSetChanged();
        }
    }

    public final int getSelectedPosition() {
        return this.position;
    }

    /**
     * Throws if the list is empty or the stored index is past its end, for example after the items
     * are replaced by a shorter list.
     */
    public final T getSelectedItem() {
        return this.items.get(this.position);
    }

    @Override
    public final int getItemCount() {
        List<T> list = this.items;
        // A null list counts as empty.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this holder belongs to (read by WidgetClickListener). */
        public final BaseItemAdapter<T, VH> outer = BaseItemAdapter.this;

        public BaseViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this::onClick);
        }

        /**
         * The click handler is set in the constructor, so every holder built on this class reports
         * its own row clicks.
         */
        public void onClick(View view) {
            // A click while the holder has no adapter position (negative) is not reported.
            if (BaseItemAdapter.this.listener != null && getAdapterPosition() >= 0) {
                BaseItemAdapter baseItemAdapter = BaseItemAdapter.this;
                baseItemAdapter.previousPosition = baseItemAdapter.position;
                BaseItemAdapter.this.position = getAdapterPosition();
                BaseItemAdapter.this.listener.onItemSelected(BaseItemAdapter.this.position, BaseItemAdapter.this.items.get(BaseItemAdapter.this.position));
                // Only the old and new rows are rebound; moving from row 2 to row 5 redraws rows 2
                // and 5.
                BaseItemAdapter.this.notifyItemChanged(BaseItemAdapter.this.previousPosition);
                BaseItemAdapter.this.notifyItemChanged(BaseItemAdapter.this.position);
            }
        }
    }
}
