/*
 * Lays out the indicator dots in one horizontal row and asks RecyclerView to lay out a small extra
 * space beyond the visible area.
 */
package in.pellalor.dynamicwidgets.widget.banner;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ExtraSpaceLayoutManager extends LinearLayoutManager {
    public ExtraSpaceLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public final int getExtraLayoutSpace(RecyclerView.State state) {
        // One pixel of extra layout space is requested, whatever the scroll state.
        return 1;
    }
}
