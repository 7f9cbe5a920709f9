package com.fsn.payments.infrastructure.util;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter in three sections: headers, then content, then footers. Subclasses give
 * each section's count, view types and holders; positions handed to them are relative to their
 * section.
 */
public abstract class HeaderFooterRecyclerViewAdapter<H extends RecyclerView.ViewHolder, C extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum ViewTypeGroup {
        HEADER,
        CONTENT,
        FOOTER
    }

    public abstract int getHeaderCount();

    public abstract int getContentCount();

    public abstract int getFooterCount();

    /** The section a view type made by getItemViewType(group, position) belongs to. */
    public abstract ViewTypeGroup getGroupForViewType(int viewType);

    public abstract int getItemViewType(ViewTypeGroup group, int position);

    public abstract H onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract C onCreateContentViewHolder(ViewGroup parent, int viewType);

    public abstract F onCreateFooterViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindHeaderViewHolder(H holder, int position);

    public abstract void onBindContentViewHolder(C holder, int position);

    public abstract void onBindFooterViewHolder(F holder, int position);

    @Override
    public final int getItemCount() {
        return getHeaderCount() + getContentCount() + getFooterCount();
    }

    @Override
    public final int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return getItemViewType(ViewTypeGroup.HEADER, position);
        }
        int contentCount = getContentCount();
        if (position < headerCount + contentCount) {
            return getItemViewType(ViewTypeGroup.CONTENT, position - headerCount);
        }
        return getItemViewType(ViewTypeGroup.FOOTER, position - headerCount - contentCount);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (getGroupForViewType(viewType)) {
            case HEADER:
                return onCreateHeaderViewHolder(parent, viewType);
            case FOOTER:
                return onCreateFooterViewHolder(parent, viewType);
            default:
                return onCreateContentViewHolder(parent, viewType);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = getHeaderCount();
        int contentCount = getContentCount();
        if (position < headerCount) {
            onBindHeaderViewHolder((H) holder, position);
        } else if (position < headerCount + contentCount) {
            onBindContentViewHolder((C) holder, position - headerCount);
        } else {
            onBindFooterViewHolder((F) holder, position - headerCount - contentCount);
        }
    }
}
