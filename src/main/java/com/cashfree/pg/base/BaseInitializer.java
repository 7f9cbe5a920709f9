/*
 * Final class whose static initializer reads BaseConstants.ZERO into a local variable when the
 * class is first loaded.
 */
package com.cashfree.pg.base;

public final class BaseInitializer {
    static {
        int maxReentrantLockTime = BaseConstants.ZERO;
    }
}
