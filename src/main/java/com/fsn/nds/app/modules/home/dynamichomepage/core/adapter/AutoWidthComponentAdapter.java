package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.pellalor.dynamicwidgets.listener.WidgetActionListener;

/**
 * <p>{@link ComponentRecyclerViewAdapter} with auto-width layout items
 * within an horizontal {@link RecyclerView}.</p>
 *
 */
public class AutoWidthComponentAdapter extends ComponentRecyclerViewAdapter {
    // span width
    public int columnWidth = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / getSpanRatio());

    //region Constructor

    /**
     * Designated constructor.
     *
     * @param s The delegate {@link WidgetActionListener}.
     */
    public AutoWidthComponentAdapter(Context c, WidgetActionListener s, int v) {
        // columnWidth is set before this body runs, by calling getSpanRatio, so an override of
        // that method cannot rely on subclass fields.
        super(c, s, v);
    }

    //endregion

    //region ComponentRecyclerViewAdapter

    /**
     * Called when {@link RecyclerView} needs a new
     * {@link ComponentRecyclerViewAdapter.ComponentViewHolder} of the given type to represent
     * an option layout item. The holder's view gets the span width.
     *
     * @param parent   The ViewGroup into which the new View will be added after it
     *                 is bound to an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @Override
    public final ComponentRecyclerViewAdapter.ComponentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ComponentRecyclerViewAdapter.ComponentViewHolder vh = super.onCreateViewHolder(parent, viewType);

        // The width comes from the whole display and is fixed when the adapter is built, not taken
        // from the parent. -2 is WRAP_CONTENT for the height.
        final RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(columnWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
        vh.view.setLayoutParams(lp);

        return vh;
    }

    //endregion

    /**
     * Ratio that determines the number of options layout items visible through
     * the layout region of the horizontal {@link RecyclerView}.
     *
     * @return Span ratio.
     */
    public double getSpanRatio() {
        // Displays wider than 720 px show 3.5 items, others 2.2. At 1080 px each item is 308 px
        // (1080 / 3.5), and at 720 px it is 327 px (720 / 2.2).
        return Resources.getSystem().getDisplayMetrics().widthPixels > 720 ?
                3.5 : 2.2;
    }
}
