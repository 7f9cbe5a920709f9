/*
 * Stand-in for Firestore's DocumentReference (see FirebaseFirestore): an in-memory document.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentReference {
    private final String path;
    private Map<String, Object> data;
    private final List<EventListener<DocumentSnapshot>> listeners = new ArrayList<>();

    DocumentReference(String path) {
        this.path = path;
    }

    /** The listener gets the current snapshot first, then one after each change. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        synchronized (this) {
            listeners.add(listener);
        }
        deliver(listener, snapshot());
        return () -> {
            synchronized (DocumentReference.this) {
                listeners.remove(listener);
            }
        };
    }

    /** Sets the given fields (field, value, field, value, ...); FieldValue.increment adds to a number. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        DocumentSnapshot snapshot;
        List<EventListener<DocumentSnapshot>> targets;
        synchronized (this) {
            // A document never written starts empty here, so the update succeeds, unlike
            // Firestore, where updating a missing document fails.
            Map<String, Object> next = data == null ? new HashMap<>() : new HashMap<>(data);
            apply(next, field, value);
            for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
                apply(next, (String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
            }
            data = next;
            snapshot = snapshot();
            targets = new ArrayList<>(listeners);
        }
        for (EventListener<DocumentSnapshot> listener : targets) {
            deliver(listener, snapshot);
        }
        // The task is already complete on return, unlike Firestore, whose update task completes
        // only once the server accepts the write.
        return Tasks.forResult(null);
    }

    private static void apply(Map<String, Object> map, String field, Object value) {
        if (value instanceof FieldValue) {
            Object old = map.get(field);
            long base = old instanceof Number ? ((Number) old).longValue() : 0L;
            map.put(field, base + ((FieldValue) value).increment);
        } else {
            map.put(field, value);
        }
    }

    private synchronized DocumentSnapshot snapshot() {
        return new DocumentSnapshot(path, data);
    }

    private void deliver(EventListener<DocumentSnapshot> listener, DocumentSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean active;
            synchronized (DocumentReference.this) {
                active = listeners.contains(listener);
            }
            if (active) {
                listener.onEvent(snapshot, null);
            }
        });
    }
}
