package com.fsn.nds.app.utils

/**
 * Per-listing helper slot of ProductListAdapter (its listingHelper field); no caller reads a
 * member of it yet.
 */
class ListingHelper
