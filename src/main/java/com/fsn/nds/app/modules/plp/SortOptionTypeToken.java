/*
 * Gson type token for reading a list of sort option data.
 */
package com.fsn.nds.app.modules.plp;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SortOptionTypeToken extends TypeToken<ArrayList<SortOption.SortOptionData>> {
}
