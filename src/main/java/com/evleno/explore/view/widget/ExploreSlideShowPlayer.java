/*
 * Plays a post's images as a slide show behind the StoryPlayer interface, one RecyclerView item
 * per slide. setStories creates slideTimer, a PostTimer holding the slide count, current index and
 * elapsed time, so it must run before the timer-based methods. A SlideCountDown in countDownHolder
 * advances that elapsed time every 10 ms, and slideTimer's listener is normally set to
 * onSlideFinished. Later state changes pass through applyState, which keeps the last non-buffering
 * state, publishes to stateLiveData and starts or stops the countdown to match.
 */
package com.evleno.explore.view.widget;

import com.evleno.explore.R;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.flowable.FlowableFromPublisher;

import java.util.ArrayList;
import java.util.HashSet;

import androidx.lifecycle.LiveDataReactiveStreams;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.imagetransformer.QueryImageUrlTransformer;
import com.evleno.explore.infrastructure.model.MediaDimensions;
import com.evleno.explore.view.widget.storyprogress.StoryPlayer;
import com.evleno.explore.viewmodel.model.PostTimer;

public class ExploreSlideShowPlayer extends FrameLayout implements StoryPlayer {
    // Observable items
    public MutableLiveData stateLiveData;
    /**
     * Null until setStories creates it; start, resume and the other timer-based methods
     * dereference it.
     */
    public PostTimer slideTimer;

    public RecyclerView slideshowRecyclerView;
    public SlideShowAdapter slideAdapter;
    /**
     * Read from ExploreConfig in init; setStories uses it for every slide of the PostTimer, and
     * getCurrentPosition and getDuration multiply by it.
     */
    public long slideDuration;
    public CountDownHolder countDownHolder;


    public int currentIndex; // Index of the slide currently shown
    public HashSet loadedIndices;

    /**
     * The last state other than Buffering; applyState never stores Buffering here, so this is what
     * gets published again once loading ends.
     */
    public PlayerState state;
    public Consumer errorConsumer;
    public QueryImageUrlTransformer imageTransformer;


    public ExploreSlideShowPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public ExploreSlideShowPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        slideDuration = ExploreConfig.instance.getPostTimer();
        countDownHolder = new CountDownHolder();
        currentIndex = 0;
        loadedIndices = new HashSet<>();

        state = PlayerState.Initialised;
        stateLiveData = new MutableLiveData<>(state);

