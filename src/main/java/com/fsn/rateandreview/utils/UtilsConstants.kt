/*
 * Declares an empty internal class with no members.
 */
package com.fsn.rateandreview.utils

internal class UtilsConstants
