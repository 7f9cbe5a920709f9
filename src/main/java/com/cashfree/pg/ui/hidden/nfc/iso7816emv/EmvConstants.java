/*
 * Final class with no members.
 */
package com.cashfree.pg.ui.hidden.nfc.iso7816emv;

public final class EmvConstants
{
}
