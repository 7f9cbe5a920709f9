/*
 * Declares a class with no members, constructor parameters or behaviour.
 */
package com.evleno.ndn_sdk.config

class ConfigPlaceholder
