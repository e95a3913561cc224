// Stand-in for Firebase Realtime Database (not served): a small working replacement, an in-memory tree of values by path.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
