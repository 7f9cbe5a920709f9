/*
 * Carries three int arguments and a selector so a RetinaDbWrapper retry-count and status-code
 * update can run as a Runnable. The three ints are passed through unchanged and in the same order.
 */
package com.evleno.tracker.retina.retina_db;

public final class RetinaDbQuadIntTask implements Runnable{

    public final RetinaDbWrapper wrapper;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public final int selector;

    public RetinaDbQuadIntTask(RetinaDbWrapper wrapper, int firstValue, int secondValue, int thirdValue, int selector) {
        this.wrapper = wrapper;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.selector = selector;
    }

    @Override
    public void run() {
        // Selector 0 uses updateRetryCountAndStatusCodeTask and any other value the
        // individual-event version. Whichever wrapper method receives firstValue, secondValue and
        // thirdValue decides what they mean.
        switch (selector) {
            case 0:
                RetinaDbWrapper.updateRetryCountAndStatusCodeTask(wrapper, firstValue, secondValue, thirdValue);
                break;

            default:
                RetinaDbWrapper.updateIndividualEventRetryCountAndStatusCodeTask(wrapper, firstValue, secondValue, thirdValue);
                break;
        }
    }
}
