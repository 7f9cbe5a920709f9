/*
 * Declares an empty internal class i with no members or parameters.
 */
package com.squareup.sqldelight

internal class i
