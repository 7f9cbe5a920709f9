/*
 * Empty interface that declares no methods.
 */
package com.fsn.nds.app.analytics;

public interface TrackingCallback {
}
