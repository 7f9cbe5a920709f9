/*
 * RecyclerView adapter over a list of SpinnerAdapterWrapper items, typed by T. It also keeps a
 * listener field and the option currently marked as selected. The item count comes straight from
 * the items list.
 */
package com.fsn.nds.app.modules.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.objects.SpinnerAdapterWrapper;

import java.util.ArrayList;

public final class SpinnerWrapperAdapter<T extends SpinnerAdapterWrapper> extends RecyclerView.Adapter {
    public SpinnerAdapterWrapper spinnerItemListener;
    /**
     * Starts as an empty list, so getItemCount returns 0 until items are added.
     */
    public ArrayList<T> items = new ArrayList<>();
    /** The option shown as selected; set by the select fragments. */
    public T selectedItem;

    public SpinnerWrapperAdapter(Context context) {
        LayoutInflater.from(context);
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpinnerViewHolder viewHolder = (SpinnerViewHolder) holder;
        SpinnerAdapterWrapper wrapper1 = items.get(position);
        wrapper1.getValue();
        throw null;
    }

    @Override public final int getItemCount() {
        return items.size();
    }

    public interface SpinnerItemListener<T> {
    }

    public final class SpinnerViewHolder extends RecyclerView.ViewHolder {
        protected SpinnerViewHolder() {
            super(null);
        }
    }
}
