/*
 * Supplies spacing values per position and view type for SpacingDecoration, plus an optional
 * background colour (transparent by default) and a custom-spacing flag that defaults to false.
 */
package com.evleno.ndn_sdk.utility.decorators;

import android.graphics.Color;

public interface ItemSpacingProvider {
	int getStartSpacing(int position, int viewType);

	int getInnerSpacing(int position, int viewType);

	int getEndSpacing(int position, int viewType);

	default int getBackgroundColor(int position, int viewType) {
		return Color.TRANSPARENT;
	}

	default boolean usesCustomSpacing() {
		return false;
	}

}
