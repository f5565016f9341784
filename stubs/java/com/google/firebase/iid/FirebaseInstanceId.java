package com.google.firebase.iid;

/**
 * Stand-in for Firebase's {@code FirebaseInstanceId} (the old firebase-iid API), which is not
 * served at this API. It holds only the members the app calls; there is no push service, so
 * there is never a token.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Always null: no token. */
    public String getToken() {
        return null;
    }
}
