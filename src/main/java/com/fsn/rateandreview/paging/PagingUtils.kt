/*
 * Declares PagingUtils, an empty class with no members or state.
 */
package com.fsn.rateandreview.paging

class PagingUtils
