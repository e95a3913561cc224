// Stand-in for Firebase Realtime Database (not served): a small working replacement, an in-memory tree of values by path.
package com.google.firebase.database;

public class DatabaseError {
}
