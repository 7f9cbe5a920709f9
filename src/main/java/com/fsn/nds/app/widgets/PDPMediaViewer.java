/*
 * Product-page variant of the shared media viewer: it supplies its own layout and indicator view,
 * and setMedia builds a ProductMediaPagerAdapter, attaches it to the parent's view pager and
 * indicator, then loads the media list into both the indicator's adapter and the pager adapter.
 * Callers fill the public offset and size fields before setMedia, because createAdapter reads
 * startOffset and endOffset when it runs. mediaViewPager, mediaIndicator and pagerAdapter are
 * inherited state shared with the parent viewer.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.pdp.ProductImpressionPublisher;
import com.fsn.nds.app.modules.pdp.adapter.BaseProductMediaPagerAdapter;
import com.fsn.nds.app.modules.pdp.adapter.ProductMediaPagerAdapter;
import com.fsn.nds.app.modules.pdp.fragments.ProductMediaFragment;
import com.fsn.nds.app.utils.PageIndicatorAdapter;

import java.util.ArrayList;

/**
 * Product-page media viewer that supplies its own layout, its own indicator view and a
 * ProductMediaPagerAdapter.
 */
public class PDPMediaViewer extends MediaViewer {

    /**
     * Filled from the layout by the binding class; getMediaIndicator hands it to the parent so the
     * product layout's indicator is used.
     */
    @BindView(R.id.indicator_pdp_product_media)
    ViewPagerIndicator pdpMediaIndicator;
    /**
     * Passed unchanged to every adapter createAdapter builds; they are read at call time, so
     * changing them later does not affect an adapter already set.
     */
    public int startOffset, endOffset;
    /**
     * Set by the product page before setMedia: its title's line count and its root's height.
     */
    public int titleLineCount, containerHeight;

    public PDPMediaViewer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PDPMediaViewer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds a fresh adapter on each call with the current offsets; setMedia stores it in the
     * inherited pagerAdapter field.
     */
    public final BaseProductMediaPagerAdapter createAdapter(FragmentManager fragmentManager, ProductMediaFragment.MediaPageListener mediaPageListener, ProductImpressionPublisher productActionPublisher) {
        return new ProductMediaPagerAdapter(fragmentManager, mediaPageListener, startOffset, endOffset, productActionPublisher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_pdp_media_viewwer;
    }

    @Override
    public ViewPagerIndicator getMediaIndicator() {
        return pdpMediaIndicator;
    }

    /**
     * Does nothing to the pager when medias is null or empty. Each call also adds another
     * page-change listener, so repeated calls leave earlier listeners attached.
     */
    public final void setMedia(FragmentManager childFragmentManager, ArrayList medias, double zoom, ProductMediaFragment.MediaPageListener mediaPageListener, ProductImpressionPublisher pdpProductCallback) {
        if (medias != null && medias.size() > 0) {
            int coveredSize = medias.size();
            pagerAdapter = createAdapter(childFragmentManager, mediaPageListener, pdpProductCallback);

            // Scroll pages are sized to the media count before the adapter is attached.
            mediaViewPager.setScrollPages(coveredSize);
            mediaViewPager.setAdapter(pagerAdapter);

            // The indicator must be bound after the pager has its adapter, and its first item is
            // selected to match a pager that starts at page 0.
            mediaIndicator.setViewPager(mediaViewPager);
            mediaIndicator.setCurrentItem(0);
            mediaViewPager.addOnPageChangeListener(new MediaPageChangeListener(this, mediaPageListener));
            String tag = "android:switcher:" + R.id.pager_media + ":" + mediaViewPager.getCurrentItem();
            childFragmentManager.findFragmentByTag(tag);

            // One item needs no indicator: with 3 items it is VISIBLE, with 1 it is GONE.
            getMediaIndicator().setVisibility(medias.size() > 1 ? View.VISIBLE : View.GONE);
            PageIndicatorAdapter indicatorAdapter = getMediaIndicator().adapter;
            // The indicator adapter gets its own copy of the list, while the pager adapter below
            // holds the caller's list itself, so later edits to medias reach only the pager.
            indicatorAdapter.items = new ArrayList<>(medias);
            indicatorAdapter.notifyDataSetChanged();
            pagerAdapter.items = medias;
            pagerAdapter.zoom = zoom;
            pagerAdapter.notifyDataSetChanged();
        }
        mediaIndicator.setVisibility(View.GONE);
    }

}
