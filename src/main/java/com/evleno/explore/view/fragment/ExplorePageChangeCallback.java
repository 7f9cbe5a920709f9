/*
 * Keeps the details screen's view models in step with a ViewPager2: starting a drag, selecting a
 * page and nearing the end of the list each trigger a view model call.
 */
package com.evleno.explore.view.fragment;

import androidx.viewpager2.widget.ViewPager2;


public final class ExplorePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final ExploreDetailsFragment fragment;

    public ExplorePageChangeCallback(ExploreDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // 1 is ViewPager2.SCROLL_STATE_DRAGGING, so this fires when the user starts a drag.
        if (state == 1) {
            fragment.postViewModel.goPrevious();
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        ExploreDetailsFragment fragment = this.fragment;
        // True for the last four pages: with 20 items, positions 16 to 19 satisfy position + 5 >
        // 20.
        if (position + 5 > fragment.adapter.getItemCount()) {
            fragment.viewModel.isSelected();
        }
        fragment.viewModel.removeStory(fragment.adapter.items.get(position));
        fragment.viewModel.setPosition(position);
    }
}
