/*
 * Two render modes, Full and Component, which carry no extra data.
 */
package com.evleno.ndn_sdk.config;

public enum RenderMode {
    Full,
    Component
}
