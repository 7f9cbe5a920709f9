/*
 * Wraps one of five RetinaDbWrapper query tasks as a Callable, so a read can run on a worker
 * thread and its result can be collected from a Future. The constructor fixes the batch size,
 * retry count, thread id and mode. call() then dispatches on the mode and passes the wrapper and
 * the three integer values to the chosen static task.
 */
package com.evleno.tracker.retina.retina_db;

import java.util.concurrent.Callable;

public final class DbQueryCallable implements Callable {

    public final int individualEventBatchSize;
    public final int threadId;
    public final int individualEventRetryCount;
    // Action which needs to be done
    public final int executionMode;
    public final RetinaDbWrapper retinaDbWrapper;

    public DbQueryCallable(final RetinaDbWrapper retinaDbWrapper, final int individualEventBatchSize,
                           final int individualEventRetryCount, final int threadId, final int executionMode) {
        this.executionMode = executionMode;
        this.retinaDbWrapper = retinaDbWrapper;
        this.individualEventBatchSize = individualEventBatchSize;
        this.individualEventRetryCount = individualEventRetryCount;
        this.threadId = threadId;
    }

    @Override
    public Object call() {
        // Every branch assigns this, so it is null only if the chosen task returns null. Because
        // the class implements raw Callable, the caller gets a plain Object and must cast it to
        // whatever type the selected task produces.
        Object result = null;
        // Modes 0 to 3 each map to a specific query. Any other value, such as 4 or -1, does not
        // fail; it falls to the default individual-event query.
        switch (executionMode){
            case 0:
                result = RetinaDbWrapper.getRowNotTriedUpToMaxRetryForStatusCodeNot413WithThreeIntsTask(
                retinaDbWrapper, individualEventBatchSize, individualEventRetryCount, threadId);
                break;
            case 1:
                result = RetinaDbWrapper.getRowNotTriedUptoMaxRetryForStatusCodeIs413Task(
                retinaDbWrapper, individualEventBatchSize, individualEventRetryCount,threadId);
                break;
            case 2:
                result = RetinaDbWrapper.getRowNotTriedUpToMaxRetryWithThreeIntsTask(
                retinaDbWrapper, individualEventBatchSize, individualEventRetryCount, threadId);
                break;
            case 3:
                result = RetinaDbWrapper.getTotalDbEventSizeInBytesWithThreeIntsTask(
                retinaDbWrapper, individualEventBatchSize, individualEventRetryCount, threadId);
                break;
             default:
                result = RetinaDbWrapper.getIndividualEventRowNotTriedUpToMaxRetryTask
                (retinaDbWrapper, individualEventBatchSize, individualEventRetryCount, threadId);
                break;
        }
        return result;
    }
}
