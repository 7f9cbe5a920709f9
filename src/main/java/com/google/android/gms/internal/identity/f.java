/*
 * Binder-backed e implementation: a_2 holds the IBinder, and nothing is added here.
 */
package com.google.android.gms.internal.identity;

import android.os.IBinder;

public final class f extends a_2 implements e
{
    public f(final IBinder binder) {
        super(binder);
    }
}
