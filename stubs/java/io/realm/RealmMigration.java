package io.realm;

/**
 * Stand-in for Realm's {@code io.realm.RealmMigration} (Realm can't run on a JVM), holding only
 * what the app uses. The in-memory store never calls it: there is no older stored schema.
 */
public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
