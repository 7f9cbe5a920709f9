/*
 * Non-instantiable class whose static initializer constructs a SecureRandom when the class is
 * first initialized.
 */
package com.cashfree.pg.ui.hidden.nfc.iso7816emv;

import java.security.SecureRandom;

public final class RandomUtil
{
    static
    {
        new SecureRandom();
    }

    private RandomUtil()
    {
        // prevent instantiation
    }
}
