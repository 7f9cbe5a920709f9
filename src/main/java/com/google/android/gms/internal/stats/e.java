package com.google.android.gms.internal.stats;

import com.google.common.reflect.d0;

/**
 * Holds no members; its static block runs once, on first initialization of this class.
 */
public final class e
{
    static {
        // Created only for the side effects of its constructor.
        new d0(16, null);
    }
}
