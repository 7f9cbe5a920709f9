/*
 * Home section adapter that maps integer view types to SectionType constants; it reports zero
 * items, so RecyclerView does not create or bind rows. onCreateViewHolder resolves a view type by
 * scanning SectionType.values() in order and then branches on the result, with BANNER,
 * SLIDING_CAROUSEL and SLIDING_BANNER each taking their own case.
 */
package com.fsn.nds.app.modules.home.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class HomeSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public class BaseSectionHolder extends RecyclerView.ViewHolder {
        protected BaseSectionHolder() {
            super(null);
        }
    }

    public final class PlaceholderHolder extends RecyclerView.ViewHolder {
        public static final int LAYOUT_ID = 0;

        protected PlaceholderHolder() {
            super(null);
        }
    }

    public enum SectionType {
        SLIDING_BANNER(12),
        BANNER(23),
        LIST(34),
        GRID(45),
        GRID_NO_PADDING(56),
        SLIDING_CAROUSEL(67),
        DETAILED_LIST(78),
        LIST_TITLE(89),
        GRID_TITLE(91),
        CATEGORY(13);

        /**
         * The view type code for each constant; all ten codes differ, so the scan in
         * onCreateViewHolder matches at most one constant. Nothing in this class writes it after
         * construction.
         */
        private int viewType;

        SectionType(int viewType) {
            this.viewType = viewType;
        }
    }

    public final class CarouselHolder extends BaseSectionHolder {
    }

    public final class GridHolder extends BaseSectionHolder {
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        throw null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Unknown view types fall back to LIST
        SectionType sectionType = SectionType.LIST;
        SectionType[] values = SectionType.values();
        int length = values.length;
        int index = 0;
        // Example: viewType 67 matches SLIDING_CAROUSEL at index 5, while viewType 99 matches
        // nothing, so the loop ends at length 10 and LIST stays selected.
        while (true) {
            if (index >= length) {
                break;
            }
            SectionType candidate = values[index];
            if (viewType == candidate.viewType) {
                sectionType = candidate;
                break;
            }
            index++;
        }
        // LIST, GRID, CATEGORY and every other constant without its own case share the default
        // branch.
        switch (sectionType) {
            case BANNER:
                throw null;
            case SLIDING_CAROUSEL:
                throw null;
            case SLIDING_BANNER:
                throw null;
            default:
                throw null;
        }
    }
}
