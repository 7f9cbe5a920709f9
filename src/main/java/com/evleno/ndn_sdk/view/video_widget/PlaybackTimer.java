package com.evleno.ndn_sdk.view.video_widget;

import java.util.ArrayList;

/**
 * Timer for a single item. Index 0 of itemDurations holds its duration, and every change is pushed
 * through changes.
 */
public final class PlaybackTimer {

    public interface Listener {
    }

    public int state = 0;

   /**
    * Raw list of Long values. Readers cast get(0) to Long.
    */
   public final ArrayList itemDurations = new ArrayList<>();

    /** The time elapsed in the current item. */
    public long timeElapsedForCurrentItem = 0;

    /** Emits this timer whenever its values change. */
    public final io.reactivex.subjects.PublishSubject changes;

    private PlaybackTimer() {
        changes = io.reactivex.subjects.PublishSubject.create();
    }

    /**
     * Creates a timer with state 1 and a single item of zero duration.
     *
     * @return new timer instance.
     */
    public static PlaybackTimer create() {
        PlaybackTimer timer = new PlaybackTimer();
        timer.state = 1;
        timer.itemDurations.add(0L);
        return timer;
    }

    /**
     * Sets the time elapsed in the current item, clamped to the item's duration.
     * @param timeInCurrentItem elapsed time in millis.
     */
    public void setTimeElapsed(long timeInCurrentItem) {
        // Emits only when the new value differs from the stored one. The value is clamped to
        // 0..duration: with duration 5000, setting 7000 stores 5000. Setting 7000 again still
        // emits, because the comparison uses the unclamped input.
        if (timeElapsedForCurrentItem != timeInCurrentItem) {
            timeElapsedForCurrentItem = timeInCurrentItem;
            if (timeInCurrentItem < 0) {
                timeElapsedForCurrentItem = 0;
            } else if (timeInCurrentItem >= (Long) itemDurations.get(0)) {
                timeElapsedForCurrentItem = (Long) itemDurations.get(0);
            }
            changes.onNext(this);
        }
    }

    /**
     * Sets the duration of the current item.
     * @param duration new duration of the video item.
     */
    public void setItemDuration(
            long duration) {
        // Emits even when the duration is unchanged. An elapsed time already above the new
        // duration is not re-clamped.
        itemDurations.set(0, duration);
        changes.onNext(this);
    }


    @Override
    public boolean equals(
            Object o) {
        if (this == o) return true;

        if (!(o instanceof PlaybackTimer)) return false;

        final PlaybackTimer timer = (PlaybackTimer) o;

        // The changes subject is left out of the comparison.
        return state == timer.state
                && timeElapsedForCurrentItem == timer.timeElapsedForCurrentItem
                && itemDurations.equals(timer.itemDurations);
    }

    @Override
    public String toString() {
        return "PostTimer{" +
                "n=" + state +
                ", itemDurations=" + itemDurations +
                ", timeElapsedForCurrentItem=" + timeElapsedForCurrentItem +
                ", currentItemPosition=" + 0 +
                '}';
    }
}
