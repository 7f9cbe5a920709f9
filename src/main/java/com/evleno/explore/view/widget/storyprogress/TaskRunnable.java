package com.evleno.explore.view.widget.storyprogress;

import in.pellalor.dynamicwidgets.widget.banner.BannerView;


/**
 * Runs one of several fixed actions, chosen by code, against target. target must be the type that
 * the matching case casts to, or run throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    public final int code;
    public final Object target;


    @Override
    public final void run() {
        int nextPosition = 0;
        Object target2 = target;
        switch (code) {
            // Ends the double-tap window so single taps are confirmed again. It also drops any
            // queued copy of the same reset task.
            case 0:
                StoryGestureListener storyGestureListener = (StoryGestureListener) target2;
                storyGestureListener.tapPending = false;
                storyGestureListener.control.handler.removeCallbacks(storyGestureListener.resetTask);
                return;
            case 1:
                BannerView bannerView = (BannerView) target2;
                int itemCount = bannerView.indicatorAdapter.getItemCount();
                int actualCurrentPosition = bannerView.viewPager.getActualCurrentPosition();
                // Advances only when there are at least two indicator items. It moves to the next
                // position, and wraps to 0 once the position reaches itemCount. With 3 items,
                // position 1 goes to 2, and position 3 goes to 0.
                if (itemCount > 1) {
                    if (itemCount > actualCurrentPosition) {
                        nextPosition = actualCurrentPosition + 1;
                    }
                    bannerView.viewPager.scrollToPosition(nextPosition);
                }
                // Reposts itself whatever the item count, so auto-scroll keeps running at
                // getAutoScrollTime() intervals until the callback is removed from the view pager.
                bannerView.viewPager.postDelayed(bannerView.autoScrollRunnable, bannerView.getAutoScrollTime());
                return;
            // kind 2: copy of grpc-core internals (io.grpc.internal s1), run inside the library; no caller builds it
            // kind 3: copy of grpc-core internals (io.grpc.internal d2), run inside the library; no caller builds it
            // kind 4: copy of grpc-core internals (ManagedChannelImpl idle timer, g5/t5), run inside the library; no caller builds it
            // kind 5: copy of grpc-core internals (ManagedChannelImpl pending call removal, n5/o5), run inside the library; no caller builds it
            // kind 6: copy of grpc-core internals (ManagedChannelImpl shutdown, s5/d4), run inside the library; no caller builds it
            // kind 7: copy of grpc-core internals (RetriableStream, v7), run inside the library; no caller builds it
            // kind 8: copy of grpc-core internals (RetriableStream, p7/v7), run inside the library; no caller builds it
            // kind 9: copy of grpc-core internals (RetriableStream, s7/v7), run inside the library; no caller builds it
            // kind 10: copy of grpc-okhttp internals (AsyncSink close, io.grpc.okhttp.c), run inside the library; no caller builds it
            // kind 11: copy of rxandroid internals (MainThreadDisposable), run inside the library; no caller builds it
            // kind 12: copy of rxjava internals (flowable hb cancel), run inside the library; no caller builds it
            // kind 13+: copy of rxjava internals (observable ea dispose), run inside the library; no caller builds it
            default:
                return;
        }
    }

    public TaskRunnable(Object target, int code) {
        this.code = code;
        this.target = target;
    }
}
