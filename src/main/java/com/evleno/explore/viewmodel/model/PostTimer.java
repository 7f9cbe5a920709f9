package com.evleno.explore.viewmodel.model;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

/**
 * Implements a timer used to calculate elapsed time across story/post
 * activity.
 * <p>
 * Current state information includes the number of items being viewed, the
 * duration for each item, and the current timer positions (the current item,
 * and the elapsed time within that item).
 */
public final class PostTimer {

    /**
     * The type Listener.
     */
    public interface Listener {
        /**
         * Called when the time of the current item has elapsed.
         *
         * @param nextItem   the current item position
         * @param totalItems the total items
         */
        void onItemAdvanced(int nextItem, int totalItems);
    }


    public int itemCount = 0;
    /**
     * One entry per item; create and createEmpty keep both lists at itemCount entries. Example:
     * create(3, 5000) gives [5000, 5000, 5000] and cumulative [5000, 10000, 15000].
     */
    public final ArrayList<Long> itemDurations = new ArrayList<>();
    public long timeElapsed = 0 /* ms */;
    public int currentItemPosition = 0;
    /**
     * Only grows, so seeking back keeps the furthest overall position reached.
     */
    public long maxElapsed = 0;
    public final ArrayList<Long> cumulativeDurations = new ArrayList<>();

    /**
     * The Updates.
     */
    public final PublishSubject<PostTimer> updates = PublishSubject.create();
    /**
     * The Listener.
     */
    public Listener listener;

    private PostTimer() {
        // Use the factory methods.
    }

    public long getTotalDuration() {
        long total = 0;
        for (long item : itemDurations) {
            total += item;
        }
        return total;
    }

    /**
     * Example: 5000 ms items, position 2 and timeElapsed 1200 give 11200.
     */
    public long getElapsedTime() {
        long sum = timeElapsed;
        for (int i = 0; i < currentItemPosition; ++i) {
            sum += itemDurations.get(i);
        }
        return sum;
    }

    /**
     * Create post timer.
     *
     * @param count         the count
     * @param itemDurations the item durations
     * @return the post timer
     */
    public static PostTimer create(int count, long itemDurations) {
        // count must be at least 1; position lookups index itemDurations and fail on an empty
        // list.
        PostTimer postTimer = new PostTimer();
        postTimer.itemCount = count;
        long start = 0;
        for (int i = 0; i < count; ++i) {
            postTimer.itemDurations.add(itemDurations);
            start += itemDurations;
            postTimer.cumulativeDurations.add(start);
        }
        return postTimer;
    }

    /**
     * Creates a timer with a single item of zero duration.
     */
    public static PostTimer createEmpty() {
        // One zero-length item keeps lookups at position 0 valid; any positive time clamps to 0
        // and calls the listener.
        PostTimer postTimer = new PostTimer();
        postTimer.itemCount = 1;
        postTimer.itemDurations.add(0L);
        postTimer.cumulativeDurations.add(0L);
        return postTimer;
    }


    /**
     * Gets current item duration.
     *
     * @return the current item duration
     */
    public long getCurrentItemDuration() {
        return itemDurations.get(currentItemPosition);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PostTimer)) {
            return false;
        }

        PostTimer other = (PostTimer) obj;
        // maxElapsed and cumulativeDurations are left out of the comparison.
        return (itemCount == other.itemCount &&
                timeElapsed == other.timeElapsed &&
                currentItemPosition == other.currentItemPosition &&
                itemDurations.equals(other.itemDurations));
    }

    public void setTimeElapsed(long timeElapsed) {
        // An unchanged value publishes nothing and does not call the listener.
        if (this.timeElapsed == timeElapsed) return;

        this.timeElapsed = timeElapsed;

        if (this.timeElapsed < 0) {
            this.timeElapsed = 0;
        } else if (this.timeElapsed >= itemDurations.get(currentItemPosition)) {
            /* Time to move to the next item. */
            this.timeElapsed = itemDurations.get(currentItemPosition);


            if (listener != null) {
                listener.onItemAdvanced(currentItemPosition, itemCount);
            }
        }

        long durationForPreviousItems = 0;
        // Position 0 has no previous items and adds nothing.
        if (((currentItemPosition - 1) >= 0) && ((currentItemPosition - 1) < cumulativeDurations.size())) {
            durationForPreviousItems = cumulativeDurations.get(currentItemPosition - 1);
        }
        long elapsed = durationForPreviousItems + this.timeElapsed;

        maxElapsed = Math.max(maxElapsed, elapsed);
        // Published after every change, including clamped values.
        updates.onNext(PostTimer.this);
    }

    @Override
    public String toString() {
        return "PostTimer{n=" + itemCount + ", itemDurations=" + itemDurations +
                ", timeElapsedForCurrentItem=" + timeElapsed +
                ", currentItemPosition=" + currentItemPosition +
                '}';
    }

}
