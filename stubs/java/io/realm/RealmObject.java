package io.realm;

/**
 * Stand-in for Realm's {@code io.realm.RealmObject} (Realm can't run on a JVM): the base of the
 * app's stored model classes, holding only the members the app calls.
 */
public abstract class RealmObject {

    /**
     * Removes this object (by identity) from the shared store. Like Realm, throws
     * IllegalStateException when the object is not stored (never stored, or already deleted).
     */
    public final void deleteFromRealm() {
        if (!Realm.remove(this)) {
            throw new IllegalStateException("Object is not stored in Realm, or was already deleted.");
        }
    }
}
