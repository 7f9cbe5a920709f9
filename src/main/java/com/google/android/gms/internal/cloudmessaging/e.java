/*
 * Thin Handler subclass whose three constructors pass straight to Handler's default, Looper and
 * Looper-plus-callback forms, with the callback typed as h.
 */
package com.google.android.gms.internal.cloudmessaging;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cloudmessaging.h;

public class e extends Handler
{
    public e() {
    }
    
    public e(final Looper looper) {
        super(looper);
    }
    
    public e(final Looper looper, final h callback) {
        super(looper, callback);
    }
}
