/*
 * Reacts to scrolling of the widget list. On each scroll step it reports the scroll offset and
 * direction, the item count with the 1-based first visible position, the visible position range
 * and section title changes, and then pauses or starts videos. It shares state through the owning
 * WidgetViewAdapter: its listeners, item list, navigation stack, globalVisibleRect and scroll
 * subject, plus the static playbackCallback and NdnUtils.pendingItems. onScrolled works in a fixed
 * order: it refreshes the visible rect, then a first pass looks for a visible video that is
 * already playing, and a second pass pauses or starts videos in each visible row by its view type,
 * using that first result.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.ScrollDirection;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;
import com.evleno.ndn_sdk.view.view_holders.BannerV2VideoViewHolder;
import com.evleno.ndn_sdk.view.view_holders.CarouselItemViewHolder;
import com.evleno.ndn_sdk.view.view_holders.CarouselV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.CarouselViewHolder;
import com.evleno.ndn_sdk.view.view_holders.GridItemViewHolder;
import com.evleno.ndn_sdk.view.view_holders.HorizontalListV2ViewHolder;
import com.evleno.ndn_sdk.view.view_holders.SlidingListViewHolder;
import com.evleno.ndn_sdk.view.view_holders.ProductCardViewHolder;
import com.evleno.ndn_sdk.view.view_holders.SnapToGridViewHolder;
import com.evleno.ndn_sdk.view.widgets.NdnCarouselViewV2;
import com.evleno.ndn_sdk.view.widgets.NdnSnapToGridView;
import com.evleno.ndn_sdk.view.widgets.compact.NdnBannerV2VideoWidgetRegular;
import com.evleno.ndn_sdk.ng.view.view_holder.NdnListItemViewHolder;
import com.evleno.ndn_sdk.ng.view.view_holder.NdnListViewHolder;

import java.util.Stack;

/**
 * Holds no state of its own. Every callback reads or writes fields of the adapter given at
 * construction, so it must be attached to the RecyclerView that this adapter backs.
 */
