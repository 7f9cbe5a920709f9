/*
 * Client for the address service, built on the common h base with e as its service interface type.
 * The constructor hands the activity, looper, settings and both listeners to the base with a fixed
 * id of 12. x and y return the interface descriptor and the bind action, and q turns a bound
 * IBinder into an e.
 */
package com.google.android.gms.internal.identity;

import android.app.Activity;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.i;
import com.google.android.gms.common.internal.h;

public final class c extends h<e>
{
    public c(final Activity activity, final Looper looper, final com.google.android.gms.common.internal.f settings, final i.b connectionCallbacks, final i.c failedListener) {
        super(activity, looper, 12, settings, connectionCallbacks, failedListener);
    }
    
    @Override
    public final void k() {
        super.k();
    }
    
    @Override
    public final int m() {
        return 12451000;
    }
    
    @Override
    public final IInterface q(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.identity.intents.internal.IAddressService");
        // A same-process binder that already implements e is returned as is; any other binder is
        // wrapped in an f.
        if (queryLocalInterface instanceof e) {
            return (e)queryLocalInterface;
        }
        return new f(binder);
    }
    
    @Override
    public final String x() {
        return "com.google.android.gms.identity.intents.internal.IAddressService";
    }
    
    @Override
    public final String y() {
        return "com.google.android.gms.identity.service.BIND";
    }
}
