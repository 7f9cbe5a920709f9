/*
 * Carries a double time value and a selector into a Runnable that, when run, passes the stored
 * wrapper and time to one of two RetinaDbWrapper old-data deletion methods.
 */
package com.evleno.tracker.retina.retina_db;

public final class RetinaDbDoubleTask implements Runnable{

    public final RetinaDbWrapper wrapper;
    public final double timeInMilli;
    public final int selector;

    public RetinaDbDoubleTask(RetinaDbWrapper wrapper, double timeInMilli, int selector) {
        this.wrapper = wrapper;
        this.timeInMilli = timeInMilli;
        this.selector = selector;
    }

    @Override
    public void run() {
        // Selector 0 calls deleteOldDataFromDbTask; any other value falls through to the
        // individual-event variant.
        switch (selector) {
            case 0:
                RetinaDbWrapper.deleteOldDataFromDbTask(wrapper, timeInMilli);
                break;

            default:
                RetinaDbWrapper.deleteIndividualOldDataFromDbTask(wrapper, timeInMilli);
                break;
        }
    }
}
