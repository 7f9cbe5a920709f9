/*
 * Queued task that logs one event through the v0 in the owning q1's field h, using the name,
 * origin, params and flag captured at construction.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class l1 extends m1
{
    public final q1 k;
    public final Long e;
    public final String f;
    public final String g;
    public final Bundle h;
    public final boolean i;
    public final boolean j;
    
    @Override
    public final void a() {
        final Long timestamp = this.e;
        // e is always null from this constructor, so the event time comes from the inherited field
        // a.
        final long n = (timestamp == null) ? this.a : timestamp;
        final v0 service = this.k.h;
        com.google.android.gms.common.internal.q.i(service);
        service.logEvent(this.f, this.g, this.h, this.i, this.j, n);
    }
    
    public l1(final q1 service, final String name, final String origin, final Bundle params, final boolean flag) {
        this.k = service;
        this.e = null;
        this.f = name;
        this.g = origin;
        this.h = params;
        this.i = flag;
        // The second flag is fixed to true for events created through this constructor.
        this.j = true;
        super(service, true);
    }
}
