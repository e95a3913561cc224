// Stand-in for Firebase Realtime Database (not served): a small working replacement, an in-memory tree of values by path.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    /** The tree: each node a Map of child names to nodes or to leaf values. */
    private final Map<String, Object> root = new HashMap<>();
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

    /**
     * Needs no FirebaseApp set-up here, where Firebase's getInstance throws IllegalStateException
     * without one.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * Takes any path unchecked; Firebase's getReference throws DatabaseException on characters
     * such as '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        List<ValueEventListener> atPath = listeners.get(path);
        if (atPath == null) {
            atPath = new ArrayList<>();
            listeners.put(path, atPath);
        }
        atPath.add(listener);
        // Listeners here only ever get onDataChange; onCancelled, which Firebase calls when a read
        // is refused, never runs.
        deliver(path, listener);
    }

    /** Writes the value at the path (a Map for a subtree, null to remove) and tells every listener above or below it. */
    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        String[] names = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < names.length - 1; i++) {
            Object child = node.get(names[i]);
            if (!(child instanceof Map)) {
                child = new HashMap<String, Object>();
                node.put(names[i], child);
            }
            node = (Map<String, Object>) child;
        }
        if (value == null) {
            node.remove(names[names.length - 1]);
        } else {
            node.put(names[names.length - 1], copy(value));
        }
        for (Map.Entry<String, List<ValueEventListener>> atPath : listeners.entrySet()) {
            String other = atPath.getKey();
            if (other.equals(path) || other.startsWith(path + "/") || path.startsWith(other + "/")) {
                for (ValueEventListener listener : atPath.getValue()) {
                    deliver(other, listener);
                }
            }
        }
    }

    /** Posts the path's snapshot to the listener on the main looper. */
    private void deliver(String path, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(read(path));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private Object read(String path) {
        Object node = root;
        for (String name : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(name) : null;
        }
        return copy(node);
    }

    /** A deep copy, so that a snapshot keeps its values after later writes. */
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        }
        return copy;
    }
}
