/*
 * Handler subclass offering the default constructor and one bound to a given Looper.
 */
package com.google.android.gms.internal.tasks;

import android.os.Handler;
import android.os.Looper;

public final class a_2 extends Handler
{
    public a_2() {
    }
    
    public a_2(final Looper looper) {
        super(looper);
    }
}
