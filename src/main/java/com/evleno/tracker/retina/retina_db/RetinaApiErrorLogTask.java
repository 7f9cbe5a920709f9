/*
 * Wraps one error-log entity and a selector in a Runnable so a RetinaDbWrapper static task method
 * can run off the caller's thread, with run() choosing between delete and insert.
 */
package com.evleno.tracker.retina.retina_db;

public final class RetinaApiErrorLogTask implements Runnable{

    public final RetinaDbWrapper wrapper;
    public final RetinaApiErrorLogEntity errorLogEntity;
    public final int selector;

    public RetinaApiErrorLogTask(RetinaDbWrapper wrapper, RetinaApiErrorLogEntity errorLogEntity, int selector) {
        this.wrapper = wrapper;
        this.errorLogEntity = errorLogEntity;
        this.selector = selector;
    }

    @Override
    public void run() {
        // Only selector 0 deletes; every other value, negative ones included, inserts the entity.
        switch (selector) {
            case 0:
                RetinaDbWrapper.deleteRetinaErrorLogFromDbTask(wrapper, errorLogEntity);
                break;

            default:
                RetinaDbWrapper.insertRetinaErrorLogTask(wrapper, errorLogEntity);
                break;
        }
    }
}
