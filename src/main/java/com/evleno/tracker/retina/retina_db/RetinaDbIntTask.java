/*
 * Runs one of three RetinaDbWrapper operations that each take a single int, chosen by selector, so
 * the work can be handed to a thread as a Runnable.
 */
package com.evleno.tracker.retina.retina_db;

public final class RetinaDbIntTask implements Runnable{

    public final RetinaDbWrapper wrapper;
    public final int value;
    public final int selector;

    public RetinaDbIntTask(RetinaDbWrapper wrapper, int value, int selector) {
        this.wrapper = wrapper;
        this.value = value;
        this.selector = selector;
    }

    @Override
    public void run() {
        // Selectors 0 and 1 pass value as a row id to two different delete methods; every other
        // value passes it to getTotalEventCountSavedInDbAndPushInFirebaseTask.
        switch (selector) {
            case 0:
                RetinaDbWrapper.deleteRowFromDbByIdTask(wrapper, value);
                break;

            case 1:
                RetinaDbWrapper.deleteIndividualEventRowFromDbByIdTask(wrapper, value);
                break;

            default:
                RetinaDbWrapper.getTotalEventCountSavedInDbAndPushInFirebaseTask(wrapper, value);
                break;
        }
    }
}
