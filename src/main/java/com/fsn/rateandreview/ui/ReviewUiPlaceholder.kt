/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.fsn.rateandreview.ui

class ReviewUiPlaceholder
