/*
 * Holds a raw List and a selector so a RetinaDbWrapper batch deletion can run later as a Runnable.
 * The list is stored by reference, so changes the caller makes before run() executes are seen by
 * the deletion.
 */
package com.evleno.tracker.retina.retina_db;

import java.util.List;

public final class RetinaDbListTask implements Runnable{

    public final RetinaDbWrapper wrapper;
    public final List list;
    public final int selector;

    public RetinaDbListTask(RetinaDbWrapper wrapper, List list, int selector) {
        this.wrapper = wrapper;
        this.list = list;
        this.selector = selector;
    }

    @Override
    public void run() {
        // Selector 0 goes to deleteGivenRecordsTask and every other value to the individual-event
        // batch delete.
        switch (selector) {
            case 0:
                RetinaDbWrapper.deleteGivenRecordsTask(wrapper, list);
                break;

            default:
                RetinaDbWrapper.deleteGivenRetinaIndividualEventRecordsTask(wrapper, list);
                break;
        }
    }
}
