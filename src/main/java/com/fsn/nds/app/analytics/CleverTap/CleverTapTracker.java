/*
 * Interface with no members; CleverTapEvents implements it alongside two others.
 */
package com.fsn.nds.app.analytics.CleverTap;

public interface CleverTapTracker {
}
