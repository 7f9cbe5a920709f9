/*
 * Lays out banner pages in one horizontal row and allows horizontal scrolling only while the
 * owning BannerView has more than one page.
 */
package in.pellalor.dynamicwidgets.widget.banner;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class BannerLayoutManager extends LinearLayoutManager {
    public final BannerView bannerView;

    public BannerLayoutManager(BannerView bannerView, Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
        this.bannerView = bannerView;
    }

    @Override
    public final boolean canScrollHorizontally() {
        // This is read on every call, so it follows setComponent, which sets the flag from whether
        // the count is above one.
        return bannerView.hasMultiplePages;
    }
}
