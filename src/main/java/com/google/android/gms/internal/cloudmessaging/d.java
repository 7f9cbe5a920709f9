package com.google.android.gms.internal.cloudmessaging;

import com.google.common.reflect.d0;

/**
 * Holds no members; its static block runs once, on first initialization of this class.
 */
public final class d
{
    static {
        // Created only for the side effects of its constructor.
        new d0(12, null);
    }
}
