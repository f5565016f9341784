package io.realm.exceptions;

/**
 * Stand-in for Realm's {@code io.realm.exceptions.RealmException} (Realm can't run on a JVM).
 * The app only catches it; the in-memory store does not throw it.
 */
public class RealmException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
