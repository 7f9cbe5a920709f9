/*
 * Runs one of three RetinaDbWrapper read tasks that take no parameters, chosen by the mode given
 * at construction, and returns the task's result as an untyped Object.
 */
package com.evleno.tracker.retina.retina_db;

import java.util.concurrent.Callable;

public final class DbResultCallable implements Callable {
    public final RetinaDbWrapper retinaDbWrapper;

    public final int mode;

    public DbResultCallable(final RetinaDbWrapper retinaDbWrapper, final int mode) {
        this.mode = mode;
        this.retinaDbWrapper = retinaDbWrapper;
    }

    @Override
    public Object call() {
        Object result = null;

        // Modes 0 and 1 select specific reads. Every other value runs the 413-status count, so an
        // unknown mode still produces a result.
        switch (mode) {
            case 0:
                result = RetinaDbWrapper.getTotalNon413IndividualEventCountSavedInDbTask(retinaDbWrapper);
                break;

            case 1:
                result = RetinaDbWrapper.getAllErrorLogRowFromDbTask(retinaDbWrapper);
                break;

            default:
                result = RetinaDbWrapper.individualEventCountWith413StatusFromDBTask(retinaDbWrapper);
                break;
        }

        return result;
    }
}