public final class WidgetScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The adapter whose listeners, items, navigation stack, visible rect and scroll subject are
     * read and updated on each scroll callback.
     */
    public final WidgetViewAdapter adapter;

    /**
     * Keeps the given adapter by reference, so later changes to the adapter's fields are seen by
     * the scroll callbacks.
     */
    public WidgetScrollListener(WidgetViewAdapter adapter1) {
        this.adapter = adapter1;
    }


    /**
     * Forwards each new scroll state value, unchanged, to the adapter's widgetEventListener
     * through onWidgetRemoved. It does nothing when no listener is set.
     */
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        if (adapter.widgetEventListener != null) {
            adapter.widgetEventListener.onWidgetRemoved(i);
        }
    }

    /**
     * Runs on every scroll step, including the layout pass RecyclerView reports with dx and dy
     * both 0. The work here therefore repeats often, and each check must hold up against the
     * current layout state.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Requires the RecyclerView to use a GridLayoutManager, because the cast fails for any
        // other manager type. A list that has no layout manager yet simply ends the callback.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        // These two positions bound every loop below, and both loops run over the inclusive range.
        // For example, first 3 and last 6 give positions 3, 4, 5 and 6.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // NO_POSITION means nothing is laid out, for example while the list is empty. In that case
        // no callback fires and no video is touched.
        if (firstVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition != RecyclerView.NO_POSITION) {

            // Any dy that is not positive, including 0, is reported as up. The direction string is
            // the enum name in lower case, and the vertical scroll offset is passed with it.
            if (adapter.widgetEventListener != null) {
                if (dy > 0) {
                    // Scrolling down
                    adapter.widgetEventListener.onWidgetError(
                            recyclerView.computeVerticalScrollOffset(),
                            ScrollDirection.DOWN.name().toLowerCase());
                } else {
                    // Scrolling up
                    adapter.widgetEventListener.onWidgetError(
                            recyclerView.computeVerticalScrollOffset(),
                            ScrollDirection.UP.name().toLowerCase());
                }
            }

            // Sends the item count and the 1-based first visible position. For example, 20 items
            // with position 4 first visible send 20 and 5.
            if (adapter.widgetEventListener != null &&
                    adapter.items != null) {
                adapter.widgetEventListener.
                        onWidgetSizeChanged(adapter.items.size(), (firstVisibleItemPosition + 1));
            }

            // Fills the adapter's shared rect with the list's on-screen bounds. This must happen
            // before the autoplay pass below, whose visibility percentages are measured against
            // this rect.
            recyclerView.getGlobalVisibleRect(adapter.globalVisibleRect);

            // Keeps a stack of item positions whose section titles have been shown. The stack is
            // only ever cleared or pushed here, never popped, so its top is the last section
            // announced.
            if (adapter.stackNavigationEnabled && adapter.navigationListener != null) {
                Stack<Integer> navigationStack = adapter.navigationStack;
                // Reaching the top resets the stack to hold only position 0 and reports item 0's
                // title. This also seeds the stack, so the peek calls in the next branch find an
                // entry.
                if (firstVisibleItemPosition == 0) {
                    navigationStack.clear();
                    navigationStack.push(0);
                    if (adapter.items.get(0).config != null) {
                        adapter.navigationListener.onSectionTitleChanged(adapter.items.get(0).config.getTitle());
                    }

                } else if (adapter.items.get(navigationStack.peek()).index !=
                        adapter.items.get(firstVisibleItemPosition).index &&
                        adapter.items.get(navigationStack.peek()).config != null &&
                        adapter.items.get(firstVisibleItemPosition).config != null) {


                    // The stack top is compared with the first visible item. A new entry is pushed
                    // only when the two items differ in index, both have a config, and the new
                    // title is non-empty and differs from the top's title.
                    String stackTopTitle = adapter.items.get(navigationStack.peek()).config.getTitle();
                    if (!TextUtils.isEmpty(adapter.items.get(firstVisibleItemPosition).config.getTitle())
                            && !TextUtils.equals(stackTopTitle, adapter.items.get(firstVisibleItemPosition).config.getTitle())) {
                        // Example: the stack holds 0 with title A, and position 5 becomes first
                        // with another index and title B, so 5 is pushed and B reported. At
                        // position 6 with the same index, nothing happens. Scrolling back to 3
                        // with title A pushes 3 again and reports A.
                        navigationStack.push(firstVisibleItemPosition);
                        adapter.navigationListener.onSectionTitleChanged(adapter.items.get(navigationStack.peek()).config.getTitle());
                    }

                }
            }

            // Emits the inclusive range of visible positions as a pair, on every scroll step that
            // has a valid range.
            if (adapter.scrollSubject != null) {
                adapter.scrollSubject.onNext(Pair.create(firstVisibleItemPosition, lastVisibleItemPosition));
            }

            // position of a visible video that is already playing, or -1 if none
            int playingVideoPosition = -1;
            // With no adapter attached, both autoplay passes are skipped. The callbacks above have
            // already fired by then.
            if (recyclerView.getAdapter() == null) {
                return;
            }
            // First pass: looks for a visible row whose video is already playing, meaning its
            // widget is not paused, and records that position. The second pass uses it to hold
            // back new autoplay.
            for (int position = firstVisibleItemPosition; position <= lastVisibleItemPosition; position++) {

                // The item count check keeps the position inside the adapter in case the layout
                // manager's range runs ahead of the data.
                if (position != RecyclerView.NO_POSITION &&
                        recyclerView.getAdapter().getItemCount() > position) {
                    // The three view types checked here each locate their video differently. A
                    // grid row searches its container's children, while the other two look the
                    // widget up by id in the row view.
                    if (recyclerView.getAdapter().getItemViewType(position) == 49) {
                        // Data-side guard: the row is inspected only when the item's layout says
                        // it has a video. This avoids walking views for rows without one.
                        boolean hasVideo = (adapter.items != null &&
                                adapter.items.size() > position &&
                                adapter.items.get(position).layout != null &&
                                adapter.items.get(position).layout.hasVideo());

                        // findViewHolderForAdapterPosition returns null for positions without a
                        // laid-out holder, and the instanceof check also rejects null.
                        if (hasVideo && recyclerView.findViewHolderForAdapterPosition(position) instanceof GridItemViewHolder) {
                            GridItemViewHolder holder = (GridItemViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                            if (holder != null) {
                                ViewGroup container = holder.container;
                                int count = container.getChildCount();
                                if (count > 0) {
                                    // Only NdnBannerV2VideoWidgetRegular children are inspected.
                                    // Any other child of the grid container is skipped.
                                    for (int i = 0; i < count; i++) {
                                        View view = container.getChildAt(i);
                                        if (view instanceof NdnBannerV2VideoWidgetRegular) {
                                            NdnVideoWidget videoWidget = ((NdnBannerV2VideoWidgetRegular) view).videoWidget;
                                            if (videoWidget != null && !videoWidget.isPaused) {
                                                playingVideoPosition = position;
                                                // This break leaves only the loop over the
                                                // container's children. The scan of later positions
                                                // goes on, so a playing video found further down
                                                // replaces the recorded position.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }


                        }
                    } else if (recyclerView.getAdapter().getItemViewType(position) == 37) {
                        boolean hasVideo = (adapter.items != null &&
                                adapter.items.size() > position &&
                                adapter.items.get(position).layout != null &&
                                adapter.items.get(position).layout.hasVideo());

                        if (hasVideo) {
                            // The row view comes from the layout manager, so a position whose view
                            // is not attached yields null and is skipped.
                            View view = layoutManager.findViewByPosition(position);
                            if (view != null) {
                                NdnBannerV2VideoWidgetRegular bannerV2VideoWidgetRegular =
                                        view.findViewById(R.id.ndnBannerV2VideoWidgetRegular);
                                NdnVideoWidget videoWidget =
                                        bannerV2VideoWidgetRegular.videoWidget;
                                if (videoWidget != null && !videoWidget.isPaused) {
                                    playingVideoPosition = position;
                                    // Unlike the grid case, this break ends the whole first pass,
                                    // keeping the first playing banner video found.
                                    break;
                                }
                            }
                        }

                    } else if (recyclerView.getAdapter().getItemViewType(position) == 23) {
                        boolean hasVideo = (adapter.items != null &&
                                adapter.items.size() > position &&
                                adapter.items.get(position).layout != null &&
                                adapter.items.get(position).layout.hasVideo());

                        if (hasVideo) {
                            View view = layoutManager.findViewByPosition(position);
                            if (view != null) {
                                // The row's video widget is looked up by id. A row without such a
                                // widget yields null and is skipped.
                                NdnVideoWidget ndnWidget = view.findViewById(R.id.videoWidget);
                                if (ndnWidget != null && !ndnWidget.isPaused) {
                                    playingVideoPosition = position;
                                    break;
                                }
                            }
                        }
                    }
                }
            }


            // Second pass: for each visible row, finds the video widgets its view type can hold.
            // It pauses videos that have scrolled too far out and starts eligible paused ones,
            // passing playingVideoPosition from the first pass along.
            for (int j = firstVisibleItemPosition; j <= lastVisibleItemPosition; j++) { //video check

                if (j != RecyclerView.NO_POSITION) { //invalid check
                    View childView = layoutManager.findViewByPosition(j);
                    int adapterPosition = j;
                    if (childView != null) { //null check
                        // Both the attached view and the item count check must pass. Rows that are
                        // laid out but not attached are skipped.
                        if (recyclerView.getAdapter().getItemCount() > adapterPosition) { //exceed size check
                            int viewType = recyclerView.getAdapter().getItemViewType(adapterPosition);
                            HorizontalListWidgetV2Adapter horizontalListWidgetV2Adapter;

                            // Each break inside the nested loops below leaves only that loop. The
                            // break closing each case then leaves the switch, and the outer loop
                            // moves on to the next visible row.
                            switch (viewType) {
                                case 33:  // video autoplay in HLW
                                    // The nested list adapter is reset for each row, so a value
                                    // from an earlier row is never reused.
                                    horizontalListWidgetV2Adapter = null;
                                    HorizontalListV2ViewHolder horizontalListV2ViewHolder = null;
                                    if (recyclerView.findViewHolderForAdapterPosition(adapterPosition)
                                            instanceof HorizontalListV2ViewHolder) {
                                        horizontalListV2ViewHolder =
                                                (HorizontalListV2ViewHolder)
                                                        recyclerView.findViewHolderForAdapterPosition(adapterPosition);
                                    }

                                    if (horizontalListV2ViewHolder != null) {
                                        RecyclerView listRecyclerView =
                                                horizontalListV2ViewHolder.recyclerView;
                                        if (listRecyclerView != null) {
                                            horizontalListWidgetV2Adapter = horizontalListV2ViewHolder.adapter;
                                            // Walks every item of the nested horizontal list.
                                            // findViewHolderForAdapterPosition returns null for
                                            // items that are not laid out, and the instanceof
                                            // check below then skips them.
                                            for (int widgetViewIterator = 0; widgetViewIterator < horizontalListWidgetV2Adapter.getItemCount(); widgetViewIterator++) {
                                                RecyclerView.ViewHolder widgetViewHolder = listRecyclerView.findViewHolderForAdapterPosition(widgetViewIterator);
                                                int childViewType = horizontalListWidgetV2Adapter.getItemViewType(widgetViewIterator);
                                                // Only child items of this view type are handed to
                                                // tryAutoPlay. The parent row view is passed along
                                                // with them.
                                                if (childViewType == 43) {


                                                    if (widgetViewHolder instanceof BannerV2VideoViewHolder) {
                                                        NdnBannerV2VideoWidgetRegular bannerVideoWidgetRegularV2 = ((BannerV2VideoViewHolder) widgetViewHolder).bannerV2VideoWidget;
                                                        if (bannerVideoWidgetRegularV2 != null) {
                                                            NdnVideoWidget videoWidget = bannerVideoWidgetRegularV2.videoWidget;
                                                            if (videoWidget != null) {
                                                                // When tryAutoPlay returns true, the remaining items
                                                                // of this nested list are not checked. Otherwise the
                                                                // loop tries the next item.
                                                                if (WidgetViewAdapter.tryAutoPlay(adapter, videoWidget, childView, playingVideoPosition))
                                                                    break;
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }

                                    }
                                    break;
                                case 49:  // video autoplay in grid widget
                                    if (recyclerView.findViewHolderForAdapterPosition(adapterPosition)
                                            instanceof GridItemViewHolder) {
                                        // The holder is fetched again after the instanceof check.
                                        // Both calls are made on the same scroll step, so they
                                        // return the same holder.
                                        GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) recyclerView.findViewHolderForAdapterPosition(adapterPosition);
                                        if (gridItemViewHolder != null) {
                                            ViewGroup container = gridItemViewHolder.container;
                                            int count = container.getChildCount();
                                            if (count > 0) {
                                                for (int i = 0; i < count; i++) {
                                                    View view = container.getChildAt(i);
                                                    if (view instanceof NdnBannerV2VideoWidgetRegular) {
                                                        NdnVideoWidget videoWidget = ((NdnBannerV2VideoWidgetRegular) view).videoWidget;
                                                        if (videoWidget != null
                                                                && WidgetViewAdapter.tryAutoPlay(adapter, videoWidget, childView, playingVideoPosition)) {
                                                            // A true result from tryAutoPlay stops scanning the
                                                            // remaining children of this grid container.
                                                            break;
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }
                                    break;
                                case 37: // video autoplay in regular banner v2 video widget
                                    // Assumes a view of this type contains the banner widget id,
                                    // because the result is dereferenced without a null check.
                                    NdnBannerV2VideoWidgetRegular bannerV2VideoWidgetRegular =
                                            childView.findViewById(R.id.ndnBannerV2VideoWidgetRegular);
                                    NdnVideoWidget ndnWidget = bannerV2VideoWidgetRegular.videoWidget;
                                    if (ndnWidget != null) {
                                        // Both outcomes end this case. The conditional break is
                                        // kept to match the other cases.
                                        if (WidgetViewAdapter.tryAutoPlay(adapter, ndnWidget, childView, playingVideoPosition))
                                            break;
                                    }
                                    break;

                                case 23: // video widget autoplay
                                    // A view without this id yields null, and the case then does
                                    // nothing.
                                    NdnVideoWidget videoWidget =
                                            childView.findViewById(R.id.videoWidget);
                                    if (videoWidget != null) {
                                        // A playing video is paused once the row's visible percent
                                        // from getVisibleLowerPercent drops below 70. For example,
                                        // it keeps playing at 75 and pauses at 60.
                                        if (!videoWidget.isPaused) {
                                            if (NdnUtils.getVisibleLowerPercent
                                                    (adapter.globalVisibleRect, childView) < 70) {
                                                videoWidget.setPlaying(false, true);
                                            }
                                        } else {
                                            // A paused video starts only when all of these hold:
                                            // its play icon is hidden, the first pass found no
                                            // playing video, it was not played manually, and the
                                            // row is fully visible at 100. At 99 it stays paused.
                                            if (videoWidget.playIconHidden
                                                    && playingVideoPosition == -1
                                                    && !videoWidget.isManualPlay()
                                                    && videoWidget.isPaused
                                                    && NdnUtils.getVisibleLowerPercent
                                                    (adapter.globalVisibleRect, childView) == 100) {
                                                // The static playback callback is told before
                                                // playback starts, whenever one is set.
                                                if (WidgetViewAdapter.playbackCallback != null)
                                                    WidgetViewAdapter.playbackCallback.onPlaybackEvent();
                                                videoWidget.setPlaying(true, true);
                                                // The started widget is recorded in
                                                // NdnUtils.pendingItems at most once, because of the
                                                // contains check.
                                                if (!NdnUtils.pendingItems.contains(videoWidget)) {
                                                    NdnUtils.pendingItems.add(videoWidget);
                                                }


                                                // Ends this case right after starting a video.
                                                break;

                                            }

                                        }
                                    }
                                    break;

                                case 7:
                                case 16:
                                case 21: // video autoplay in legacy H2 list
                                    // These three view types share one path through a
                                    // SlidingListViewHolder and its HorizontalListWidgetAdapter.
                                    RecyclerView.ViewHolder listViewHolder =
                                            recyclerView.findViewHolderForAdapterPosition(adapterPosition);
                                    if (listViewHolder instanceof SlidingListViewHolder) {
                                        SlidingListViewHolder slidingListViewHolder =
                                                (SlidingListViewHolder) listViewHolder;
                                        HorizontalListWidgetAdapter h2lAdapter =
                                                slidingListViewHolder.adapter;


                                        // Each laid-out item holder in the nested list is cast to
                                        // ProductCardViewHolder. Every item holder in this list is
                                        // therefore expected to be of that type, while unbound
                                        // positions give null and are skipped.
                                        for (int pos = 0; pos < h2lAdapter.getItemCount(); pos++) {
                                            ProductCardViewHolder h2lViewHolder =
                                                    (ProductCardViewHolder)
                                                            slidingListViewHolder.recyclerView
                                                                    .findViewHolderForAdapterPosition(pos);
                                            if (h2lViewHolder != null) {
                                                NdnVideoWidget h2lWidget = h2lViewHolder.itemView.findViewById(R.id.videoWidget);
                                                if (h2lWidget != null) {
                                                    if (!h2lWidget.isPaused) { // item is currently playing
                                                        // The check measures the outer row's visibility, not
                                                        // the item's own. Every playing item in the list is
                                                        // therefore judged by the same percentage.
                                                        if (NdnUtils.getVisibleLowerPercent(adapter.globalVisibleRect, childView) >= 70) { //parent visibility check(whole list)
                                                            // keep playing until 70%
                                                            break;
                                                        } else {
                                                            // Pausing does not end the loop, so later items in
                                                            // the list are still checked on the same scroll
                                                            // step.
                                                            h2lWidget.setPlaying(false, true);
                                                        }


                                                    } else if (h2lWidget.playIconHidden
                                                            && playingVideoPosition == -1
                                                            && !h2lWidget.isManualPlay()
                                                            && h2lWidget.isPaused
                                                            && NdnUtils.getVisibleLowerPercent
                                                            (adapter.globalVisibleRect, childView) == 100) { // item is not playing currently
                                                        // This branch is reached only when the full autoplay
                                                        // condition holds, so a manually paused item stays
                                                        // paused; the paused item then starts at once.
                                                        if (h2lWidget.isPaused
                                                                && NdnUtils.getVisibleLowerPercent(adapter.globalVisibleRect, childView) >= 50) // item is in playable state
                                                        {
                                                            // Starts the paused item without calling the
                                                            // playback callback or adding it to pendingItems,
                                                            // then stops scanning the list.
                                                            h2lWidget.setPlaying(true, true);
                                                            break;
                                                        }
                                                        if (h2lWidget.playIconHidden
                                                                && playingVideoPosition == -1
                                                                && !h2lWidget.isManualPlay()
                                                                && h2lWidget.isPaused
                                                                && NdnUtils.getVisibleLowerPercent
                                                                (adapter.globalVisibleRect, childView) == 100) { // auto play new video when 100% visible
                                                            if (WidgetViewAdapter.playbackCallback != null) {
                                                                WidgetViewAdapter.playbackCallback.onPlaybackEvent();
                                                            }
                                                            h2lWidget.setPlaying(true, true);
                                                            NdnUtils.pendingItems.add(h2lWidget);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    break;
                                // Nested carousel: only pages of one view type are searched for a
                                // video widget, and they are found through the pager's inner
                                // RecyclerView.
                                case 1: // video autoplay in nested carousel
                                    RecyclerView.ViewHolder carouselHolder =
                                            recyclerView.findViewHolderForAdapterPosition(adapterPosition);
                                    if (carouselHolder instanceof CarouselViewHolder) {
                                        CarouselViewHolder carouselViewHolder =
                                                (CarouselViewHolder) carouselHolder;
                                        ViewPagerForCarouselAdapter carouselAdapter =
                                                carouselViewHolder.carouselView.adapter;
                                        if (carouselAdapter != null) {
                                            for (int carouselIterator = 0; carouselIterator < carouselAdapter.getItemCount(); carouselIterator++) {
                                                int type = carouselAdapter.getItemViewType(carouselIterator);
                                                if (type == 30) {
                                                    // Treats the pager's first child as the RecyclerView
                                                    // that holds the pages. Pages that are not laid out
                                                    // give null and fail the instanceof check.
                                                    RecyclerView.ViewHolder carouselItemHolder =
                                                            ((RecyclerView) carouselViewHolder.carouselView.viewPager.getChildAt(0))
                                                                    .findViewHolderForAdapterPosition(carouselIterator);
                                                    if (carouselItemHolder instanceof CarouselItemViewHolder) {
                                                        NdnVideoWidget widget = ((CarouselItemViewHolder) carouselItemHolder).itemView.findViewById(R.id.videoWidget);
                                                        if (widget != null) {
                                                            if (!widget.isPaused) { // item is currently playing
                                                                // Same rule as the horizontal list: a playing page
                                                                // keeps playing while the whole carousel row is at
                                                                // least 70 visible. The break then stops checking
                                                                // the other pages.
                                                                if (NdnUtils.getVisibleLowerPercent(adapter.globalVisibleRect, childView) >= 70) { //parent visibility check(whole carousel)
                                                                    // keep playing until 70%
                                                                    break;
                                                                } else {
                                                                    // Pausing keeps the loop going, so another paused
                                                                    // page can still be started in the same step if the
                                                                    // start conditions hold.
                                                                    widget.setPlaying(false, true);
                                                                }


                                                            } else { // item is not playing currently
                                                                // Same start rule as the plain video row, including
                                                                // the requirement of 100 visibility and no playing
                                                                // video found in the first pass.
                                                                if (widget.playIconHidden
                                                                        && playingVideoPosition == -1
                                                                        && !widget.isManualPlay()
                                                                        && widget.isPaused
                                                                        && NdnUtils.getVisibleLowerPercent
                                                                        (adapter.globalVisibleRect, childView) == 100) { // auto play new video when 100% visible
                                                                    if (WidgetViewAdapter.playbackCallback != null) {
                                                                        WidgetViewAdapter.playbackCallback.onPlaybackEvent();
                                                                    }
                                                                    widget.setPlaying(true, true);
                                                                    // The contains check keeps the widget from being
                                                                    // added to pendingItems twice.
                                                                    if (!NdnUtils.pendingItems.contains(widget)) {
                                                                        NdnUtils.pendingItems.add(widget);
                                                                    }
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }


                                                }
                                            }
                                        }
                                    }
                                    break;
                                // snap to grid
                                case 35:
                                    // The holder stays null unless the row's holder is a
                                    // SnapToGridViewHolder, and a null holder skips the whole
                                    // case.
                                    SnapToGridViewHolder snapToGridViewHolder =
                                            null;
                                    if (recyclerView.findViewHolderForAdapterPosition(adapterPosition)
                                            instanceof SnapToGridViewHolder) {
                                        snapToGridViewHolder =
                                                (SnapToGridViewHolder)
                                                        recyclerView.findViewHolderForAdapterPosition(adapterPosition);
                                    }

                                    if (snapToGridViewHolder != null) {
                                        NdnSnapToGridView snapToGridView = snapToGridViewHolder.snapToGridView;
                                        // A missing grid view or inner RecyclerView ends the case
                                        // early through the switch break.
                                        if (snapToGridView == null) break;
                                        HorizontalListWidgetV2Adapter h2lv2Adapter = snapToGridView.adapter;
                                        RecyclerView recyclerView2 = snapToGridView.recyclerView;
                                        if (recyclerView2 == null) {
                                            break;
                                        }
                                        // Same per-item autoplay scan as the horizontal list case,
                                        // run over the grid's adapter and its own RecyclerView.
                                        for (int widgetViewIterator = 0; widgetViewIterator < h2lv2Adapter.getItemCount(); widgetViewIterator++) {
                                            RecyclerView.ViewHolder widgetViewHolder = recyclerView2.findViewHolderForAdapterPosition(widgetViewIterator);
                                            int childViewType = h2lv2Adapter.getItemViewType(widgetViewIterator);
                                            if (childViewType == 43) {


                                                if (widgetViewHolder instanceof BannerV2VideoViewHolder) {
                                                    NdnBannerV2VideoWidgetRegular bannerVideoWidgetRegularV2 = ((BannerV2VideoViewHolder) widgetViewHolder).bannerV2VideoWidget;
                                                    if (bannerVideoWidgetRegularV2 != null) {
                                                        NdnVideoWidget videoWidget2 = bannerVideoWidgetRegularV2.videoWidget;
                                                        if (videoWidget2 != null) {
                                                            // A true result stops scanning the remaining grid
                                                            // items.
                                                            if (WidgetViewAdapter.tryAutoPlay(adapter, videoWidget2, childView, playingVideoPosition))
                                                                break;
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                    break;
                                case 36: // video autoplay in carousel v2
                                    // A null holder ends the case, so the carousel fields are only
                                    // read on a bound CarouselV2ViewHolder.
                                    CarouselV2ViewHolder carouselV2ViewHolder = null;
                                    if (recyclerView.findViewHolderForAdapterPosition(adapterPosition)
                                            instanceof CarouselV2ViewHolder) {
                                        carouselV2ViewHolder =
                                                (CarouselV2ViewHolder) recyclerView.findViewHolderForAdapterPosition(adapterPosition);
                                    }
                                    if (carouselV2ViewHolder == null) {
                                        break;
                                    }
                                    NdnCarouselViewV2 carouselViewV2 = carouselV2ViewHolder.carouselView;
                                    ViewPagerForCarouselV2Adapter carouselV2Adapter = carouselViewV2.pagerAdapter;
                                    if (carouselV2Adapter != null) {
                                        ViewGroup carouselV2Pager = carouselViewV2.viewPager;
                                        // The pager must have at least one child before child 0 is
                                        // taken as its RecyclerView. An empty pager ends the case.
                                        if (carouselV2Pager == null || carouselV2Pager.getChildCount() <= 0) {
                                            break;
                                        }
                                        RecyclerView carouselV2RecyclerView = (RecyclerView) carouselViewV2.viewPager.getChildAt(0);
                                        if (carouselV2RecyclerView == null) {
                                            break;
                                        }
                                        // Only pages of one view type whose holder is a
                                        // BannerV2VideoViewHolder are passed to tryAutoPlay,
                                        // together with the outer row view.
                                        for (int carouselIterator = 0; carouselIterator < carouselV2Adapter.getItemCount(); carouselIterator++) {
                                            if (carouselV2Adapter.getItemViewType(carouselIterator) == 42) {
                                                RecyclerView.ViewHolder carouselV2ItemHolder =
                                                        carouselV2RecyclerView.findViewHolderForAdapterPosition(carouselIterator);
                                                if (carouselV2ItemHolder instanceof BannerV2VideoViewHolder) {
                                                    NdnBannerV2VideoWidgetRegular carouselBannerWidget = ((BannerV2VideoViewHolder) carouselV2ItemHolder).bannerV2VideoWidget;
                                                    if (carouselBannerWidget != null) {
                                                        NdnVideoWidget carouselVideoWidget = carouselBannerWidget.videoWidget;
                                                        if (carouselVideoWidget != null
                                                                && WidgetViewAdapter.tryAutoPlay(adapter, carouselVideoWidget, childView, playingVideoPosition)) {
                                                            // A true result stops scanning the remaining
                                                            // carousel pages.
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    break;
                                case 46:  // video autoplay in List widget
                                    // Same holder pattern as the other cases: a non-matching or
                                    // unbound row leaves this null and the case is skipped.
                                    NdnListViewHolder ndnListViewHolder = null;
                                    if (recyclerView.findViewHolderForAdapterPosition(adapterPosition)
                                            instanceof NdnListViewHolder) {
                                        ndnListViewHolder =
                                                (NdnListViewHolder) recyclerView.findViewHolderForAdapterPosition(adapterPosition);
                                    }
                                    if (ndnListViewHolder != null) {
                                        RecyclerView listRecyclerView =
                                                ndnListViewHolder.getRecyclerView();
                                        if (listRecyclerView != null) {
                                            // Each laid-out item holder is cast to
                                            // NdnListItemViewHolder, and unbound items give null.
                                            // The video widget is then looked up by id inside the
                                            // item's list widget.
                                            for (int widgetViewIterator = 0; widgetViewIterator < ndnListViewHolder.getAdapter().getItemCount(); widgetViewIterator++) {
                                                NdnListItemViewHolder viewHolder = (NdnListItemViewHolder) listRecyclerView.findViewHolderForAdapterPosition(widgetViewIterator);
                                                NdnVideoWidget videoWidget1 = null;
                                                if (viewHolder != null) {
                                                    videoWidget1 = viewHolder.getNdnListWidget().findViewById(R.id.v2VideoWidget);
                                                }
                                                if (videoWidget1 != null) {
                                                    // A visible widget goes to tryAutoPlay, and a true
                                                    // result stops the loop. A widget that is present
                                                    // but not VISIBLE also stops the loop, so later
                                                    // items in this list are not checked on this scroll
                                                    // step.
                                                    if (videoWidget1.getVisibility() == View.VISIBLE) {
                                                        if (WidgetViewAdapter.tryAutoPlay(adapter, videoWidget1, childView, playingVideoPosition))
                                                            break;
                                                    } else
                                                        break;
                                                }
                                            }
                                        }

                                    }
                                    break;
                            }
                        }
                    }

                }

            }

        }
    }

}
