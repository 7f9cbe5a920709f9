/*
 * Declares an empty internal class e, visible only within its module.
 */
package com.squareup.sqldelight

internal class e
