/*
 * Declares an empty internal class c, visible only inside its module.
 */
package com.squareup.sqldelight

internal class c
