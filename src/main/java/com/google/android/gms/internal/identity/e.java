/*
 * Empty service interface over IInterface, implemented by f and returned by c.q.
 */
package com.google.android.gms.internal.identity;

import android.os.IInterface;

public interface e extends IInterface
{
}
