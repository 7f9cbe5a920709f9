/*
 * Draws one dot per banner page and gives the dot at selectedPosition the selected drawable.
 * BannerView and the pager listeners write itemCount and selectedPosition directly and must call
 * notifyDataSetChanged afterwards for the dots to redraw.
 */
package in.pellalor.dynamicwidgets.widget.banner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.pellalor.dynamicwidgets.R;

public final class PageIndicatorAdapter extends RecyclerView.Adapter {
    /**
     * Set from the component count by setComponent; getItemCount reports 0 instead when this is 1.
     */
    public int itemCount = 0;
    public int selectedPosition = 0;
    public final int selectedDrawable;
    public final int normalDrawable;

    public PageIndicatorAdapter(int selectedDrawable, int normalDrawable) {
        this.selectedDrawable = selectedDrawable;
        this.normalDrawable = normalDrawable;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_indicator_item, parent, false);
        return new IndicatorViewHolder(root);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IndicatorViewHolder viewHolder = (IndicatorViewHolder) holder;
        // A selectedPosition at or beyond the dot count highlights no dot.
        if (selectedPosition == position) {
            viewHolder.indicator.setBackgroundResource(selectedDrawable);
        } else {
            viewHolder.indicator.setBackgroundResource(normalDrawable);
        }

    }

    @Override
    public final int getItemCount() {
        // One page shows no dots; for example, 1 gives 0 and 4 gives 4.
        return itemCount == 1 ? 0 : itemCount;
    }

    public static final class IndicatorViewHolder extends RecyclerView.ViewHolder {
        public final View indicator;

        public IndicatorViewHolder(View root) {
            super(root);
            indicator = root.findViewById(R.id.pageIndicator);
        }
    }
}
