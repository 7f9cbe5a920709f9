package com.evleno.explore.view.widget.storyprogress;

import in.pellalor.dynamicwidgets.widget.banner.BannerView;

import io.grpc.b2;
import io.grpc.i3;
import io.grpc.internal.d2;
import io.grpc.internal.d4;
import io.grpc.internal.g5;
import io.grpc.internal.n5;
import io.grpc.internal.o5;
import io.grpc.internal.p7;
import io.grpc.internal.s1;
import io.grpc.internal.s5;
import io.grpc.internal.s7;
import io.grpc.internal.t5;
import io.grpc.internal.v3;
import io.grpc.internal.v7;
import io.grpc.o3;
import io.grpc.okhttp.b0;
import io.reactivex.internal.operators.flowable.hb;
import io.reactivex.internal.operators.observable.ea;

import java.io.IOException;
import java.util.Collection;

import okio.l;

/**
 * Runs one of several fixed actions, chosen by code, against target. target must be the type that
 * the matching case casts to, or run throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    public final int code;
    public final Object target;


    @Override
    public final void run() {
        int i = 0;
        Object target2 = target;
        switch (code) {
            // Ends the double-tap window so single taps are confirmed again. It also drops any
            // queued copy of the same reset task.
            case 0:
                StoryGestureListener storyGestureListener = (StoryGestureListener) target2;
                storyGestureListener.tapPending = false;
                storyGestureListener.control.handler.removeCallbacks(storyGestureListener.resetTask);
                return;
            case 1:
                BannerView bannerView = (BannerView) target2;
                int itemCount = bannerView.indicatorAdapter.getItemCount();
                int actualCurrentPosition = bannerView.viewPager.getActualCurrentPosition();
                // Advances only when there are at least two indicator items. It moves to the next
                // position, and wraps to 0 once the position reaches itemCount. With 3 items,
                // position 1 goes to 2, and position 3 goes to 0.
                if (itemCount > 1) {
                    if (itemCount > actualCurrentPosition) {
                        i = actualCurrentPosition + 1;
                    }
                    bannerView.viewPager.scrollToPosition(i);
                }
                // Reposts itself whatever the item count, so auto-scroll keeps running at
                // getAutoScrollTime() intervals until the callback is removed from the view pager.
                bannerView.viewPager.postDelayed(bannerView.autoScrollRunnable, bannerView.getAutoScrollTime());
                return;
            case 2:
                ((s1) target2).f.b();
                return;
            case 3:
                ((d2) target2).a.c();
                return;
            case 4:
                t5 impl = ((g5) target2).b;
                o3 syncContext = impl.o_2;
                syncContext.d();
                o3 syncContext2 = impl.o_2;
                syncContext2.d();
                o3.a_2 handle = impl.b0;
                // The handle and its paired field are cleared together, so a repeated run skips
                // the cancel step.
                if (handle != null) {
                    handle.a();
                    impl.b0 = null;
                    impl.c0 = null;
                }
                syncContext2.d();
                if (impl.x) {
                    impl.w.b();
                    return;
                }
                return;
            case 5:
                n5 pending = (n5) target2;
                Collection collection = pending.n.d.C;
                // The pending entry removes itself. When the collection becomes empty, C is set to
                // null, so any later run takes the null branch and does nothing.
                if (collection != null) {
                    collection.remove(pending);
                    o5 parent = pending.n;
                    if (parent.d.C.isEmpty()) {
                        parent.d.a0.c(parent.d.D, false);
                        t5 impl2 = parent.d;
                        impl2.C = null;
                        if (impl2.H.get()) {
                            parent.d.G.a(t5.i0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 6:
                d4 delegate = ((s5) target2).f;
                i3 reason = t5.j0;
                // getClass() throws NullPointerException on a null delegate before anything is
                // submitted to its executor.
                delegate.getClass();
                delegate.k.execute(new v3(delegate, reason));
                return;
            case 7:
                v7 call = (v7) target2;
                // c() runs only while z is false. Case 9 applies the same rule to the call it
                // reaches.
                if (!call.z) {
                    call.u.c();
                    return;
                }
                return;
            case 8:
                p7 task = (p7) target2;
                v7 call2 = task.b.b;
                b2 unused = v7.A;
                call2.t(task.a);
                return;
            case 9:
                v7 call3 = ((s7) target2).b;
                if (!call3.z) {
                    call3.u.c();
                    return;
                }
                return;
            case 10:
                try {
                    // Flushes only when there is a sink and the buffer holds bytes. Each step
                    // below catches its own IOException and passes it to the handler, so a failed
                    // flush or close never skips the closes after it.
                    if (((io.grpc.okhttp.c) target2).i != null && ((io.grpc.okhttp.c) target2).b.b > 0) {
                        ((io.grpc.okhttp.c) target2).i.X(((io.grpc.okhttp.c) target2).b, ((io.grpc.okhttp.c) target2).b.b);
                    }
                } catch (IOException e) {
                    ((b0) ((io.grpc.okhttp.c) target2).d).p(e);
                }
                io.grpc.okhttp.c sink = (io.grpc.okhttp.c) target2;
                l buffer = sink.b;
                io.grpc.okhttp.d handler = sink.d;
                buffer.getClass();
                try {
                    if (((io.grpc.okhttp.c) target2).i != null) {
                        ((io.grpc.okhttp.c) target2).i.close();
                    }
                } catch (IOException e2) {
                    ((b0) handler).p(e2);
                }
                try {
                    if (((io.grpc.okhttp.c) target2).j != null) {
                        ((io.grpc.okhttp.c) target2).j.close();
                        return;
                    }
                    return;
                } catch (IOException e3) {
                    ((b0) handler).p(e3);
                    return;
                }
            case 11:
                ((io.reactivex.android.a_2) target2).a();
                return;
            case 12:
                ((hb) target2).c.cancel();
                return;
            // Every code not matched above, 13 or higher included, lands here, so target must then
            // be ea.
            default:
                ((ea) target2).c.dispose();
                return;
        }
    }

    public TaskRunnable(Object obj, int i) {
        this.code = i;
        this.target = obj;
    }
}
