/*
 * Declares an outer class holding a nested class whose private constructor blocks outside
 * instantiation.
 */
package com.evleno.ndn_sdk.ng.utility

class NdnUtils {
    class Constants2 private constructor()
}
