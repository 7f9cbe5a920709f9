/*
 * Wraps a byte array so it can key hash maps by content. Equality compares elements, and the hash
 * is computed once at construction.
 */
package com.cashfree.pg.ui.hidden.nfc.iso7816emv;

import java.util.Arrays;

public final class ByteArrayKey
{
    public final byte[] bytes;
    public final int hash;

    public ByteArrayKey(byte[] bytes)
    {
        this.bytes = bytes;
        // Cached once, so the array must not change after construction.
        this.hash = Arrays.hashCode(bytes);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ByteArrayKey))
        {
            return false;
        }
        byte[] otherBytes = ((ByteArrayKey) obj).bytes;
        return Arrays.equals(bytes, otherBytes);
    }

    @Override
    public int hashCode()
    {
        return hash;
    }
}
