/*
 * Declares an empty internal class with no members or behavior.
 */
package com.fsn.imageloader.utils.model

internal class Placeholder
