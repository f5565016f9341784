package io.realm;

/**
 * Stand-in for Realm's {@code io.realm.RealmConfiguration} (Realm can't run on a JVM), holding
 * only the members the app calls. The settings are kept but change nothing: the in-memory store
 * starts empty in every process, so there is never a schema to migrate.
 */
public class RealmConfiguration {

    private final boolean deleteRealmIfMigrationNeeded;
    private final long schemaVersion;
    private final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    public static class Builder {
        private boolean deleteRealmIfMigrationNeeded;
        private long schemaVersion;
        private RealmMigration migration;

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: "
                        + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
