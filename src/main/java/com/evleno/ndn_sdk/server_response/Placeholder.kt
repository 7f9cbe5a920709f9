/*
 * Declares an empty class with no properties or members.
 */
package com.evleno.ndn_sdk.server_response

class Placeholder
