/*
 * Final class with no fields, constructors or methods declared in it.
 */
package com.evleno.ndn_sdk.config;

public final class ConfigHelper {
}
