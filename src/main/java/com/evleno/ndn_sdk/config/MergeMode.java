/*
 * Two merge modes, Combine and Segregate, declared as plain enum constants.
 */
package com.evleno.ndn_sdk.config;

public enum MergeMode {
    Combine,
    Segregate
}
