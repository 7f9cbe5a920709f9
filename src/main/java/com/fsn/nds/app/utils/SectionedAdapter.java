/*
 * Flattens sections into the single position list a RecyclerView expects; each section has an
 * optional header, its rows and an optional footer. Subclasses describe the layout through the
 * abstract counts and flags and supply view types and binding per IndexPath. getItemCount sums the
 * sections, and getIndexPath walks them to map a position back to a section, row and kind, caching
 * the result. onBindViewHolder reads only that cache, so getItemViewType or getIndexPath must
 * already have run for the position.
 */
package com.fsn.nds.app.utils;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Maps adapter positions to IndexPath objects. An entry is reused and overwritten in place
     * whenever its position is resolved again, so an IndexPath a caller holds can change under it.
     */
    public final SparseArray indexPathCache = new SparseArray();

    public abstract boolean hasHeader(int section);

    public abstract boolean hasFooter(int section);

    public abstract int getRowCount(int section);

    public abstract void bindItem(@NonNull RecyclerView.ViewHolder holder, @NonNull SectionedAdapter.IndexPath indexPath);

    public abstract int getSectionCount();

    public abstract int getViewTypeFor(@NonNull SectionedAdapter.IndexPath indexPath);

    public final SectionedAdapter.IndexPath getIndexPath(int position) {
        int indexPosition = position;
        int section = 0;

        // Each pass subtracts the size of a skipped section. Example: section 0 has a header, 2
        // rows and a footer (size 4), and section 1 has 3 rows only; position 5 leaves 1 after
        // section 0 and resolves to section 1, row 1.
        for(int sectionCount = this.getSectionCount(); section < sectionCount; ++section) {
            byte suffix = 0;
            if (this.hasHeader(section)) {
                suffix = 1;
            }

            byte extra = 0;
            if (this.hasFooter(section)) {
                extra = 1;
            }

            int rowCount = this.getRowCount(section);
            int count = rowCount + suffix + extra;
            if (indexPosition < count) {
                if (suffix == 1) {
                    // After the shift past the header, -1 means the header, 0 to rowCount-1 a row,
                    // and rowCount the footer; e.g. position 3 in section 0 above becomes 2, which
                    // equals rowCount 2, so it is the footer.
                    --indexPosition;
                }

                SparseArray localIndexPath = this.indexPathCache;
                SectionedAdapter.IndexPath el;
                if (indexPosition < 0) {
                    el = (SectionedAdapter.IndexPath)localIndexPath.get(position);
                    if (el == null) {
                        el = new SectionedAdapter.IndexPath();
                    }

                    el.section = section;
                    el.row = -1;
                    el.kind = RowKind.Header;
                } else {
                    if (indexPosition >= rowCount) {
                        el = (SectionedAdapter.IndexPath)localIndexPath.get(position);
                        if (el == null) {
                            el = new SectionedAdapter.IndexPath();
                        }

                        el.section = section;
                        el.row = -1;
                        el.kind = RowKind.Footer;
                    } else {
                        el = (SectionedAdapter.IndexPath)localIndexPath.get(position);
                        if (el == null) {
                            el = new SectionedAdapter.IndexPath();
                        }

                        el.section = section;
                        el.row = indexPosition;
                        el.kind = RowKind.Row;
                    }
                }

                localIndexPath.put(position, el);
                return el;
            }

            indexPosition -= count;
        }

        // Reached when the position is at or past getItemCount().
        throw new IndexOutOfBoundsException("Unable to convert position to IndexPath");
    }

    public final int getItemCount() {
        int section = 0;

        int positionCount = 0;
        // Uses the same per-section size as getIndexPath, so every position below the result
        // resolves without the exception.
        for(int i = this.getSectionCount(); section < i; ++section) {
            if (this.hasHeader(section)) {
                ++positionCount;
            }

            if (this.hasFooter(section)) {
                ++positionCount;
            }

            positionCount += this.getRowCount(section);
        }

        return positionCount;
    }

    public final int getItemViewType(int position) {
        return this.getViewTypeFor(this.getIndexPath(position));
    }

    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reads the cache without recomputing; if no IndexPath was stored for this position,
        // SparseArray returns null and bindItem receives null.
        this.bindItem(holder, (SectionedAdapter.IndexPath)this.indexPathCache.get(position));
    }

    public static final class IndexPath {
        public RowKind kind;
        public int section;
        public int row;

        public final int getRow() {
            // Header and footer paths both store row -1, so this throws for either.
            if (this.row == -1) {
                throw new IndexOutOfBoundsException("Sorry this IndexPath is for a section header");
            } else {
                return this.row;
            }
        }

        public final boolean isHeader() {
            return this.kind == RowKind.Header;
        }
    }
}
