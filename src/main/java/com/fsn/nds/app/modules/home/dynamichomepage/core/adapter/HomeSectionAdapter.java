package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;

import java.util.ArrayList;
import java.util.List;

import in.pellalor.dynamicwidgets.adapter.DynamicWidgetAdapter;
import in.pellalor.dynamicwidgets.listener.WidgetActionListener;

/**
 * <p>Base adapter that maps flat adapter positions to the sections and rows
 * of the underlying data.
 *
 */
public abstract class HomeSectionAdapter<VH extends RecyclerView.ViewHolder>
        extends DynamicWidgetAdapter<HomeItem, HomeComponent, VH>
        implements ItemPositionRules {
    // position -> IndexPath
    public final SparseArray positionCache = new SparseArray<>();

    /**
     * Designated constructor.
     *
     */
    public HomeSectionAdapter(FragmentActivity activity, ArrayList items,
                              WidgetActionListener widgetActionListener) {
        super(activity, items, widgetActionListener);

        // The cast means every subclass must be a V2MultiComponentRecyclerViewAdapter; any other
        // subclass fails here with a ClassCastException.
        registerAdapterDataObserver(new ComponentDataObserver((V2MultiComponentRecyclerViewAdapter) this));
    }

    /**
     * Config object associated with the specified section.
     *
     * @return The object, or {@code null} if there is none.
     */
    @Nullable
    public final HomeComponent getSection(int section) {
        final HomeComponent invalid = null;
        final HomeComponent outOfBounds = null;

        final List items = super.items;
        if (items == null) {
            return invalid;
        } else if (section <= -1 || items.size() <= section) {
            return outOfBounds;
        }

        return (HomeComponent) items.get(section);
    }

    /**
     * Convert a position to {@link IndexPath}.
     *
     * @param position Position to be converted.
     * @return Deconstructed position.
     */
    @NonNull
    public final IndexPath getIndexPath(int position) {

        final SparseArray positionCache = this.positionCache;
        // A cached entry is returned without looking at the items again, so the cache must be
        // emptied whenever sections, titles or row counts change.
        IndexPath cachedIndexPath = (IndexPath) positionCache.get(position);
        if (cachedIndexPath == null) {
            int position0 = position;

            final List items = super.items;
            final int items0 = items == null ? 0 : items.size();

            // Sections are walked in order, each taking one slot per header plus its rows.
            // Example: section 0 has a header and 2 rows, section 1 has no header and 3 rows.
            // Position 0 is the header of section 0, 1 and 2 are its rows 0 and 1, 3 is row 0 of
            // section 1, 5 is its row 2, and 6 throws.
            for (int section = 0; section < items0; section++) {
                final int header0 = hasSectionHeader(section) ? 1 : 0;
                final int rows0 = getRowCount(section);

                final int rows1 = header0 + rows0;

                if (position0 < rows1) {
                    position0 = position0 - header0;

                    // This is negative only for the first slot of a section with a header; headers
                    // get row -1.
                    if (position0 < 0) {
                        cachedIndexPath = new IndexPath();
                        cachedIndexPath.section = section;
                        cachedIndexPath.row = -1;
                        cachedIndexPath.kind = RowType.Header;
                        positionCache.put(position, cachedIndexPath);
                        return cachedIndexPath;
                    } else if (position0 >= rows0) {
                        cachedIndexPath = new IndexPath();
                        cachedIndexPath.section = section;
                        cachedIndexPath.row = -1;
                        cachedIndexPath.kind = RowType.Footer;
                        positionCache.put(position, cachedIndexPath);
                        return cachedIndexPath;
                    } else {
                        cachedIndexPath = new IndexPath();
                        cachedIndexPath.section = section;
                        cachedIndexPath.row = position0;
                        cachedIndexPath.kind = RowType.Row;
                        positionCache.put(position, cachedIndexPath);
                        return cachedIndexPath;
                    }
                } else {
                    position0 = position0 - rows1;
                }
            }

            // Reached when the position is at or past the total that getItemCount reports, or when
            // there are no sections.
            throw new IndexOutOfBoundsException("Unable to convert position to IndexPath");
        } else {
            return cachedIndexPath;
        }
    }

    /**
     * Number of rows in the specified section.
     *
     * @return The number of rows in the specified section.
     */
    public final int getRowCount(int section) {
        final HomeComponent section0 = getSection(section);
        if (section0 == null) {
            return 0;
        }
        // Without a layout type, every child counts as its own row.
        HomeComponent.LayoutType lt = section0.getLayoutType();
        if (lt == null) {
            return section0.count();
        }

        // these layouts show all their children within a single row
        switch (lt) {
            case Slider:
            case Banner:
            case InFocus:
            case SplitBanner:
            case HorizontalProductList:
            case RotatingHorizontalProductList:
            case RecentlyViewed:
            case StyleSteals:
                return 1;
            default:
                return section0.count();
        }
    }

    /**
     * Total number of options layout items in the adapter.
     *
     * @return The total number of options layout items in the adapter.
     */
    @Override
    public final int getItemCount() {
        // This must apply the same header and row rules as getIndexPath, or positions past the
        // real end will throw there.
        int itemCount0 = 0;
        final List items = super.items;
        final int items0 = items == null ? 0 : items.size();

        for (int section = 0; section < items0; section = section + 1) {
            if (hasSectionHeader(section)) {
                itemCount0 = itemCount0 + 1;
            }

            final int rows0 = getRowCount(section);
            itemCount0 = itemCount0 + rows0;
        }

        return itemCount0;
    }

    /**
     * Checks if a given section has a header.
     *
     * @return {@code true} if the specified section has a header, {@code false}
     * otherwise.
     */
    public final boolean hasSectionHeader(int section) {

        final HomeComponent section0 = getSection(section);
        if (section0 == null) {
            return false;
        }

        // A null title or subtitle counts as empty, so a section gets a header only if at least
        // one of them has text.
        final boolean hasTitle0 = !TextUtils.isEmpty(section0.getTitle());
        final boolean hasSubtitle0 = !TextUtils.isEmpty(section0.getSubtitle());

        return hasTitle0 || hasSubtitle0;
    }

    /**
     * Resolves a given {@link IndexPath} to the view type of the option
     * layout item that is represented by it.
     *
     * @param indexPath IndexPath to be resolved.
     * @return View type of the option layout item.
     */
    public abstract int resolveViewType(IndexPath indexPath);

    /**
     * Binds the option layout item that is represented by a given
     * {@link IndexPath} to {@link RecyclerView.ViewHolder}.
     *
     * @param holder    Holder to be bound.
     * @param indexPath IndexPath representing the option layout item.
     */
    public abstract void bindRow(RecyclerView.ViewHolder holder, IndexPath indexPath);

    //region RecyclerView.Adapter

    /**
     * Returns the view type of the option layout item defined by the given
     * position in the list of items.
     *
     * @param position The position to query.
     * @return Integer value identifying the type of the view needed to represent
     * the given option layout item.
     */
    @Override
    public final int getItemViewType(int position) {
        // Both the view type and the binding resolve positions through the shared cache.
        final IndexPath indexPath = getIndexPath(position);
        return resolveViewType(indexPath);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final IndexPath indexPath = getIndexPath(position);
        bindRow(holder, indexPath);
    }

    //endregion

    /**
     * Section, row and kind that an adapter position resolves to.
     *
     */
    public static final class IndexPath {
        public int section;
        public int row;
        public RowType kind;
    }
}
