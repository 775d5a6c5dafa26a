// Small working replacement for the realtime database server, which can't be had here:
// the whole database as one in-memory tree of maps, for the app's process. A write replaces
// the maps along its path, so a snapshot keeps the tree as it was. A listener gets the value
// at its path when added, and again after each write at, above or below that path, on the
// main thread, until it is removed. Objects become trees and back through Jackson.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL);
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();
    private Object root;

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized void setValue(String path, Object value) {
        root = with(root, path.split("/"), 1, mapper.convertValue(value, Object.class));
        for (Map.Entry<ValueEventListener, String> entry : listeners.entrySet()) {
            String watched = entry.getValue();
            // Fires on every related write, even one that leaves the watched value as it was. The
            // service fires only on a change.
            if ((path + "/").startsWith(watched + "/") || (watched + "/").startsWith(path + "/")) {
                deliver(entry.getKey(), watched);
            }
        }
    }

    synchronized void addValueEventListener(String path, ValueEventListener listener) {
        listeners.put(listener, path);
        deliver(listener, path);
    }

    synchronized void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private void deliver(final ValueEventListener listener, String path) {
        final DataSnapshot snapshot = new DataSnapshot(this, root).child(path);
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    // The tree with value at the path's segments from index i on; an empty map is no value.
    @SuppressWarnings("unchecked")
    private static Object with(Object node, String[] segments, int i, Object value) {
        if (i == segments.length) {
            return value;
        }
        Map<String, Object> copy = node instanceof Map
                ? new LinkedHashMap<>((Map<String, Object>) node) : new LinkedHashMap<String, Object>();
        Object child = with(copy.get(segments[i]), segments, i + 1, value);
        if (child == null) {
            copy.remove(segments[i]);
        } else {
            copy.put(segments[i], child);
        }
        return copy.isEmpty() ? null : copy;
    }
}
