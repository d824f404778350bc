/*
 * Stand-in for Firebase Storage (a server, replaced by a small working copy): files are kept under
 * their path in firebase_storage/ in the app's files folder.
 */
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
