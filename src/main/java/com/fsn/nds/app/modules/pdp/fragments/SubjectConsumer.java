/*
 * Rx Consumer that forwards each value it receives into a PublishSubject. The value is cast to
 * Integer when mode is 0 and to ScrollHost.ScrollPosition for any other mode.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import com.fsn.nds.app.utils.scroll.ScrollHost;

import io.reactivex.functions.Consumer;

public final class SubjectConsumer implements Consumer {
    public final int mode;
    public final io.reactivex.subjects.PublishSubject subject;

    @Override
    public final void accept(Object value) {
        Object castValue;
        int mode = this.mode;
        io.reactivex.subjects.PublishSubject subject = this.subject;
        switch (mode) {
            case 0:
                // The casts only check the type: a value of the wrong class throws
                // ClassCastException before it reaches the subject.
                castValue = (Integer) value;
                break;
            default:
                castValue = (ScrollHost.ScrollPosition) value;
                break;
        }
        // Every value that passes the cast is emitted to the subject's current subscribers.
        subject.onNext(castValue);
    }

    public SubjectConsumer(io.reactivex.subjects.PublishSubject subject, int mode) {
        this.mode = mode;
        this.subject = subject;
    }
}
