/*
 * Four scale modes, FitCenter through None, carrying no data.
 */
package com.evleno.ndn_sdk.imageloader.client;

public enum ScaleMode {
    FitCenter,
    CenterCrop,
    CenterInside,
    None
}
