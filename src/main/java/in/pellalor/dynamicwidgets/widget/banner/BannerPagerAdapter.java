/*
 * Wraps a widget adapter for the looping pager so each page view is bound by the wrapped adapter
 * and then stretched to fill the pager. The wrapped adapter binds the item at d0(position), while
 * the holder is given the raw position.
 */
package in.pellalor.dynamicwidgets.widget.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ViewHolderDelegate;

import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.lsjwzh.widget.recyclerviewpager.c;

import in.pellalor.dynamicwidgets.adapter.BaseWidgetAdapter;

public final class BannerPagerAdapter extends c {
    public final RecyclerView.Adapter adapter;
    public final RecyclerViewPager pager;

    public BannerPagerAdapter(LoopRecyclerViewPager viewPager, BaseWidgetAdapter adapter) {
        super(viewPager, adapter);
        this.pager = viewPager;
        this.adapter = adapter;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The wrapped adapter binds content first; the layout params below are changed only after
        // that binding.
        adapter.onBindViewHolder(holder, d0(position));
        final View itemView = holder.itemView;
        ViewGroup.LayoutParams layoutParams;
        // A view with no params gets MATCH_PARENT in both directions; otherwise only the dimension
        // along the scroll axis is forced.
        if (itemView.getLayoutParams() == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = itemView.getLayoutParams();
            // With BannerLayoutManager this is false for a single page, so in that case the height
            // is forced to MATCH_PARENT instead of the width.
            if (pager.getLayoutManager().canScrollHorizontally()) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        itemView.setLayoutParams(layoutParams);
        // The holder gets the unmapped pager position, not the value passed to the wrapped adapter
        // above.
        ViewHolderDelegate.setPosition(holder, position);
    }

}
