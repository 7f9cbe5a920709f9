/*
 * Gson type token that restoreSelectedIds uses to parse the applied id set into appliedFilterIds.
 */
package com.fsn.nds.app.modules.filters.v2.fragments;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

class SelectedIdsToken extends TypeToken<HashSet<Integer>> {
}
