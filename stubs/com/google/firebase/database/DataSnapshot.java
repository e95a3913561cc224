// Stand-in for Firebase Realtime Database (not served): a small working replacement, an in-memory tree of values by path.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof Map ? ((Map<?, ?>) value).get(name) : null);
    }

    /** The value as the given type, null where there is none. */
    public <T> T getValue(Class<T> type) {
        // Another type gives null here; Firebase converts the value or throws DatabaseException.
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
