/*
 * Builds a table indexed by LoadState ordinal that gives LOADING, SUCCESS and ERROR the numbers 1,
 * 2 and 3. Each entry is set in its own try block, so a constant that is missing leaves its slot
 * at 0.
 */
package com.evleno.ndn_sdk;

import com.evleno.ndn_sdk.utility.LoadState;

public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$com$nykaa$ndn_sdk$utility$LoadState = new int[LoadState.values().length];

    static {
        try {
            $SwitchMap$com$nykaa$ndn_sdk$utility$LoadState[LoadState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$utility$LoadState[LoadState.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$utility$LoadState[LoadState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
