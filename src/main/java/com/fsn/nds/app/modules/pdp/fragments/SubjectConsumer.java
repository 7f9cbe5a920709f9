package com.fsn.nds.app.modules.pdp.fragments;

import com.fsn.nds.app.utils.scroll.ScrollHost;

import io.reactivex.functions.Consumer;

/**
 * Forwards each value to the subject. Mode 0 casts it to Integer and any other mode to
 * ScrollPosition, so a value of the wrong type throws ClassCastException.
 */
public final class SubjectConsumer implements Consumer {
    public final int mode;
    public final io.reactivex.subjects.PublishSubject subject;

    @Override
    public final void accept(Object obj) {
        Object obj2;
        int mode = this.mode;
        io.reactivex.subjects.PublishSubject subject = this.subject;
        switch (mode) {
            case 0:
                obj2 = (Integer) obj;
                break;
            default:
                obj2 = (ScrollHost.ScrollPosition) obj;
                break;
        }
        subject.onNext(obj2);
    }

    public SubjectConsumer(io.reactivex.subjects.PublishSubject subject, int mode) {
        this.mode = mode;
        this.subject = subject;
    }
}
