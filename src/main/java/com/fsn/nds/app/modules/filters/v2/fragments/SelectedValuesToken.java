/*
 * Gson type token that lets copyAppliedFilters rebuild the selection map from JSON as a deep copy.
 */
package com.fsn.nds.app.modules.filters.v2.fragments;

import com.fsn.nds.app.objects.FilterValueWrapper;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class SelectedValuesToken extends TypeToken<HashMap<Integer, FilterValueWrapper>> {
}
