package io.realm;

/**
 * Stand-in for Realm's {@code io.realm.DynamicRealm} (Realm can't run on a JVM). It exists only
 * for the signature of {@link RealmMigration#migrate}; it has no members, as the in-memory store
 * never runs a migration.
 */
public final class DynamicRealm {

    private DynamicRealm() {
    }
}
