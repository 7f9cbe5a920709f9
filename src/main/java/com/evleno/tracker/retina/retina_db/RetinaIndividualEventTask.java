/*
 * Wraps one individual-event entity and a selector in a Runnable that inserts or deletes that
 * entity through RetinaDbWrapper when run.
 */
package com.evleno.tracker.retina.retina_db;

public final class RetinaIndividualEventTask implements Runnable{

    public final RetinaDbWrapper wrapper;
    public final RetinaIndividualEventEntity eventEntity;
    public final int selector;

    public RetinaIndividualEventTask(RetinaDbWrapper wrapper, RetinaIndividualEventEntity eventEntity, int selector) {
        this.wrapper = wrapper;
        this.eventEntity = eventEntity;
        this.selector = selector;
    }

    @Override
    public void run() {
        // The order is the reverse of the error-log task: here selector 0 inserts and every other
        // value deletes.
        switch (selector) {
            case 0:
                RetinaDbWrapper.insertIndividualEventTask(wrapper, eventEntity);
                break;

            default:
                RetinaDbWrapper.deleteGivenRetinaIndividualEventTask(wrapper, eventEntity);
                break;
        }
    }
}
