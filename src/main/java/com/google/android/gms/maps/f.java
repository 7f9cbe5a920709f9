/*
 * Lazily creates the remote delegate for a map or a street view panorama fragment once both a
 * dynamic c and an Activity are known. a() and j() each store their value and then call k. k
 * builds a delegate from the creator that q0.a returns, wraps it in an e or a p, and passes the
 * wrapper to g.A. It then reads the inherited field a as that wrapper and hands it each callback
 * queued in i. The type e picks the map path when 0 and the panorama path otherwise.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.app.Fragment;
import android.os.RemoteException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.q0;
import com.google.android.gms.maps.internal.s0;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;

public final class f extends com.google.android.gms.dynamic.a_2
{
    /**
     * Set by a(); k creates nothing while it is null.
     */
    public com.google.android.gms.dynamic.c g;
    /**
     * Callbacks waiting for the created wrapper; k passes each one on in order, then empties the
     * list.
     */
    public final ArrayList i;
    public final Fragment f;
    /**
     * Set by j(); k also gives it to j.a and q0.a and wraps it for the creator call.
     */
    public Activity h;
    /**
     * 0 selects the map path in k, as g uses; any other value selects the panorama path.
     */
    public final int e;
    
    public f(final Fragment fragment, final int type) {
        this.i = new ArrayList();
        this.e = type;
        // Both branches store the fragment the same way, whatever the type.
        if (type != 1) {
            this.f = fragment;
            return;
        }
        this.f = fragment;
    }
    
    @Override
    public final void a(final com.google.android.gms.dynamic.c delegate) {
        // Both cases store the delegate and retry k, so the type makes no difference here.
        switch (this.e) {
            default: {
                this.g = delegate;
                this.k();
                return;
            }
            case 0: {
                this.g = delegate;
                this.k();
                return;
            }
        }
    }
    
    public final void j(final Activity activity) {
        // A later call replaces h, but once the inherited a is set, k creates nothing further.
        switch (this.e) {
            default: {
                this.h = activity;
                this.k();
                return;
            }
            case 0: {
                this.h = activity;
                this.k();
                return;
            }
        }
    }
    
    public final void k() {
        final ArrayList pendingCallbacks = this.i;
        switch (this.e) {
            case 0: {
                final Activity activity = this.h;
                // Creation runs only when the activity and g are both set and the inherited a is
                // still null. Whichever of a() and j() comes second triggers it, and later calls
                // pass through.
                if (activity != null && this.g != null && super.a == null) {
                    try {
                        j.a(activity);
                        final s0 creator = q0.a(this.h);
                        final com.google.android.gms.maps.internal.c mapDelegate = creator.a2(new ObjectWrapper<>(this.h));
                        // A null map delegate leaves everything untouched, so the queued callbacks
                        // stay for a later k.
                        if (mapDelegate != null) {
                            this.g.A(new e(this.f, mapDelegate));
                            final ArrayList<k> list = pendingCallbacks;
                            // The cast reads the inherited a as an e right after g.A; it relies on
                            // that field holding the wrapper just built.
                            for (int size = list.size(), index = 0; index < size; ++index) {
                                ((e)super.a).b(list.get(index));
                            }
                            list.clear();
                        }
                        return;
                    }
                    catch (final RemoteException ex) {
                        // Remote failures surface as the unchecked RuntimeRemoteException.
                        throw new RuntimeRemoteException(ex);
                    }
                    catch (final GooglePlayServicesNotAvailableException ex3) {
                    }
                    // A swallowed GooglePlayServicesNotAvailableException also ends here, with k
                    // returning quietly.
                    return;
                }
                return;
            }
            default: {
                final Activity activity2 = this.h;
                if (activity2 != null && this.g != null && super.a == null) {
                    try {
                        j.a(activity2);
                        final s0 creator2 = q0.a(this.h);
                        final com.google.android.gms.maps.internal.g panoramaDelegate = creator2.K1(new ObjectWrapper<>(this.h));
                        // Unlike the map path, the panorama delegate is not null-checked before
                        // being wrapped in a p.
                        this.g.A(new p(this.f, panoramaDelegate));
                        final ArrayList<l> list2 = pendingCallbacks;
                        for (int size2 = list2.size(), index2 = 0; index2 < size2; ++index2) {
                            ((p)super.a).b(list2.get(index2));
                        }
                        list2.clear();
                    }
                    catch (final RemoteException ex4) {
                        throw new RuntimeRemoteException(ex4);
                    }
                    catch (final GooglePlayServicesNotAvailableException ex6) {}
                    return;
                }
                return;
            }
        }
    }
}
