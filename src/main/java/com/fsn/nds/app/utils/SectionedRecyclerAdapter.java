package com.fsn.nds.app.utils;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list laid out as header rows, then content rows, then footer rows. Subclasses give the count
 * and the holders of each part; positions passed to them count from the start of their part.
 */
public abstract class SectionedRecyclerAdapter<H extends RecyclerView.ViewHolder, C extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = -1;
    public static final int TYPE_FOOTER = -2;

    public final Context context;

    public SectionedRecyclerAdapter(Context context) {
        this.context = context;
    }

    public abstract int getHeaderCount();

    public abstract int getContentCount();

    public abstract int getFooterCount();

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

    /** No footer by default; a subclass with footer rows creates their holder here. */
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        return null;
    }

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position);

    /** View type of a content row; 0 unless a subclass has several. */
    public int getContentViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getContentCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderCount();
        if (position < headers) {
            return TYPE_HEADER;
        }
        int content = getContentCount();
        if (position < headers + content) {
            return getContentViewType(position - headers);
        }
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent);
        } else if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent);
        }
        return onCreateContentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headers = getHeaderCount();
        int content = getContentCount();
        if (position < headers) {
            onBindHeaderViewHolder(holder, position);
        } else if (position < headers + content) {
            onBindContentViewHolder(holder, position - headers);
        } else {
            onBindFooterViewHolder(holder, position - headers - content);
        }
    }
}
