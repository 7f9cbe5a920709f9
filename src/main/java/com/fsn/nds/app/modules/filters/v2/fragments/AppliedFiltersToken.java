/*
 * Gson type token that lets handleBundle parse the applied-filters JSON argument into an
 * insertion-ordered map from integer id to value.
 */
package com.fsn.nds.app.modules.filters.v2.fragments;

import com.fsn.nds.app.objects.FilterValueWrapper;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class AppliedFiltersToken extends TypeToken<LinkedHashMap<Integer, FilterValueWrapper>> {
}
