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
                        .map(new androidx.camera.camera2.internal.compat.workaround.a_2(pair, 11));
            default:
                Long time = (Long) x;
                // With offset 3, tick 0 gives 3. Storing it lets the next resume continue from
                // that position.
                return typewriter.startTime = time + offset;
        }
    }

    public TypewriterFunction(final Typewriter typewriter, final long offset, int mode) {
        this.mode = mode;
        this.typewriter = typewriter;
        this.offset = offset;
    }
}
