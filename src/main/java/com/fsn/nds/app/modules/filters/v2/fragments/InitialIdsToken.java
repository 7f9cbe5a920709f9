/*
 * Gson type token that onCreateContent uses to parse the opening id set into initialFilterIds.
 */
package com.fsn.nds.app.modules.filters.v2.fragments;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

class InitialIdsToken extends TypeToken<HashSet<Integer>> {
}
