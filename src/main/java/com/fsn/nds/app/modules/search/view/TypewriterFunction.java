package com.fsn.nds.app.modules.search.view;

import androidx.core.util.Pair;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Mode 0 turns a pair into a stream ticking every 240 ms; mode 1 turns a tick into a position
 * offset and stores it on the typewriter.
 */
public final class TypewriterFunction implements Function {
    public final int mode;
    public final Typewriter typewriter;
    public final long offset;

    @Override
    public final Object apply(Object x) {
        switch (this.mode) {
            case 0:
                Pair pair = (Pair) x;
                // The switchMap in Typewriter drops this interval when the next pair arrives, so
                // only the newest text keeps ticking.
                return Observable.interval(240, TimeUnit.MILLISECONDS).map(new TypewriterFunction(typewriter, offset, 1))
                        .map(position -> frameAt(pair, (Long) position));
            default:
                Long time = (Long) x;
                // With offset 3, tick 0 gives 3. Storing it lets the next resume continue from
                // that position.
                return typewriter.startTime = time + offset;
        }
    }

    /**
     * The pair is (prefix, frames): the text shown at a position is the prefix followed by the
     * frame at that position, cycling through the frames, e.g. ("Search ", [l, li, li, l, " "]).
     */
    static String frameAt(Pair pair, long position) {
        String prefix = pair.first == null ? "" : String.valueOf(pair.first);
        java.util.List frames = (java.util.List) pair.second;
        if (frames == null || frames.isEmpty()) {
            return prefix;
        }
        return prefix + frames.get((int) (position % frames.size()));
    }

    public TypewriterFunction(final Typewriter typewriter, final long offset, int mode) {
        this.mode = mode;
        this.typewriter = typewriter;
        this.offset = offset;
    }
}
