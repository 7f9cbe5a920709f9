/*
 * Declares an empty final class with no fields or methods.
 */
package com.fsn.nds.app.paymentsdk.remoteconfig;

public final class RemoteConfigHolder {
}
