/*
 * Empty interface over IInterface, implemented by the zzh callback stub.
 */
package com.google.android.gms.internal.identity;

import android.os.IInterface;

public interface d extends IInterface
{
}
