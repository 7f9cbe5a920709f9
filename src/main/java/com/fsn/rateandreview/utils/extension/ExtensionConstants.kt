/*
 * Declares an empty internal class with no members.
 */
package com.fsn.rateandreview.utils.extension

internal class ExtensionConstants
