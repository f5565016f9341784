package io.realm;

/**
 * Stand-in for Realm's {@code io.realm.Sort} (Realm can't run on a JVM): the sort order for
 * {@link RealmResults#sort(String, Sort)}.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
