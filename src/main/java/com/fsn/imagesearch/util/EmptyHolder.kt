/*
 * Declares an internal class with no members, state or behaviour.
 */
package com.fsn.imagesearch.util

internal class EmptyHolder
