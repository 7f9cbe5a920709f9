/*
 * Lays one RecyclerView list out as headers, then content items, then footers. It routes each
 * adapter call to the abstract method for that section, passing an index local to the section.
 * Subclasses supply the counts, view holder creation and binding for each section.
 * getItemViewType, onCreateViewHolder and onBindViewHolder are final and do the routing. View
 * types go out through toViewType and come back through toSectionType, so an override of one must
 * let the other map its values back to the right Section.
 */
package com.evleno.explore.utils.recyclerview.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ListUpdateCallback;

public abstract class HeaderFooterAdapter<A extends RecyclerView.ViewHolder, H extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each section carries a fixed integer id that serves as its default view type.
     */
    public enum Section {
        Header(1),
        Footer(2),
        Content(3);

        private int id;

        Section(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * Overloads the enum's name-based lookup to map by id instead; any id other than 1 or 2
         * falls back to Content, so custom view types default to the content section.
         */
        public static Section valueOf(int id) {
            switch (id) {
                case 1: return Header;
                case 2: return Footer;
                default: return Content;
            }
        }
    }

    public abstract int getHeaderCount();
    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);
    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position);
    public abstract int getFooterCount();
    public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType);
    public abstract void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position);
    public abstract int getContentCount();
    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);
    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * The default ignores position and returns 1, 2 or 3; an override that returns other values
     * needs toSectionType to map them back.
     */
    public int toViewType(Section section, int position) {
        return section.getId();
    }

    public Section toSectionType(int viewType) {
        return Section.valueOf(viewType);
    }

    /**
     * Receives the changes of the content list and passes them on to this adapter at the
     * content's adapter positions, after the headers.
     */
    public final ListUpdateCallback createSpanSizeLookup() {
        // The header count is read at each notification, so the offset follows the current
        // headers; e.g. with 2 headers, inserting 3 content items at 0 notifies adapter positions
        // 2 to 4.
        return new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position + getHeaderCount(), count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position + getHeaderCount(), count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                notifyItemRangeChanged(position + getHeaderCount(), count, payload);
            }
        };
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getContentCount() + getFooterCount();
    }

    @Override
    public final int getItemViewType(int position) {
        int countOfContents = getContentCount();
        int countOfHeaders = getHeaderCount();
        // Example with 2 headers, 5 contents and 1 footer: positions 0 and 1 are headers, 2 to 6
        // are content (local 0 to 4), and 7 is footer 0.
        if (position < countOfHeaders) {
            return toViewType(Section.Header, position);
        } else if (position >= countOfHeaders + countOfContents) {
            return toViewType(Section.Footer, position - countOfHeaders - countOfContents);
        }
        return toViewType(Section.Content, position - countOfHeaders);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The raw view type is passed on unchanged so the section creators can tell subtypes
        // apart.
        Section type = toSectionType(viewType);
        if (type == Section.Header) {
            return onCreateHeaderViewHolder(parent, viewType);
        } else if (type == Section.Footer) {
            return onCreateFooterViewHolder(parent, viewType);
        }
        return onCreateContentViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The section is derived again from the position; headers need no offset because they
        // start at adapter position 0.
        Section type = toSectionType(getItemViewType(position));
        if (type == Section.Header) {
            onBindHeaderViewHolder(viewHolder, position);
        } else if (type == Section.Footer) {
            onBindFooterViewHolder(viewHolder, position - getHeaderCount() - getContentCount());
        } else {
            onBindContentViewHolder(viewHolder, position - getHeaderCount());
        }
    }
}
