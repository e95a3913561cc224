// Stand-in for Firebase Realtime Database (not served): a small working replacement, an in-memory tree of values by path.
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Delivers this path's snapshot at once and again after each change under it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    /** Writes a value (a Map for a subtree) and notifies the listeners: how a run plays the Firebase console. */
    public void setValue(Object value) {
        // Returns nothing here; Firebase's setValue returns a Task for the write's completion.
        database.write(path, value);
    }
}
