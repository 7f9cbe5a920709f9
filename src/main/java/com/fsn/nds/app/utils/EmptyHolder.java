/*
 * Final class with no members and no behavior of its own.
 */
package com.fsn.nds.app.utils;

public final class EmptyHolder {}
