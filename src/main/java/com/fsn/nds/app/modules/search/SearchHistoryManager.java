/*
 * Stores the search history as one JSON list of SearchSuggestion under a single SharedPreferences
 * key. Each operation reads the whole list, changes it and writes it back with apply. Adding moves
 * an entry to the front and trims the list to itemsPerStoreFactor * 10 entries. Removing drops a
 * store's entries and clears the file when none are left. Reading returns up to 10 entries for one
 * store. The static itemsPerStoreFactor is shared by all these calls.
 */
package com.fsn.nds.app.modules.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.fsn.nds.app.objects.SearchSuggestion;
import com.fsn.nds.infrastructure.api.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchHistoryManager {
    public static int itemsPerStoreFactor = 1;

    public static void addToHistory(Context context, SearchSuggestion searchsuggestion) {
        int i = 0;
        // Mode 0 is MODE_PRIVATE. Every method in this class uses this same file and key.
        SharedPreferences sharedpreferences = context.getSharedPreferences("SEARCH_HISTORY", 0);
        String historyJson = sharedpreferences.getString("SEARCH_HISTORY_KEY", "");
        Type type = (new TypeToken<List<SearchSuggestion>>() {
        }).getType();
        ArrayList<SearchSuggestion> list = (ArrayList<SearchSuggestion>) GsonHelper.getInstance().gson.fromJson(historyJson, type);
        // A null parse result starts a fresh list that holds only the new suggestion.
        if (list != null) {
            // contains and remove use SearchSuggestion.equals. An equal entry is moved to the
            // front rather than duplicated, and remove drops only its first occurrence.
            if (list.contains(searchsuggestion))
                list.remove(searchsuggestion);
            list.add(0, searchsuggestion);
            String storeType = searchsuggestion.getStoreType();
            // The per-store trim runs only when the factor is above 1, so with the default factor
            // of 1 it never runs.
            if (itemsPerStoreFactor > 1 && !list.isEmpty() && storeType != null) {
                Iterator<SearchSuggestion> iterator = list.iterator();
                // For any positive factor this is 10: a factor of 3 gives 30 / 3 = 10.
                int perStoreLimit = itemsPerStoreFactor * 10 / itemsPerStoreFactor;
                // Trims the leading run of entries from the same store beyond the per-store limit
                while (iterator.hasNext()
                        && storeType.equalsIgnoreCase(iterator.next().getStoreType())) {
                    // Only entries after the first perStoreLimit in the leading run are removed; the loop
                    // stops at the first entry from another store.
                    if (++i > perStoreLimit) {
                        // The iterator's remove avoids ConcurrentModificationException. With 12
                        // leading entries from this store, the 11th and 12th are dropped.
                        iterator.remove();
                    }
                }
            }
            // Only the element at index factor * 10 is removed. With a factor of 1, a list of 10
            // grows to 11 and its oldest entry goes, but a list that was already over the cap
            // stays over it.
            if (list.size() > itemsPerStoreFactor * 10)
                list.remove(itemsPerStoreFactor * 10);
        } else {
            list = new ArrayList<SearchSuggestion>();
            list.add(searchsuggestion);
        }
        // apply writes asynchronously, and the full list is re-serialized each time.
        sharedpreferences.edit()
                .putString("SEARCH_HISTORY_KEY", GsonHelper.getInstance().toJson(list)).apply();
    }

    public static void clearHistory(Context context) {
        // clear() empties the whole SEARCH_HISTORY preferences file, not just the history key.
        context.getSharedPreferences("SEARCH_HISTORY", 0).edit().clear().apply();
    }

    /**
     * Removes every entry whose store type matches storeType, ignoring case; storeType must not be null.
     */
    public static void removeFromHistory(Context context, String storeType) {
        SharedPreferences sharedpreferences = context
                .getSharedPreferences("SEARCH_HISTORY", 0);
        String historyJson = sharedpreferences.getString("SEARCH_HISTORY_KEY", "");
        Type type = (new TypeToken<List<SearchSuggestion>>() {
        }).getType();
        List<SearchSuggestion> suggestions = (List<SearchSuggestion>) GsonHelper.getInstance().gson
                .fromJson(historyJson, type);
        // With no stored history, nothing is written.
        if (suggestions == null)
            return;
        for (Iterator<SearchSuggestion> iterator = suggestions.iterator(); iterator.hasNext(); ) {
            SearchSuggestion searchsuggestion = iterator.next();
            if (storeType.equalsIgnoreCase(searchsuggestion.getStoreType()))
                iterator.remove();
        }
        // An emptied list clears the file instead of storing an empty array.
        if (suggestions.size() > 0) {
            sharedpreferences.edit()
                    .putString(
                            "SEARCH_HISTORY_KEY", GsonHelper.getInstance().toJson(suggestions)).apply();
            return;
        } else {
            clearHistory(context);
            return;
        }
    }

    /**
     * Returns at most 10 entries for storeType, in stored order (newest first). An empty or missing
     * history yields an empty list.
     */
    public static ArrayList getHistory(Context context, String storeType) {
        String historyJson = context.getSharedPreferences("SEARCH_HISTORY", 0)
                .getString("SEARCH_HISTORY_KEY", "");
        Type type = (new TypeToken<List<SearchSuggestion>>() {
        }).getType();
        List<SearchSuggestion> storedSuggestions = (ArrayList<SearchSuggestion>) GsonHelper.getInstance().gson.fromJson(historyJson, type);
        if (storedSuggestions == null || storedSuggestions.isEmpty())
            return new ArrayList<SearchSuggestion>();
        // For any positive factor this is 10.
        int maxItems = (itemsPerStoreFactor * 10) / itemsPerStoreFactor;
        List<SearchSuggestion> storeHistory;
        // For "nykaa" every stored entry is included and relabeled as "nykaa" before the contains
        // check. Because of this, entries that become equal after relabeling are kept once. The
        // relabeling only changes these parsed objects and is not saved.
        if (storeType.equalsIgnoreCase("nykaa")) {
            storeHistory = new ArrayList<SearchSuggestion>();
            for (SearchSuggestion suggestion : storedSuggestions) {
                suggestion.setStoreType("nykaa");
                if (!storeHistory.contains(suggestion))
                    storeHistory.add(suggestion);
                if (storeHistory.size() == maxItems)
                    break;
            }
        } else {
            storeHistory = new ArrayList<SearchSuggestion>();
            for (SearchSuggestion suggestion : storedSuggestions) {
                // Other stores keep only case-insensitive matches, without removing duplicates.
                // storeType must not be null.
                if (!storeType.equalsIgnoreCase(suggestion.getStoreType()))
                    continue;
                storeHistory.add(suggestion);
                if (storeHistory.size() == maxItems)
                    break;
            }
        }
        return (ArrayList) storeHistory;
    }

}
