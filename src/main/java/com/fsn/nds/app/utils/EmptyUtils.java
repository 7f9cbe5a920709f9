/*
 * Declares an empty final class with no members.
 */
package com.fsn.nds.app.utils;

public final class EmptyUtils {
}
