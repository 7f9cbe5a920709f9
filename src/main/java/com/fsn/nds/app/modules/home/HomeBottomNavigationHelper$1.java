/*
 * Gson type token that keeps the full Map<String, BottomNavConfig> type available at runtime
 * despite erasure.
 */
package com.fsn.nds.app.modules.home;

import com.fsn.nds.app.utils.BottomNavigationSource;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

class HomeBottomNavigationHelper$1 extends TypeToken<Map<String, BottomNavigationSource.BottomNavConfig>> {
    public HomeBottomNavigationHelper$1() {
    }
}
