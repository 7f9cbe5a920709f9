/*
 * Runs one of two retry-reset operations on a RetinaDbWrapper, picked by an integer mode, so the
 * reset can be handed to an executor as a Runnable. All inputs are captured once, in final fields,
 * when it is constructed.
 */
package com.evleno.tracker.retina.retina_db;

public final class DbActionRunnable implements Runnable {

    // Selects which reset is run
    public final int mode;
    public final int maxRetryThreshold;
    public final int individualEventThreshold;
    public final RetinaDbWrapper retinaDbWrapper;

    public DbActionRunnable(final RetinaDbWrapper retinaDbWrapper, final int maxRetryThreshold,
                            final int individualEventThreshold, final int executionMode) {
        this.mode = executionMode;
        this.retinaDbWrapper = retinaDbWrapper;
        this.maxRetryThreshold = maxRetryThreshold;
        this.individualEventThreshold = individualEventThreshold;
    }

    @Override
    public void run() {
        // Mode 0 runs the individual-event retry reset; any other value, including negatives,
        // falls through to the retry-count reset. Both resets receive the same two thresholds.
        switch (mode) {
            case 0:
                RetinaDbWrapper.resetIndividualEventRetryForAtLeastOneRetryCountTask(retinaDbWrapper, maxRetryThreshold, individualEventThreshold);
                break;
            default:
                RetinaDbWrapper.resetRetryCountForAtLeastOneRetryCountTask(retinaDbWrapper, maxRetryThreshold, individualEventThreshold);
                break;
        }
    }
}
