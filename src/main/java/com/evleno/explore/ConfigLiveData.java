package com.evleno.explore;

/**
 * A config value that the host supplies and may change; read on each call.
 */
public interface ConfigLiveData {
    Object getValue();
}
