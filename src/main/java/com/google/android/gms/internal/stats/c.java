/*
 * Closeable type that overrides finalize with an empty body.
 */
package com.google.android.gms.internal.stats;

import java.io.Closeable;

public final class c implements Closeable
{
    @Override
    public final void close() {
        throw null;
    }
    
    @Override
    public final void finalize() {
    }
}
