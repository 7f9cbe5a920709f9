/*
 * Subclassing TypeToken keeps the generic type HashMap<String, String> available at runtime for
 * GsonHelper.fromJsonMap.
 */
package com.fsn.nds.infrastructure.api;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MapTypeToken extends TypeToken<HashMap<String, String>> {
    public MapTypeToken() {
    }
}
