/*
 * Stand-in for Firestore's DocumentSnapshot (see FirebaseFirestore): a copy of an in-memory
 * document's fields; objects are mapped from them with Gson.
 */
package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.Map;

public class DocumentSnapshot {
    private static final Gson GSON = new Gson();
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data == null ? null : Collections.unmodifiableMap(data);
    }

    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public <T> T get(String field, Class<T> valueType) {
        Object value = get(field);
        return value == null ? null : GSON.fromJson(GSON.toJsonTree(value), valueType);
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public <T> T toObject(Class<T> valueType) {
        // Fields map to the type through Gson, so Gson's naming rules and annotations apply,
        // unlike Firestore, which maps with its own class mapper and @PropertyName.
        return data == null ? null : GSON.fromJson(GSON.toJsonTree(data), valueType);
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{path=" + path + ", data=" + data + "}";
    }
}
