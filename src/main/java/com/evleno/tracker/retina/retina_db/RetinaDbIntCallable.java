/*
 * Packs two int arguments and a selector into a Callable so a RetinaDbWrapper query can run on an
 * executor and return its result through call(). Because the raw Callable type is used, callers
 * receive a plain Object and must cast it.
 */
package com.evleno.tracker.retina.retina_db;

import java.util.concurrent.Callable;

public final class RetinaDbIntCallable implements Callable {

    public final RetinaDbWrapper wrapper;
    public final int firstValue;
    public final int secondValue;
    public final int selector;

    public RetinaDbIntCallable(RetinaDbWrapper wrapper, int firstValue, int secondValue, int selector) {
        this.wrapper = wrapper;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.selector = selector;
    }

    @Override
    public Object call() {
        // Selectors 0, 1 and 2 choose specific queries. Any other value, negative ones included,
        // runs the non-413 retry query, so an unknown selector raises no error and takes that path
        // instead.
        switch (selector) {
            case 0:
                return RetinaDbWrapper.getRowNotTriedUpToMaxRetryTask(wrapper, firstValue, secondValue);

            case 1:
                return RetinaDbWrapper.getTotalDbEventSizeInBytesTask(wrapper, firstValue, secondValue);

            case 2:
                return RetinaDbWrapper.get413StatusRowNotTriedUpToMaxRetryTask(wrapper, firstValue, secondValue);

            default:
                return RetinaDbWrapper.getRowNotTriedUpToMaxRetryForStatusCodeNot413Task(wrapper, firstValue, secondValue);

        }
    }
}
