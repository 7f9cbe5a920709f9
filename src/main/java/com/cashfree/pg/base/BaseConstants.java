/*
 * Holds a shared integer constant, ZERO, which BaseInitializer reads.
 */
package com.cashfree.pg.base;

public final class BaseConstants {
    public static final int ZERO = 0;
}
