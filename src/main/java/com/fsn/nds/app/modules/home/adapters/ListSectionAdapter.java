/*
 * Sectioned list adapter that turns each header or row position into a view type, then creates and
 * binds holders by that type. The section 0 header is type 13 and its rows type 0; the section 1
 * header is 12 and its rows 1; all other rows are type 2. hasHeader is false only for section 2,
 * so sections from 3 up still report headers, and these get type 2. No section has a footer.
 */
package com.fsn.nds.app.modules.home.adapters;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.utils.SectionedAdapter;

public final class ListSectionAdapter extends SectionedAdapter {

    public interface ListSectionCallback {
    }

    @Override
    public final int getRowCount(int section) {
        throw null;
    }

    @Override
    public final int getSectionCount() {
        throw null;
    }

    @Override
    public final boolean hasFooter(int section) {
        return false;
    }

    @Override
    public final boolean hasHeader(int section) {
        if (section == 2) {
            return false;
        }
        return true;
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, SectionedAdapter.IndexPath indexPath) {
        if (getViewTypeFor(indexPath) == 13) {
            android.support.v4.media.e.requireNull(viewHolder);
            User instance = User.getInstance(null);
            if (!instance.isRegisteredUser()) {
                throw null;
            }
            if (TextUtils.isEmpty(instance.getFirstName())) {
                throw null;
            }
            throw null;
        }
        if (getViewTypeFor(indexPath) == 1) {
            android.support.v4.media.e.requireNull(viewHolder);
            throw null;
        }
        // Type 12, the section 1 header, needs nothing bound beyond the holder check.
        if (getViewTypeFor(indexPath) == 12) {
            android.support.v4.media.e.requireNull(viewHolder);
            return;
        }
        if (getViewTypeFor(indexPath) == 0) {
            // Type 0 rows of section 0 must use a LoadingStateHolder, because the holder is cast
            // to that class.
            LoadingStateHolder loadingHolder = (LoadingStateHolder) viewHolder;
            throw null;
        }
        android.support.v4.media.e.requireNull(viewHolder);
        throw null;
    }

    @Override
    public final int getViewTypeFor(SectionedAdapter.IndexPath indexPath) {
        // Headers are tested before rows of the same section; for example, the section 1 header
        // gives 12, but row 3 of section 1 gives 1.
        if (indexPath.isHeader() && indexPath.section == 0) {
            return 13;
        }
        if (indexPath.isHeader() && indexPath.section == 1) {
            return 12;
        }
        if (indexPath.section == 0) {
            return 0;
        }
        if (indexPath.section == 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            throw null;
        }
        if (viewType == 1) {
            throw null;
        }
        if (viewType == 12) {
            throw null;
        }
        if (viewType != 13) {
            throw null;
        }
        throw null;
    }
}
