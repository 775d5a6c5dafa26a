// Small working replacement for the realtime database's snapshot: a value of the in-memory tree as it was.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final FirebaseDatabase database;
    private final Object value;

    DataSnapshot(FirebaseDatabase database, Object value) {
        this.database = database;
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
            }
        }
        return new DataSnapshot(database, node);
    }

    public boolean hasChild(String path) {
        return child(path).value != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            // Children come in the order their keys were first written into the in-memory map,
            // whereas the real database iterates them in key order.
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(database, child));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : database.mapper.convertValue(value, valueType);
    }
}