        inflate(context, R.layout.explore_player_slideshow_view, this);
        slideshowRecyclerView = findViewById(R.id.slideshowRv);
        RecyclerView.LayoutManager slideShowLayoutManager = new ExtraSpaceLayoutManager(context);
        slideshowRecyclerView.setLayoutManager(slideShowLayoutManager);
        slideshowRecyclerView.addOnItemTouchListener(new InterceptAllTouchListener());
        new LinearSnapHelper().attachToRecyclerView(slideshowRecyclerView);
        imageTransformer = new QueryImageUrlTransformer();
    }

    /**
     * Completes the player after the last slide, else moves on to the next one.
     */
    public static void onSlideFinished(ExploreSlideShowPlayer player, int position, int count) {
        // With count 3, position 2 completes the player, while positions 0 and 1 advance.
        if (position == count - 1) {
            player.setStateValue(PlayerState.Completed);
        } else {
            player.next();
        }
    }

    public static void onImageLoaded(ExploreSlideShowPlayer player, int position) {
        player.loadedIndices.add(position);
        if (player.currentIndex == position) {
            player.setIsBuffering(false);
        }
    }

    public static void onImageError(ExploreSlideShowPlayer player, int position) {
        Consumer errorConsumer = player.errorConsumer;
        // Only a failure of the first image reaches the consumer and pauses; for any other slide,
        // or with no consumer, buffering is just cleared.
        if (errorConsumer != null && position == 0) {
            try {
                errorConsumer.accept(new IllegalStateException("Image Loading failed"));
                player.setStateValue(PlayerState.Paused);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Clearing buffering republishes the kept state, so after the pause above Paused is shown.
        player.setIsBuffering(false);
    }

    @Override
    public final void observeProgress(Consumer consumer) {
        errorConsumer = consumer;
    }

    @Override
    public PostTimer getTimer() {
        return slideTimer;
    }

    @Override
    public void setIsMute(boolean mute) {

    }

    @Override
    public final void pause() {
        setStateValue(PlayerState.Paused);

    }


    @Override
    public final void release() {
        // Publishes Playing, which starts a countdown from the current elapsed time; while
        // Buffering is shown, Playing is only kept until buffering clears.
        setStateValue(PlayerState.Playing);
    }

    @Override
    public final void resume() {
        // Detaches onSlideFinished from the timer and publishes Paused, which stops the countdown.
        slideTimer.listener = null;
        pause();
    }

    @Override
    public final void resetPlayback() {
        slideTimer.listener = this::onSlideFinished;
        scrollTo(slideTimer.currentItemPosition);
    }

    @Override
    public final void start() {
        // Rewinds to the start of the first slide and prepares a countdown without starting it or
        // scrolling.
        slideTimer.timeElapsed = 0L;
        slideTimer.currentItemPosition = 0;
        prepareCountDown();
    }

    /**
     * Here restart means executing from the beginning of the post, that is the first slide
     */
    @Override
    public final void restartTimer() {
        // Pausing first cancels the running countdown, so the release below builds a new one from
        // elapsed time 0.
        pause();
        slideTimer.timeElapsed = 0L;
        slideTimer.currentItemPosition = 0;
        scrollTo(0);
        release();
    }

    @Override
    public long getCurrentPosition() {
        // With slideDuration 5000, slide index 2 and 1200 ms elapsed, this gives 2 × 5000 + 1200 =
        // 11200 ms.
        return slideTimer.currentItemPosition * slideDuration + slideTimer.timeElapsed;
    }

    @Override
    public long getDuration() {
        return slideTimer.itemCount * slideDuration;
    }

    @Override
    public final void seekTo(long time) {

    }

    @Override
    public Flowable<PostTimer> getTimerFlowable() {
        // LATEST keeps only the newest timer value for a slow subscriber.
        return slideTimer.updates.toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public final FlowableFromPublisher<PlayerState> observeState(LifecycleOwner lifecycleOwner) {
        return new FlowableFromPublisher<>(LiveDataReactiveStreams.toPublisher(lifecycleOwner, stateLiveData));
    }

    @Override
    public final boolean isPlaying() {
        return false;
    }

    @Override
    public final void next() {
        if (state == PlayerState.Completed) {
            return;
        }
        pause();
        PostTimer timer = slideTimer;
        int position = timer.currentItemPosition;
        // On the last slide the index and elapsed time stay and no update is emitted, yet the
        // scroll and release still run; with 3 slides, index 1 becomes 2 at 0 ms.
        if (position < timer.itemCount - 1) {
            position++;
            timer.currentItemPosition = position;
            timer.timeElapsed = 0L;
            timer.updates.onNext(timer);
        }
        scrollTo(slideTimer.currentItemPosition);
        release();
    }

    @Override
    public final void previous() {
        pause();
        PostTimer timer = slideTimer;
        int position = timer.currentItemPosition;
        // Unlike next(), the elapsed time is reset and an update emitted even on the first slide,
        // which restarts that slide.
        if (position > 0) {
            position--;
            timer.currentItemPosition = position;
        }
        timer.timeElapsed = 0L;
        timer.updates.onNext(timer);
        scrollTo(slideTimer.currentItemPosition);
        release();
    }

    @Override
    public final void clearProgress() {
        // Rebinds every slide before returning to the current position and publishing Playing.
        if (slideAdapter != null)
            slideAdapter.notifyDataSetChanged();
        resetPlayback();
        slideTimer.listener = this::onSlideFinished;
        scrollTo(slideTimer.currentItemPosition);
        release();
    }


    @Override
    public final void setStories(ArrayList mediaList, boolean shouldAutoStart) {

        ArrayList items = new ArrayList<>();
        // Each MediaDimensions contributes only its label to the adapter.
        for (MediaDimensions dm : (ArrayList<MediaDimensions>) mediaList) {
            items.add(dm.label);
        }
        slideAdapter = new SlideShowAdapter(this, items);
        slideshowRecyclerView.setAdapter(slideAdapter);
        slideTimer = PostTimer.create(items.size(), slideDuration);
        slideTimer.listener = this::onSlideFinished;
        // Publishing Playing here already starts a countdown; the scrollTo below cancels it if the
        // first image has not loaded.
        setStateValue(PlayerState.Playing);
        scrollTo(0);
        // With shouldAutoStart a fresh countdown is built and started at once; otherwise it is
        // only prepared, and applyState starts it the next time Playing is published.
        if (shouldAutoStart) {
            prepareCountDown();
            CountDownTimer timer = countDownHolder.timer;
            if (timer != null) {
                timer.start();
                countDownHolder.running = true;
            }
        } else {
            prepareCountDown();
        }
    }


    /**
     * Replaces the countdown with one for the rest of the current slide, without starting it.
     */
    public final void prepareCountDown() {
        CountDownTimer runningTimer = countDownHolder.timer;
        if (runningTimer != null) {
            runningTimer.cancel();
        }
        countDownHolder.running = false;
        // Example: a 5000 ms slide with 1800 ms elapsed gives a 3200 ms countdown ticking every 10
        // ms.
        long lastTimerTaskElapsedTime = slideTimer.timeElapsed;
        // The PostTimer's duration for the current slide, not the slideDuration field, which this
        // local shadows.
        long slideDuration = slideTimer.getCurrentItemDuration();
        CountDownTimer timer = countDownHolder.timer;
        if (timer != null) {
            timer.cancel();
        }
        countDownHolder.timer = new SlideCountDown(slideDuration - lastTimerTaskElapsedTime, 10L);
    }


    public final void scrollTo(int position) {
        slideshowRecyclerView.scrollToPosition(position);
        currentIndex = position;
        // If already image available set its buffer state accordingly
        setIsBuffering(!loadedIndices.contains(position));
    }

    private void setIsBuffering(boolean isBuffering) {
        // false forces the kept state out again, so a Playing or Paused state set while buffering
        // is published once loading ends.
        applyState(isBuffering ? PlayerState.Buffering : state, true);
    }

    private void setStateValue(PlayerState s) {
        applyState(s, false);
    }

    /**
     * Buffering is published at once and does not replace the kept state.
     * Any other state is kept and published, unless buffering is shown and the call is not forced.
     * <p>
     * The countdown is started when the published state is playing and stopped when it is paused or buffering.
     */
    public final void applyState(PlayerState s, boolean isForced) {
        if (s == PlayerState.Buffering && stateLiveData.getValue() != PlayerState.Buffering) {
            stateLiveData.setValue(s);
        } else if (s != PlayerState.Buffering) {
            state = s;
            // For example, pause() during buffering stores Paused but keeps Buffering visible;
            // setIsBuffering(false) later forces Paused out.
            if (stateLiveData.getValue() != PlayerState.Buffering || isForced)
                if (stateLiveData.getValue() != state) stateLiveData.setValue(state);
        }
        if (stateLiveData.getValue() == PlayerState.Playing && !countDownHolder.running) {
            // Rebuilt from the current elapsed time, so playback resumes where the slide stopped.
            prepareCountDown();
            CountDownTimer timer = countDownHolder.timer;
            if (timer != null) {
                timer.start();
                countDownHolder.running = true;
            }
        } else if ((stateLiveData.getValue() == PlayerState.Paused || stateLiveData.getValue() == PlayerState.Buffering) && countDownHolder.running) {
            CountDownTimer timer = countDownHolder.timer;
            if (timer != null) {
                timer.cancel();
            }
            countDownHolder.running = false;
        }
    }

    /**
     * PostTimer's listener: the current slide's time is up. Moves to the next slide, or completes
     * the player on the last one.
     */
    public final void onSlideFinished(int position, int total) {
        // next() runs after the finished countdown has cleared running, so the release inside it
        // starts a fresh countdown for the new slide.
        if (position < total - 1) {
            next();
        } else {
            setStateValue(PlayerState.Completed);
        }
    }

    /** The slide countdown and whether it is running. */
    public static final class CountDownHolder {
        public boolean running;
        public CountDownTimer timer;
    }

    /**
     * Counts down the rest of the current slide, moving slideTimer's elapsed time on each tick;
     * at the end the slide's full duration is set, which calls the timer's listener.
     */
    public final class SlideCountDown extends CountDownTimer {
        private final long startElapsed;
        private final long remaining;

        public SlideCountDown(long remaining, long interval) {
            super(remaining, interval);
            this.remaining = remaining;
            this.startElapsed = slideTimer.timeElapsed;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: startElapsed 1800, remaining 3200 and 2000 ms left give 1800 + 3200 − 2000
            // = 3000 ms elapsed.
            slideTimer.setTimeElapsed(startElapsed + remaining - millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Cleared before the elapsed time is set, so anything that setTimeElapsed sets off,
            // such as next(), sees no running countdown.
            countDownHolder.running = false;
            slideTimer.setTimeElapsed(slideTimer.getCurrentItemDuration());
        }
    }
}
