package com.talrirex.uis.utils;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Realm schema migration. The configuration deletes the store when the schema changes, so there
 * is nothing to move from an older version.
 */
public class Migration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
