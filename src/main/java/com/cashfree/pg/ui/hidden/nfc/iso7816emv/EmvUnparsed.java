/*
 * Its toString override never returns: throw null raises a NullPointerException.
 */
package com.cashfree.pg.ui.hidden.nfc.iso7816emv;

public final class EmvUnparsed
{
    @Override
    public String toString()
    {
        throw null;
    }
}
