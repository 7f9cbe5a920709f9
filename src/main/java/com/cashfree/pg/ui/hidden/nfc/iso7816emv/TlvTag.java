/*
 * Contract for TLV tags that exposes the raw tag bytes and declares four tag classes.
 */
package com.cashfree.pg.ui.hidden.nfc.iso7816emv;

public interface TlvTag
{
    enum TagClass
    {
        UNIVERSAL, APPLICATION, CONTEXT_SPECIFIC, PRIVATE
    }

    byte[] getTagBytes();
}
