/*
 * Maps a flat run of sections onto header, content and footer regions for a SectionedAdapter. The
 * first getHeaderCount sections are headers, the next getContentCount are content, and the last
 * getFooterCount are footers. Header and footer sections report zero rows, and content sections
 * report getContentViewType rows. getViewTypeFor sorts an IndexPath into one of five view types,
 * and bindItem and onCreateViewHolder dispatch on that type to the abstract create and bind
 * methods a subclass supplies.
 */
package com.fsn.nds.app.utils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HeaderFooterAdapter<LH extends RecyclerView.ViewHolder,
        LF extends RecyclerView.ViewHolder, SH extends RecyclerView.ViewHolder,
        SC extends RecyclerView.ViewHolder, SF extends RecyclerView.ViewHolder>
        extends SectionedAdapter {

    public abstract int getContentCount();

    public abstract int getContentViewType();

    public abstract int getHeaderCount();

    public abstract int getFooterCount();

    public abstract void bindHeader();

    public abstract void bindSpecial();

    public abstract RecyclerView.ViewHolder createPlaceholderViewHolder();

    public abstract RecyclerView.ViewHolder createHeaderViewHolder();

    public abstract RecyclerView.ViewHolder createContentViewHolder();
    public abstract RecyclerView.ViewHolder createSpecialViewHolder();
    public abstract void bindContent();

    public abstract void bindPlaceholder();

    public abstract RecyclerView.ViewHolder createFooterViewHolder();

    public abstract void bindFooter();

    @Override
    public final int getRowCount(int section) {
        if (getHeaderCount() > 0 && (section < getHeaderCount())) {
            return 0;
        } else if ((getFooterCount() > 0) && (section >= getContentCount() + getHeaderCount())) {
            return 0;
        } else {
            // Example: 1 header, 3 content sections, 1 footer and getContentViewType 4 give
            // section 0 zero rows, sections 1 to 3 four rows each, and section 4 zero rows.
            return getContentViewType();
        }
    }

    // View types: 5 header, 6 footer, 7 placeholder, 8 content, 9 special.
    @Override
    public final int getViewTypeFor(IndexPath indexPath) {
        int adj = 0;
        int section = indexPath.section;

        if (getHeaderCount() > 0) {
            if (section < (adj + getHeaderCount())) {
                return 5;
            } else {
                // adj moves the footer boundary past the headers, so with 2 headers and 3 content
                // sections the footers begin at section 5.
                adj = adj + getHeaderCount();
            }
        }

        if (getFooterCount() > 0 && section >= (adj + getContentCount())) {
            return 6;
        }

        // Inside a content section, the IndexPath header row becomes a placeholder (7), a row of
        // kind Footer becomes special (9), and every other row is content (8).
        if (indexPath.isHeader()) {
            return 7;
        } else if (indexPath.kind == RowKind.Footer) {
            return 9;

        }else {
            return 8;
        }
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, IndexPath indexPath) {
        switch (getViewTypeFor(indexPath)) {
            case 5:
                bindHeader();
                break;
            case 6:
                bindFooter();
                break;
            case 7:
                bindPlaceholder();
                break;
            case 8:
                bindContent();
                break;
            case 9:
                bindSpecial();
                break;
            default:
                bindContent();
        }
    }

    @Override
    public final int getSectionCount() {
        // The three regions are summed in the order header, content, footer, which is the order
        // getRowCount and getViewTypeFor assume.
        return getHeaderCount() + getContentCount() + getFooterCount();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 5:
                return createHeaderViewHolder();
            case 6:
                return createFooterViewHolder();
            case 7:
                return createPlaceholderViewHolder();
            case 8:
                return createContentViewHolder();
            case 9:
                return createSpecialViewHolder();
            // Any view type outside 5 to 9 falls back to a content holder.
            default:
                return createContentViewHolder();
        }
    }

}
